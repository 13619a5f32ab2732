package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerMonthButton$UMSpinnerDropDownItems$10 implements View.OnClickListener {



    private SpinnerMonthButton$UMSpinnerDropDownItems items;

    SpinnerMonthButton$UMSpinnerDropDownItems$10(SpinnerMonthButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Hides the button's popup, then takes the tapped item's text as the button's new label.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView) v).getText().toString());
    }
}
