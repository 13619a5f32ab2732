package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPay$10 implements View.OnTouchListener {
   private FirstPay payActivity;

   FirstPay$10(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Action 0 is ACTION_DOWN. Returning false leaves the touch for the view's own handling.
      if(event.getAction() == 0 && this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      return false;
   }
}
