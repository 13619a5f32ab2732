/*
 * Types keyButton2's label into FirstPay's focusedEditable at the cursor of the bound EditText,
 * with a grouping space added at each boundary. Position and text come from different objects, the
 * EditText and focusedEditable, so they must refer to the same field for the insert to land where
 * the cursor is.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.EditText;

class FirstPayKey2ClickListener implements View.OnClickListener {
   private FirstPay payActivity;
   /**
    * Source of the cursor position used for the insert.
    */
   private EditText editText;

   FirstPayKey2ClickListener(FirstPay payActivity, EditText editText) {
      this.payActivity = payActivity;
      this.editText = editText;
   }

   // Digits are grouped in blocks of four separated by a space
   @Override
   public void onClick(View view) {
      // A space goes in before the digit only at 4, 9, 14, 19 or 24, the points where a four-digit
      // group has just ended. For example, at 14 the field holds three full groups. The text comes
      // from keyButton2.
      int selectionStart = this.editText.getSelectionStart();
      String digit = this.payActivity.keyButton2.getText().toString();
      if(selectionStart == 4) {
         // The digit is placed at selectionStart + 1 because the space now occupies
         // selectionStart.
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
         // Positions off the boundaries, such as 0 or 12, get only the digit.
         this.payActivity.focusedEditable.insert(selectionStart, digit);
      }
   }
}
