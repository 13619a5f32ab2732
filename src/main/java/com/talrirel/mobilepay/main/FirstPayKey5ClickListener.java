/*
 * Types the digit shown on key 5 into the field that FirstPay marks as focused. When the caret
 * sits at a group boundary, it adds a separator space first. The label is read on every click, so
 * the key types whatever text it shows at that moment.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

/**
 * Digit key for the custom keyboard. Text is split into groups of four, with separators at carets
 * 4, 9, 14, 19 and 24. For example, caret 4 after "6222" gives "6222 5".
 */
class FirstPayKey5ClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		// The caret comes from the EditText passed in, but the text goes into pay.focusedEditable,
		// so caret and target agree only while that field is the focused one.
		int position = this.editText.getSelectionStart();
		String value = this.pay.keyButton5.getText().toString();
		// The space goes in first and the digit at position + 1, so the digit ends up after the
		// separator.
		if (position == 4) {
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
			// Anywhere else, the digit is inserted at the caret with no separator.
			this.pay.focusedEditable.insert(position, value);
		}
	}

	FirstPayKey5ClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
