/*
 * Swaps key 7 between its pressed and normal drawables from FirstPay. Touch actions other than
 * down and up leave the background as it is.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKey7TouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.keyButton7PressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.keyButton7SimpleBg);
		}
		// Not consuming the touch lets the normal click handling follow.
		return false;
	}

	FirstPayKey7TouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
