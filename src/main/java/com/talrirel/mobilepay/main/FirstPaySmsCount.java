/*
 * One-minute countdown shown on FirstPay's captcha button. Each tick shows the seconds left after
 * the label; when it ends, the label returns and message 3 goes to the UI handler.
 */
package com.talrirel.mobilepay.main;

import android.os.CountDownTimer;

class FirstPaySmsCount extends CountDownTimer {
    private FirstPay pay;

    // The passed durations are ignored; the timer always runs one minute.
    public FirstPaySmsCount(FirstPay firstPay, long millisInFuture, long countDownInterval) {
		// 60000 ms is one minute, ticking every 1000 ms.
		super(60000L, 1000L);
		this.pay = firstPay;
	}

	@Override
	public void onFinish() {
		
		// On finish, the button's plain label is restored and message 3 is sent to the UI handler.
		this.pay.captchaButton.setText("获取验证码");
		
		this.pay.uiHandler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Shows the whole seconds left. For example, 42500 ms gives "42(s)", and 999 ms gives
		// "0(s)".
		this.pay.captchaButton.setText("获取验证码"+millisUntilFinished / 1000 + "(s)");
	}
}
