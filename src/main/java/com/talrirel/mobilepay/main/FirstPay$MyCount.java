package com.talrirel.mobilepay.main;

import android.os.CountDownTimer;

class FirstPay$MyCount extends CountDownTimer {
    private FirstPay pay;

    // The passed durations are ignored; the timer always runs five minutes.
    public FirstPay$MyCount(FirstPay firstPay, long millisInFuture, long countDownInterval) {
		super(300000L, 1000L);
		this.pay = firstPay;
	}

	@Override
	public void onFinish() {
		// When the five minutes run out, SMS is disabled. Ticks do nothing.
		this.pay.setSmsEnabled(false);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
