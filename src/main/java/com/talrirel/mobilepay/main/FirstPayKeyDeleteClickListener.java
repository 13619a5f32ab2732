/*
 * Backspace for the custom keypad: removes the one character before the caret in FirstPay's
 * focused editable. A group space is removed on its own, just like a digit.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

class FirstPayKeyDeleteClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		// With the caret at 0, delete(-1, 0) throws. The catch only logs it, so the key does
		// nothing.
		try{
			// The caret is read from this listener's own EditText, not from the editable it
			// deletes from.
			int position = this.editText.getSelectionStart();
			this.pay.focusedEditable.delete(position - 1, position);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	FirstPayKeyDeleteClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
