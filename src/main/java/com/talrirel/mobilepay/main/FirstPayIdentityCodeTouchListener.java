/*
 * Closes FirstPay's custom keyboard when the identity code field is touched, and leaves the field
 * to handle the touch itself.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayIdentityCodeTouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Closes the custom keyboard on touch down, if one has been created.
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.pay.keyboardPopup != null) {
			this.pay.keyboardPopup.dismiss();
		}
		// False keeps the event for the field's own focus and cursor handling.
		return false;
	}

	FirstPayIdentityCodeTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
