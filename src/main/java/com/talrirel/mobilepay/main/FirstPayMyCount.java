/*
 * Five-minute countdown for the payment screen. Its only effect is to clear FirstPay's
 * timerRunning flag when time runs out.
 */
package com.talrirel.mobilepay.main;

import android.os.CountDownTimer;

class FirstPayMyCount extends CountDownTimer {
    private FirstPay pay;

    // The passed durations are ignored; the timer always runs five minutes.
    public FirstPayMyCount(FirstPay firstPay, long millisInFuture, long countDownInterval) {
		// 300000 ms is 5 × 60 × 1000, with a tick every 1000 ms.
		super(300000L, 1000L);
		this.pay = firstPay;
	}

	@Override
	public void onFinish() {
		// When the five minutes run out, the pay button opens PayOvertime. Ticks do nothing.
		this.pay.timerRunning = false;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
