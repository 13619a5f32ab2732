package com.talrirel.mobilepay.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup holding the button's month layout; each of its twelve items closes the popup and sets the
 * button text.
 */
public class SpinnerMonthButton$UMSpinnerDropDownItems extends PopupWindow{
    private Context context;
    private int measuredWidth;
    private int measuredHeight;
    final SpinnerMonthButton button;

    public SpinnerMonthButton$UMSpinnerDropDownItems(SpinnerMonthButton button, Context context) {
        super(context);
        this.button = button;
        this.context = context;
        View rootView = button.monthItems;
        // UNSPECIFIED in both directions lets the layout report its natural size; here the result
        // is only stored in the fields below.
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        setMeasuredWidth(rootView.getMeasuredWidth());
        setMeasuredHeight(rootView.getMeasuredHeight());

        // The layout must supply at least 12 items, else get(11) throws IndexOutOfBoundsException.
        final ArrayList<TextView> items = button.monthItems.getItems();
        // Fixed size rather than the measured one: 100 x 150 dp is 200 x 300 px at density 2.0.
        setWidth(SpinnerMonthButton.dpToPx(this.context,100f));

        setHeight(SpinnerMonthButton.dpToPx(this.context,150f));
        // The content is the same object as button.monthItems, not a copy.
        setContentView(button.monthItems);

        items.get(0).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$1(this));
        items.get(1).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$2(this));
        items.get(2).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$3(this));
        items.get(3).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$4(this));
        items.get(4).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$5(this));
        items.get(5).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$6(this));
        items.get(6).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$7(this));
        items.get(7).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$8(this));
        items.get(8).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$9(this));
        items.get(9).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$10(this));
        items.get(10).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$11(this));
        items.get(11).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$12(this));

        // Takes effect from the next show; a focusable popup receives key events such as Back.
        setFocusable(true);

    }

    /**
     * Repeats the constructor's steps against the layout the button holds now, binding new
     * listeners to its items.
     */
    private void setupItems(){
        View rootView = button.monthItems;
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
        setMeasuredWidth(rootView.getMeasuredWidth());
        setMeasuredHeight(rootView.getMeasuredHeight());

        final ArrayList<TextView> items = button.monthItems.getItems();
        setWidth(SpinnerMonthButton.dpToPx(context,100f));

        setHeight(SpinnerMonthButton.dpToPx(context,150f));
        setContentView(button.monthItems);

        items.get(0).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$1(this));
        items.get(1).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$2(this));
        items.get(2).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$3(this));
        items.get(3).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$4(this));
        items.get(4).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$5(this));
        items.get(5).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$6(this));
        items.get(6).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$7(this));
        items.get(7).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$8(this));
        items.get(8).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$9(this));
        items.get(9).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$10(this));
        items.get(10).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$11(this));
        items.get(11).setOnClickListener(new SpinnerMonthButton$UMSpinnerDropDownItems$12(this));

        setFocusable(true);
    }

    private void setMeasuredWidth(int width){
        this.measuredWidth = width;
    }

    /**
     * Measures any view without size limits and stores its size in measuredWidth and
     * measuredHeight.
     */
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
