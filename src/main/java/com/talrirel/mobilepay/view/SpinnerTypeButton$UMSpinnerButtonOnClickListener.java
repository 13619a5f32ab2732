package com.talrirel.mobilepay.view;

import android.view.View;

class SpinnerTypeButton$UMSpinnerButtonOnClickListener implements View.OnClickListener {

    private SpinnerTypeButton button;
    SpinnerTypeButton$UMSpinnerButtonOnClickListener(SpinnerTypeButton button){
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        // Opens only when the popup exists and is not already showing; it drops under the button,
        // raised 1 px.
        if(button.dropDownItems != null&&!button.dropDownItems.isShowing()) {

            button.dropDownItems.showAsDropDown(button, 0, -1);
        }
    }
}
