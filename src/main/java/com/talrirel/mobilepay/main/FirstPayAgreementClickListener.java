/*
 * Opens the agreement dialog when its view is clicked and stores it in the agreementDialog field
 * of FirstPay, so the activity keeps a reference to the dialog currently shown.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.view.WindowManager;

import com.talrirel.mobilepay.view.AgreementDialog;

/**
 * Each click builds a new dialog. Its window is made transparent and offset 100 pixels vertically
 * before show().
 */
class FirstPayAgreementClickListener implements View.OnClickListener {
    /**
     * Activity whose agreementDialog field receives each new dialog.
     */
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		this.pay.agreementDialog = AgreementDialog.create(this.pay);
		this.pay.agreementDialog.setupAgreement(this.pay);
		// The transparent background means the window draws nothing of its own behind the dialog's
		// layout.
		this.pay.agreementDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams wmlp = this.pay.agreementDialog.getWindow().getAttributes();
		// The offsets apply relative to the window's gravity position.
		wmlp.x = 0;
		wmlp.y = 100;
		// The changed attributes must be written back for the offset to take effect.
		this.pay.agreementDialog.getWindow().setAttributes(wmlp);
		this.pay.agreementDialog.show();
	}

	FirstPayAgreementClickListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
