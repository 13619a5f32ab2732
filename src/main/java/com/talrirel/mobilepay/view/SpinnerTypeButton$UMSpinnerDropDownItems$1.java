package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerTypeButton$UMSpinnerDropDownItems$1 implements View.OnClickListener {



    private SpinnerTypeButton$UMSpinnerDropDownItems items;

    SpinnerTypeButton$UMSpinnerDropDownItems$1(SpinnerTypeButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Closes the button's current popup first, then copies the tapped item's text onto the
        // button.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView)v).getText().toString());
    }
}
