package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerMonthButton$UMSpinnerDropDownItems$9 implements View.OnClickListener {

    private SpinnerMonthButton$UMSpinnerDropDownItems items;

    SpinnerMonthButton$UMSpinnerDropDownItems$9(SpinnerMonthButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup first, then sets the button text from the TextView that was tapped.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView) v).getText().toString());
    }
}
