/*
 * Swaps the delete key between the pressed and normal drawables kept on FirstPay. Any action other
 * than down or up leaves the background as it is.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKeyDeleteTouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.deleteKeyPressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.deleteKeySimpleBg);
		}
		// Returning false lets the click listener still fire.
		return false;
	}

	FirstPayKeyDeleteTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
