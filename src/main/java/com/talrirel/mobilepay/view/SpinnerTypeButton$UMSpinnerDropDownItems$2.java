package com.talrirel.mobilepay.view;

import android.view.View;
import android.widget.TextView;

class SpinnerTypeButton$UMSpinnerDropDownItems$2 implements View.OnClickListener {


    private SpinnerTypeButton$UMSpinnerDropDownItems items;

    SpinnerTypeButton$UMSpinnerDropDownItems$2(SpinnerTypeButton$UMSpinnerDropDownItems items){
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Only attached to TextViews from getItems(), so the cast holds; closes the popup, then
        // shows the choice.
        items.button.dropDownItems.dismiss();
        items.button.setText(((TextView)v).getText().toString());
    }
}
