/*
 * Puts the CVN field on FirstPay's custom number keyboard. Every touch hides the system soft input
 * through cvnImm, and a touch down reopens the keyboard popup bound to cvnEdit.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayCvnTouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Hides the system keyboard on every touch, so the custom keyboard is the only input.
		this.pay.cvnImm.hideSoftInputFromWindow(this.pay.cvnEdit.getWindowToken(), 0);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(this.pay.keyboardPopup != null){
				this.pay.keyboardPopup.dismiss();
			}
			// Dismissing the previous popup first keeps a single keyboard open.
			this.pay.showKeyboard(this.pay.cvnEdit);
		}
		// Returning false lets the field keep handling the touch for focus and cursor placement.
		return false;
	}

	FirstPayCvnTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
