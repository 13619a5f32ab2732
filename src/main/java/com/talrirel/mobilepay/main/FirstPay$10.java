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
      // Returning false leaves the touch for the view's own handling.
      if(event.getAction() == MotionEvent.ACTION_DOWN && this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      return false;
   }
}
