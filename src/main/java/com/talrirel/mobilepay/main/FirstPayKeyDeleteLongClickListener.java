/*
 * Empties FirstPay's focused editable on a long press of the delete key. Since false is returned,
 * the press is not marked as handled, and the short-click delete can still run on release; on the
 * emptied field it finds caret 0 and does nothing.
 */
package com.talrirel.mobilepay.main;

import android.view.View;

class FirstPayKeyDeleteLongClickListener implements View.OnLongClickListener {
    private FirstPay pay;

    @Override
    public boolean onLongClick(View v) {
		// A long press empties the whole focused field.
		this.pay.focusedEditable.clear();
		// False leaves the long press unconsumed.
		return false;
	}

	FirstPayKeyDeleteLongClickListener(FirstPay firstPay) {
		this.pay = firstPay;
	}
}
