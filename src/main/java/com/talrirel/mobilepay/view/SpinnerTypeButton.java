/*
 * A button that opens a fixed-size popup over a LayoutTypeItems view and puts the tapped item's
 * text on itself. The item layout is built first, then the popup reads it from the button as its
 * content and attaches listeners to the first three items. The button's listener and the item
 * listeners meet through the button's dropDownItems field: one opens the popup below the button,
 * the other dismisses it and relabels the button. The popup is 160 by 150 dp.
 */
package com.talrirel.mobilepay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import com.talrirel.mobilepay.ui.LayoutTypeItems;

public class SpinnerTypeButton extends Button {
    private Context context;

    LayoutTypeItems typeItems;
    /**
     * Popup shown on tap; the listeners read this field directly, so replacing it redirects both
     * opening and dismissal.
     */
    UMSpinnerDropDownItems dropDownItems;

    public SpinnerTypeButton(Context context) {
        super(context);
        this.context = context;
        // Must run before the popup is built, since the popup's constructor reads typeItems.
        typeItems = new LayoutTypeItems(this.context);
        // A tap before the popup is assigned is ignored by the listener's null check.
        setOnClickListener(new UMSpinnerButtonOnClickListener(this));
        dropDownItems = new UMSpinnerDropDownItems(this,this.context);
    }
    /**
     * Rounds dp times density to the nearest pixel: at density 2, 160 dp gives 320.5 and becomes
     * 320.
     */
    public static int dpToPx(Context context,float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Swaps only the layout; the popup keeps showing the old one until setupItems runs.
     */
    private void resetTypeItems(){
        typeItems = new LayoutTypeItems(context);
        setOnClickListener(new UMSpinnerButtonOnClickListener(this));
    }

    private void setDropDownItems(UMSpinnerDropDownItems dropDownItems){

        this.dropDownItems = dropDownItems;
    }

    private void onItemSelected(String text){

        dropDownItems.dismiss();
        setText(text);
    }

    private PopupWindow getDropDownItems(){
        return this.dropDownItems;
    }
    private void dismissDropDown(){
        this.dropDownItems.dismiss();
    }

    static class UMSpinnerButtonOnClickListener implements View.OnClickListener {

        private SpinnerTypeButton button;
        UMSpinnerButtonOnClickListener(SpinnerTypeButton button){
            this.button = button;
        }

        @Override
        public void onClick(View v) {

            // Skips the call when the popup is missing or already visible.
            if(button.dropDownItems != null&&!button.dropDownItems.isShowing()) {

                // Shows just below the button, raised by one pixel.
                button.dropDownItems.showAsDropDown(button, 0, -1);
            }
        }
    }

    public static class UMSpinnerDropDownItems extends PopupWindow{
        private Context context;
        private int measuredWidth;
        private int measuredHeight;
        final SpinnerTypeButton button;

        public UMSpinnerDropDownItems(SpinnerTypeButton button, Context context) {
            super(context);
            this.button = button;
            this.context = context;
            View rootView = button.typeItems;
            rootView.measure(
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
            // The measured size is kept in fields only; the window size comes from the fixed dp
            // values below.
            setMeasuredWidth(rootView.getMeasuredWidth());
            setMeasuredHeight(rootView.getMeasuredHeight());

            // At least three items are needed, or the get calls throw IndexOutOfBoundsException;
            // any items after the third get no listener here.
            final ArrayList<TextView> items = button.typeItems.getItems();
            setWidth(SpinnerTypeButton.dpToPx(this.context,160f));

            setHeight(SpinnerTypeButton.dpToPx(this.context,150f));
            setContentView(button.typeItems);

            items.get(0).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(1).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(2).setOnClickListener(new UMSpinnerItemOnClickListener(this));

            // Makes the popup focusable so it takes key input while shown.
            setFocusable(true);

        }

        /**
         * Rebuilds the content view and listeners from the button's current typeItems, such as a
         * layout set by resetTypeItems.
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

            items.get(0).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(1).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(2).setOnClickListener(new UMSpinnerItemOnClickListener(this));

            setFocusable(true);
        }

        private void setMeasuredWidth(int width){
            this.measuredWidth = width;
        }

        /**
         * Unbounded measure in both directions, storing the size the view asks for.
         */
        private void measureView(View v){
            v.measure(
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
            measuredWidth = v.getMeasuredWidth();
            measuredHeight = v.getMeasuredHeight();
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

        static class UMSpinnerItemOnClickListener implements View.OnClickListener {

            private UMSpinnerDropDownItems items;

            UMSpinnerItemOnClickListener(UMSpinnerDropDownItems items){
                this.items = items;
            }

            @Override
            public void onClick(View v) {
                // Closes whichever popup the button currently references, then copies the item's
                // text; the cast relies on every wired item being a TextView.
                items.button.dropDownItems.dismiss();
                items.button.setText(((TextView)v).getText().toString());
            }
        }
    }
}
