package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPay$9 implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Closes the custom keyboard on touch down, if one has been created.
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.pay.keyboardPopup != null) {
			this.pay.keyboardPopup.dismiss();
		}
		return false;
	}

	FirstPay$9(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
