/*
 * Month-picker touch handling: it closes the system soft keyboard and the custom keypad popup,
 * then shows the picker's pressed or normal background. The input manager, the picker view and
 * both drawables all come from FirstPay.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayMonthTouchListener implements View.OnTouchListener {
   private FirstPay payActivity;

   FirstPayMonthTouchListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Both keyboards are closed before the month picker reacts. Returning false never consumes
      // the touch.
      this.payActivity.monthSpinnerImm.hideSoftInputFromWindow(this.payActivity.monthSpinner.getWindowToken(), 0);
      // The null check covers a touch that comes before the keypad popup has been created.
      if(this.payActivity.keyboardPopup != null) {
         this.payActivity.keyboardPopup.dismiss();
      }

      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundDrawable(this.payActivity.monthSpinnerPressedBg);
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         view.setBackgroundDrawable(this.payActivity.monthSpinnerSimpleBg);
      }

      return false;
   }
}
