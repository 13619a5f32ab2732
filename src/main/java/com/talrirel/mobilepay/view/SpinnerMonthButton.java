package com.talrirel.mobilepay.view;

import android.content.Context;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talrirel.mobilepay.ui.LayoutMonthItems;

/**
 * Button that picks a month from a popup list and shows the chosen entry as its own text.
 */
public class SpinnerMonthButton extends Button {
    private Context context;

    LayoutMonthItems monthItems;
    SpinnerMonthButton$UMSpinnerDropDownItems dropDownItems;

    public SpinnerMonthButton(Context context) {
        super(context);
        this.context = context;
        // The popup created below reads this layout, so it must be assigned first.
        monthItems = new LayoutMonthItems(this.context);
        setOnClickListener(new SpinnerMonthButton$UMSpinnerButtonOnClickListener(this));
        dropDownItems = new SpinnerMonthButton$UMSpinnerDropDownItems(this,this.context);
    }

    public static int dpToPx(Context context,float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest for positive dp: 100 dp at density 2.625 is 262.5, plus 0.5 gives 263.
        return (int) (dp * scale + 0.5f);
    }

    private void resetMonthItems(){
        monthItems = new LayoutMonthItems(context);
        setOnClickListener(new SpinnerMonthButton$UMSpinnerButtonOnClickListener(this));
    }

    private void setDropDownItems(SpinnerMonthButton$UMSpinnerDropDownItems dropDownItems){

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
}
