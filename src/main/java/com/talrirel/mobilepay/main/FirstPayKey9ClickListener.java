/*
 * Writes key 9's label into FirstPay's focused editable. A group space is added first when the
 * caret stands at a boundary, keeping the entered card number in blocks of four digits.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

/**
 * Digit key that follows the shared grouping: a space before carets 4, 9, 14, 19 and 24, then the
 * digit after it.
 */
class FirstPayKey9ClickListener implements View.OnClickListener {
    private EditText editText;
    private FirstPay pay;

    @Override
    public void onClick(View v) {
		int position = this.editText.getSelectionStart();
		// The label is taken at click time, so the key types whatever text it is showing.
		String value = this.pay.keyButton9.getText().toString();
		// Inserting at position and then position + 1 keeps the order as space first, digit
		// second.
		if (position == 4) {
			// Caret 19 after "6222 5555 6666 8888" gives "6222 5555 6666 8888 9".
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

	FirstPayKey9ClickListener(FirstPay firstPay, EditText editText) {
		this.pay = firstPay;
		this.editText = editText;
	}
}
