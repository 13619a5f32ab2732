/*
 * Swaps key 5 between the pressed and normal drawables held on the shared FirstPay screen. Actions
 * other than down and up, such as moves, leave the current background as it is.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKey5TouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Swaps the pressed background in on down and restores it on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.keyButton5PressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.keyButton5SimpleBg);
		}
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}

	FirstPayKey5TouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
