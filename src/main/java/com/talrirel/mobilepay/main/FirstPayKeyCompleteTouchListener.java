/*
 * Swaps the completion key between the pressed and normal drawables held on FirstPay. Actions
 * other than down and up leave the background unchanged.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKeyCompleteTouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.completeKeyPressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.completeKeySimpleBg);
		}
		// False keeps the event available for the click listener.
		return false;
	}

	FirstPayKeyCompleteTouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
