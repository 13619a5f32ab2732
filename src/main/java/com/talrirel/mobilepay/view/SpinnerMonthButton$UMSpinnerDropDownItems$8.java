package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerMonthButton$UMSpinnerDropDownItems$8 implements View.OnClickListener {


    private SpinnerMonthButton$UMSpinnerDropDownItems items;

    SpinnerMonthButton$UMSpinnerDropDownItems$8(SpinnerMonthButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the button's popup, then shows the selected entry's text on the button itself.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView) v).getText().toString());
    }
}
