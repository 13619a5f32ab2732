/*
 * Copies the five FirstPay text fields into plain string fields on the activity after each edit,
 * so the confirm listener validates those strings instead of reading the views.
 */
package com.talrirel.mobilepay.main;

import android.text.Editable;
import android.text.TextWatcher;

class FirstPayFormWatcher implements TextWatcher {
    private FirstPay pay;

    @Override
    public void afterTextChanged(Editable s) {
		// Any watched edit refreshes all five cached values. The card number has its spaces
		// stripped, so "6222 5" is stored as "62225".
		this.pay.cardNumber = this.pay.cardNumberEdit.getText().toString().replaceAll(" ", "");
		this.pay.cvn2 = this.pay.cvnEdit.getText().toString();
		this.pay.cardHolderName = this.pay.cardHolderEdit.getText().toString();
		this.pay.identityCode = this.pay.identityCodeEdit.getText().toString();
		this.pay.smsCode = this.pay.smsCodeEdit.getText().toString();
	}

	/**
	 * Only afterTextChanged does work; this callback and onTextChanged are left empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	FirstPayFormWatcher(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
