/*
 * Writes key 7's label into FirstPay's focused editable. Before a digit typed at a group boundary,
 * a separator space is added, so the digits form blocks of four. The label is read fresh on each
 * click.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

/**
 * Digit key using the same four-digit grouping. A separator is added only when the caret sits
 * exactly at 4, 9, 14, 19 or 24; other carets insert the digit alone.
 */
class FirstPayKey7ClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		int position = this.editText.getSelectionStart();
		String value = this.pay.keyButton7.getText().toString();
		// Both inserts use the caret read before the edit, so the digit lands at position + 1,
		// after the new space.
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
			// A caret inside a group falls through to here; caret 6 in "6222 5", for example,
			// gives "6222 57" with no extra space.
			this.pay.focusedEditable.insert(position, value);
		}
	}

	FirstPayKey7ClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
