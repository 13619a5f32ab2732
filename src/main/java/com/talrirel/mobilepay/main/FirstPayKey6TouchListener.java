/*
 * Swaps key 6 between the pressed and normal drawables kept on FirstPay. Any action other than
 * down or up, such as a move, leaves the background unchanged.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayKey6TouchListener implements View.OnTouchListener {
    private FirstPay pay;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		// Pressed background on down, normal background on up.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(this.pay.keyButton6PressedBg);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundDrawable(this.pay.keyButton6SimpleBg);
		}
		// False keeps the event unconsumed, so the key's click listener still runs.
		return false;
	}

	FirstPayKey6TouchListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
