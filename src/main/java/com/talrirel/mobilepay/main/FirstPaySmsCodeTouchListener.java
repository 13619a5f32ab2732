/*
 * Closes FirstPay's keypad popup when a finger goes down on the view this listener is attached to.
 * The null check covers a popup that does not exist yet.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPaySmsCodeTouchListener implements View.OnTouchListener {
   private FirstPay payActivity;

   FirstPaySmsCodeTouchListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Returning false leaves the touch for the view's own handling.
      if(event.getAction() == MotionEvent.ACTION_DOWN && this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      return false;
   }
}
