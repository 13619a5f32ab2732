/*
 * Inserts keyButton1's label into FirstPay's focusedEditable at the cursor of the given EditText,
 * and puts a space in first at a group boundary. The cursor is read from that EditText, but the
 * text goes into focusedEditable, so both must point at the same field for the position to be
 * right.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

class FirstPayKey1ClickListener implements View.OnClickListener {
   private FirstPay payActivity;
   /**
    * Its selection start sets the insert position.
    */
   private EditText editText;

   FirstPayKey1ClickListener(FirstPay payActivity, EditText editText) {
      this.payActivity = payActivity;
      this.editText = editText;
   }

   // Digits are grouped in blocks of four separated by a space
   @Override
   public void onClick(View view) {
      // Positions 4, 9, 14, 19 and 24 follow each group of four digits plus the spaces before it.
      // With "1234 5678" and the cursor at 9, this key gives "1234 5678 " plus the digit. The text
      // comes from keyButton1.
      int selectionStart = this.editText.getSelectionStart();
      String digit = this.payActivity.keyButton1.getText().toString();
      if(selectionStart == 4) {
         // With the space inserted first, selectionStart + 1 is the position right after it.
         this.payActivity.focusedEditable.insert(selectionStart, " ");
         this.payActivity.focusedEditable.insert(selectionStart + 1, digit);
      } else if(selectionStart == 9) {
         this.payActivity.focusedEditable.insert(selectionStart, " ");
         this.payActivity.focusedEditable.insert(selectionStart + 1, digit);
      } else if(selectionStart == 14) {
         this.payActivity.focusedEditable.insert(selectionStart, " ");
         this.payActivity.focusedEditable.insert(selectionStart + 1, digit);
      } else if(selectionStart == 19) {
         this.payActivity.focusedEditable.insert(selectionStart, " ");
         this.payActivity.focusedEditable.insert(selectionStart + 1, digit);
      } else if(selectionStart == 24) {
         this.payActivity.focusedEditable.insert(selectionStart, " ");
         this.payActivity.focusedEditable.insert(selectionStart + 1, digit);
      } else {
         // At any other cursor, for example 6 inside "1234 5", only the digit is inserted.
         this.payActivity.focusedEditable.insert(selectionStart, digit);
      }
   }
}
