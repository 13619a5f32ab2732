/*
 * Type-picker touch handling: it hides the system soft keyboard and the custom keypad popup, then
 * switches the picker between its pressed and normal backgrounds. The input manager, picker view
 * and drawables all live on FirstPay.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayTypeTouchListener implements View.OnTouchListener {
   private FirstPay payActivity;

   FirstPayTypeTouchListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Both keyboards are closed before the type picker reacts. Returning false never consumes
      // the touch.
      this.payActivity.typeSpinnerImm.hideSoftInputFromWindow(this.payActivity.typeSpinner.getWindowToken(), 0);
      // Skipped when no keypad popup has been created yet.
      if(this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundDrawable(this.payActivity.typeSpinnerPressedBg);
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         view.setBackgroundDrawable(this.payActivity.typeSpinnerSimpleBg);
      }

      return false;
   }
}
