/*
 * Puts the card number field on FirstPay's custom keyboard. Every touch hides the system soft
 * input through cardNumberImm, and a touch down replaces any open keyboard popup with one bound to
 * cardNumberEdit.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayCardNumberTouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// The system keyboard is hidden on every touch event, not only on down, so it cannot cover
		// the custom one.
		this.pay.cardNumberImm.hideSoftInputFromWindow(this.pay.cardNumberEdit.getWindowToken(), 0);
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(this.pay.keyboardPopup != null){
				this.pay.keyboardPopup.dismiss();
			}
			// Any open popup is dismissed first, so only one keyboard shows.
			this.pay.showKeyboard(this.pay.cardNumberEdit);
		}
		// Not consuming the event lets the field still place its cursor, which the key listeners
		// read as the insert position.
		return false;
	}

	FirstPayCardNumberTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
