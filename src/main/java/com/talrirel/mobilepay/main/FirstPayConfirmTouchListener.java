/*
 * Swaps the confirm button's background between FirstPay's confirmButtonPressedBg and
 * confirmButtonSimpleBg on touch down and up, leaving the event to the button.
 */
package com.talrirel.mobilepay.main;

import android.view.MotionEvent;
import android.view.View;

class FirstPayConfirmTouchListener implements View.OnTouchListener {
   /**
    * Activity that owns both confirm button drawables.
    */
   private FirstPay payActivity;

   FirstPayConfirmTouchListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Shows the pressed background on ACTION_DOWN (0) and restores it on ACTION_UP (1).
      // Returning false lets the click listener still fire.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         view.setBackgroundDrawable(this.payActivity.confirmButtonPressedBg);
         return false;
      } else {
         // Other actions, such as move or cancel, keep whichever background is current.
         if(event.getAction() == MotionEvent.ACTION_UP) {
            view.setBackgroundDrawable(this.payActivity.confirmButtonSimpleBg);
         }

         return false;
      }
   }
}
