/*
 * A button that opens a fixed-size popup over a LayoutMonthItems view and shows the tapped item's
 * text as its own label. The constructor builds the item layout first, then the popup, which reads
 * that layout from the button to use as its content and to attach a click listener to each of the
 * first twelve items. A tap on the button opens the popup just below it. A tap on an item closes
 * the popup through the button's dropDownItems field and copies the item's text onto the button.
 */
package com.talrirel.mobilepay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import com.talrirel.mobilepay.ui.LayoutMonthItems;

public class SpinnerMonthButton extends Button {
    private Context context;

    /**
     * Item layout used as the popup's content; it must be assigned before the popup is
     * constructed, because the popup's constructor reads it.
     */
    LayoutMonthItems monthItems;
    /**
     * Popup shown on tap; both listener classes read this field directly, so reassigning it
     * changes which popup they open and dismiss.
     */
    UMSpinnerDropDownItems dropDownItems;

    public SpinnerMonthButton(Context context) {
        super(context);
        this.context = context;
        // Order matters: UMSpinnerDropDownItems reads monthItems in its constructor, so building
        // the popup before this line would make it measure a null layout and fail.
        monthItems = new LayoutMonthItems(this.context);
        // The listener is installed before the popup exists; its null check turns any tap in that
        // gap into a no-op.
        setOnClickListener(new UMSpinnerButtonOnClickListener(this));
        dropDownItems = new UMSpinnerDropDownItems(this,this.context);
    }

    /**
     * Converts dp to whole pixels with the screen density, adding 0.5 so the truncating cast
     * rounds to nearest: at density 1.5, 100 dp gives 150.5 and becomes 150, and 150 dp gives
     * 225.5 and becomes 225.
     */
    public static int dpToPx(Context context,float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Replaces only the item layout; the existing popup keeps its old content view and listeners
     * until setupItems is run on it.
     */
    private void resetMonthItems(){
        monthItems = new LayoutMonthItems(context);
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

        private SpinnerMonthButton button;
        UMSpinnerButtonOnClickListener(SpinnerMonthButton button){
            this.button = button;
        }

        @Override
        public void onClick(View v) {

            // Opens only when a popup exists and is not already visible, so a second tap while it
            // is open does nothing here.
            if(button.dropDownItems != null&&!button.dropDownItems.isShowing()) {

                // Anchors the popup under the button with no horizontal shift, raised by one
                // pixel.
                button.dropDownItems.showAsDropDown(button, 0, -1);
            }
        }
    }

    /**
     * Popup whose content is the owning button's item layout; it keeps the button so that item
     * taps can relabel it.
     */
    public static class UMSpinnerDropDownItems extends PopupWindow{
        private Context context;
        private int measuredWidth;
        private int measuredHeight;
        final SpinnerMonthButton button;

        public UMSpinnerDropDownItems(SpinnerMonthButton button, Context context) {
            super(context);
            this.button = button;
            this.context = context;
            View rootView = button.monthItems;
            rootView.measure(
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
            // The measured size is only stored in fields; the window size set below comes from
            // fixed dp values.
            setMeasuredWidth(rootView.getMeasuredWidth());
            setMeasuredHeight(rootView.getMeasuredHeight());

            // The layout must supply at least twelve items, or the get calls below throw
            // IndexOutOfBoundsException.
            final ArrayList<TextView> items = button.monthItems.getItems();
            setWidth(SpinnerMonthButton.dpToPx(this.context,100f));

            setHeight(SpinnerMonthButton.dpToPx(this.context,150f));
            setContentView(button.monthItems);

            items.get(0).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(1).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(2).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(3).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(4).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(5).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(6).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(7).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(8).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(9).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(10).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(11).setOnClickListener(new UMSpinnerItemOnClickListener(this));

            // Makes the popup focusable so it takes key input while shown.
            setFocusable(true);

        }

        /**
         * Repeats the constructor's setup against the button's current monthItems, so it picks up
         * a layout swapped in by resetMonthItems.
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

            items.get(0).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(1).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(2).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(3).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(4).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(5).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(6).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(7).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(8).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(9).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(10).setOnClickListener(new UMSpinnerItemOnClickListener(this));
            items.get(11).setOnClickListener(new UMSpinnerItemOnClickListener(this));

            setFocusable(true);
        }

        private void setMeasuredWidth(int width){
            this.measuredWidth = width;
        }

        /**
         * Measures with no size limit in either direction, so the view reports the size its
         * content asks for.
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

        /**
         * One listener type serves every item; each item gets its own instance pointing at the
         * same popup.
         */
        static class UMSpinnerItemOnClickListener implements View.OnClickListener {

            private UMSpinnerDropDownItems items;

            UMSpinnerItemOnClickListener(UMSpinnerDropDownItems items){
                this.items = items;
            }


            @Override
            public void onClick(View v) {
                // Dismisses through the button's current dropDownItems field rather than through
                // the popup that holds this listener.
                items.button.dropDownItems.dismiss();
                // The cast relies on the listener being attached only to TextView items, which
                // holds for the items wired above.
                items.button.setText(((TextView) v).getText().toString());
            }
        }
    }
}
