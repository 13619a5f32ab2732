/*
 * Swaps key 8 between its pressed and normal drawables held on FirstPay. Other touch actions leave
 * whichever background is showing.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKey8TouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.keyButton8PressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.keyButton8SimpleBg);
		}
		// Returning false lets the click listener still receive the event.
		return false;
	}

	FirstPayKey8TouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
