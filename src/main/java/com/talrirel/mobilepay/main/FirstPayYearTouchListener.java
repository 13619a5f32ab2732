/*
 * Year-picker touch handling: it closes the custom keypad popup first and then the soft keyboard,
 * and switches the picker's background on down and up. Unlike the month and type pickers, the
 * popup is dismissed before the keyboard is hidden.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayYearTouchListener implements View.OnTouchListener {
   private FirstPay payActivity;

   FirstPayYearTouchListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The null check covers a touch that comes before any keypad popup exists.
      if(this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      // Both the soft keyboard and the custom keypad popup are closed so neither covers the year
      // picker. Returning false never consumes the touch.
      this.payActivity.yearSpinnerImm.hideSoftInputFromWindow(this.payActivity.yearSpinner.getWindowToken(), 0);
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundDrawable(this.payActivity.yearSpinnerPressedBg);
         // Returns at once, with the same result as the fall-through path below.
         return false;
      } else {
         if(event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundDrawable(this.payActivity.yearSpinnerSimpleBg);
         }

         return false;
      }
   }
}
