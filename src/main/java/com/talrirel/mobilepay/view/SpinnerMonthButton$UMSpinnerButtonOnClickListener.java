package com.talrirel.mobilepay.view;

import android.view.View;

class SpinnerMonthButton$UMSpinnerButtonOnClickListener implements View.OnClickListener {

    private SpinnerMonthButton button;
    SpinnerMonthButton$UMSpinnerButtonOnClickListener(SpinnerMonthButton button){
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        // Opens only when the popup exists and is not already showing; it drops under the button,
        // raised 1 px.
        if(button.dropDownItems != null&&!button.dropDownItems.isShowing()) {

            button.dropDownItems.showAsDropDown(button, 0, -1);
        }
    };
}
