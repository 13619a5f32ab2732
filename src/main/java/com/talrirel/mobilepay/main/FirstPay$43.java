package com.talrirel.mobilepay.main;

import android.view.View;

class FirstPay$43 implements View.OnClickListener {
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		// The completion key only hides the popup; entered text stays.
		this.pay.keyboardPopup.dismiss();
	}

	FirstPay$43(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
