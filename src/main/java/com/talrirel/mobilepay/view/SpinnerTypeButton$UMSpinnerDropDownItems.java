package com.talrirel.mobilepay.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup holding the button's type layout; each of its three items closes the popup and sets the
 * button text.
 */
public class SpinnerTypeButton$UMSpinnerDropDownItems extends PopupWindow{
    private Context context;
    private int measuredWidth;
    private int measuredHeight;
    final SpinnerTypeButton button;

    public SpinnerTypeButton$UMSpinnerDropDownItems(SpinnerTypeButton button, Context context) {
        super(context);
        this.button = button;
        this.context = context;
        View rootView = button.typeItems;
        // Natural size with no limits; it is kept in the fields only and not used for the popup
        // size.
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        setMeasuredWidth(rootView.getMeasuredWidth());
        setMeasuredHeight(rootView.getMeasuredHeight());

        // The layout must supply at least 3 items, else get(2) throws IndexOutOfBoundsException.
        final ArrayList<TextView> items = button.typeItems.getItems();
        // 160 x 150 dp, e.g. 480 x 450 px at density 3.0.
        setWidth(SpinnerTypeButton.dpToPx(this.context,160f));

        setHeight(SpinnerTypeButton.dpToPx(this.context,150f));
        setContentView(button.typeItems);

        items.get(0).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$1(this));
        items.get(1).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$2(this));
        items.get(2).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$3(this));

        // Applies from the next show; lets the popup receive key events such as Back.
        setFocusable(true);

    }

    /**
     * Same steps as the constructor, run against the button's current typeItems.
     */
    private void setupItems(){
        View rootView = button.typeItems;
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        setMeasuredWidth(rootView.getMeasuredWidth());
        setMeasuredHeight(rootView.getMeasuredHeight());

        final ArrayList<TextView> items = button.typeItems.getItems();
        setWidth(SpinnerTypeButton.dpToPx(context,160f));

        setHeight(SpinnerTypeButton.dpToPx(context,150f));
        setContentView(button.typeItems);

        items.get(0).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$1(this));
        items.get(1).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$2(this));
        items.get(2).setOnClickListener(new SpinnerTypeButton$UMSpinnerDropDownItems$3(this));

        setFocusable(true);
    }

    private void setMeasuredWidth(int width){
        this.measuredWidth = width;
    }

    private void measureView(View v){
        View rootView = v;
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        measuredWidth = rootView.getMeasuredWidth();
        measuredHeight = rootView.getMeasuredHeight();
    }

    private int getMeasuredWidth(){
        return this.measuredWidth;
    }

    private void setMeasuredHeight(int height){
        this.measuredHeight = height;
    }

    private int getMeasuredHeight(){
        return this.measuredHeight;
    }
}
