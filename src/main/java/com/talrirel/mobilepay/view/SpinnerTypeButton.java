package com.talrirel.mobilepay.view;

import android.content.Context;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talrirel.mobilepay.ui.LayoutTypeItems;

/**
 * Button that picks a type from a popup list and shows the chosen entry as its own text.
 */
public class SpinnerTypeButton extends Button {
    private Context context;

    LayoutTypeItems typeItems;
    SpinnerTypeButton$UMSpinnerDropDownItems dropDownItems;

    public SpinnerTypeButton(Context context) {
        super(context);
        this.context = context;
        // Must be set before the popup is built, since the popup measures typeItems and shows it.
        typeItems = new LayoutTypeItems(this.context);
        setOnClickListener(new SpinnerTypeButton$UMSpinnerButtonOnClickListener(this));
        dropDownItems = new SpinnerTypeButton$UMSpinnerDropDownItems(this,this.context);
    }
    public static int dpToPx(Context context,float dp)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest for positive dp: 150 dp at density 1.75 is 262.5, stored as 263.
        return (int) (dp * scale + 0.5f);
    }
    private void resetTypeItems(){
        typeItems = new LayoutTypeItems(context);
        setOnClickListener(new SpinnerTypeButton$UMSpinnerButtonOnClickListener(this));
    }

    private void setDropDownItems(SpinnerTypeButton$UMSpinnerDropDownItems dropDownItems){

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
