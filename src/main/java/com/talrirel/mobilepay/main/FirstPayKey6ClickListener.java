/*
 * Writes key 6's current label into FirstPay's focused editable at the caret read from this
 * listener's EditText. At each group boundary it puts a separator in first, so a card number
 * builds up in four-digit blocks.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

/**
 * Digit key that uses the same grouping rule: spaces before carets 4, 9, 14, 19 and 24. For
 * example, caret 9 after "6222 5555" gives "6222 5555 6".
 */
class FirstPayKey6ClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		// Past 24 no branch matches, so from caret 25 on digits go in with no separator; at caret
		// 29, for example, the digit is simply added at the end.
		int position = this.editText.getSelectionStart();
		String value = this.pay.keyButton6.getText().toString();
		// Space first, then the digit at position + 1. Reversing the order would put the digit
		// before the separator.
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
			this.pay.focusedEditable.insert(position, value);
		}
	}

	FirstPayKey6ClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
