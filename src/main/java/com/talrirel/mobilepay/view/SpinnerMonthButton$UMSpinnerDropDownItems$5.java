package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerMonthButton$UMSpinnerDropDownItems$5 implements View.OnClickListener {


    private SpinnerMonthButton$UMSpinnerDropDownItems items;

    SpinnerMonthButton$UMSpinnerDropDownItems$5(SpinnerMonthButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Hides the popup first, then makes the tapped TextView's text the button's label.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView) v).getText().toString());
    }
}
