/*
 * Dismisses FirstPay's custom number keyboard when the card holder field is touched, and never
 * consumes the touch.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayCardHolderTouchListener implements View.OnTouchListener {
    /**
     * Activity that holds the shared keyboardPopup.
     */
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Touching this field closes the custom keyboard. The null check covers the case where it
		// was never shown.
		if (event.getAction() == MotionEvent.ACTION_DOWN && this.pay.keyboardPopup != null) {
			this.pay.keyboardPopup.dismiss();
		}
		// Returning false lets the field still take focus and handle the touch.
		return false;
	}

	FirstPayCardHolderTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
