package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerMonthButton$UMSpinnerDropDownItems$1 implements View.OnClickListener {




    private SpinnerMonthButton$UMSpinnerDropDownItems items;

    SpinnerMonthButton$UMSpinnerDropDownItems$1(SpinnerMonthButton$UMSpinnerDropDownItems items){
        this.items = items;
    }


    @Override
    public void onClick(View v) {
        // Closes the button's current popup first, then copies the tapped item's text onto the
        // button.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView) v).getText().toString());
    }
}
