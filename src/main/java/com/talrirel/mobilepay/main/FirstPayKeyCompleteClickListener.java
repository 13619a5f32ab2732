/*
 * Closes the custom keypad when the completion key is tapped. It uses FirstPay's keyboardPopup
 * without a null check, so the popup must exist by then.
 */
package com.talrirel.mobilepay.main;

import android.view.View;

class FirstPayKeyCompleteClickListener implements View.OnClickListener {
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		// The completion key only hides the popup; entered text stays.
		this.pay.keyboardPopup.dismiss();
	}

	FirstPayKeyCompleteClickListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
