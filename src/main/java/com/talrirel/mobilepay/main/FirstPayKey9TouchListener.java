/*
 * Swaps key 9 between its pressed and normal drawables from FirstPay. Other actions, such as
 * moves, change nothing.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKey9TouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.keyButton9PressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.keyButton9SimpleBg);
		}
		// The touch is not consumed, so the click still fires.
		return false;
	}

	FirstPayKey9TouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
