package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerTypeButton$UMSpinnerDropDownItems$3 implements View.OnClickListener {


    private SpinnerTypeButton$UMSpinnerDropDownItems items;

    SpinnerTypeButton$UMSpinnerDropDownItems$3(SpinnerTypeButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Dismisses through the button's popup field, then puts the tapped entry's text on the
        // button.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView)v).getText().toString());
    }
}
