/*
 * Writes key 8's label into FirstPay's focused editable at the caret. A separator space goes in
 * first whenever the caret is at one of the five group boundaries.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

/**
 * Digit key using the same grouping rule. For example, caret 14 after three full groups gives
 * "6222 5555 6666 8", where the space comes from this handler.
 */
class FirstPayKey8ClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		int position = this.editText.getSelectionStart();
		String value = this.pay.keyButton8.getText().toString();
		// The checks test only the caret position, not the neighbouring characters.
		if (position == 4) {
			// Because the caret alone decides, typing at caret 4 in "6222 5555" gives "6222  5555"
			// after the space and then "6222 8 5555" after the digit.
			this.pay.focusedEditable.insert(position, " ");
			this.pay.focusedEditable.insert(position + 1, value);
		} else if (position == 9) {
			this.pay.focusedEditable.insert(position, " ");
			this.pay.focusedEditable.insert(position + 1, value);
		} else if (position == 14) {
			this.pay.focusedEditable.insert(position, " ");
			this.pay.focusedEditable.insert(position + 1, value);
		} else if (position == 19) {
			this.pay.focusedEditable.insert(position, " ");
			this.pay.focusedEditable.insert(position + 1, value);
		} else if (position == 24) {
			this.pay.focusedEditable.insert(position, " ");
			this.pay.focusedEditable.insert(position + 1, value);
		} else {
			this.pay.focusedEditable.insert(position, value);
		}
	}

	FirstPayKey8ClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
