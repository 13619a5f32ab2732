/*
 * Receives numbered messages from FirstPay's listeners and tasks and applies them to the
 * activity's waiting dialog, timer and buttons on the handler's thread.
 */
package com.talrirel.mobilepay.main;

import android.os.Handler;
import android.os.Message;

/**
 * Runs UI work by message code. FirstPayConfirmRunnable posts 0 and FirstPaySmsCodeRunnable
 * posts 4. Codes outside 0 to 5 fall through the switch and do nothing.
 */
class FirstPayHandler extends Handler {
   /**
    * Activity whose dialog, timer and buttons the messages act on.
    */
   private FirstPay payActivity;

   FirstPayHandler(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   // 0: show the waiting dialog, 1: stop the timer, 2: show an SMS error, 3/4: enable/disable the captcha button,
   // 5: close the waiting dialog and let the payment be confirmed again
   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         this.payActivity.showWaitingDialog();
         break;
      case 1:
         // Code 1 cancels countDownTimer, a different field from the smsCountDownTimer started by
         // the captcha button.
         this.payActivity.countDownTimer.cancel();
         this.payActivity.dismissWaitingDialog();
         break;
      case 2:
         // Code 2 needs message.obj to be a String, because the cast throws for any other type.
         this.payActivity.showSmsError((String)message.obj);
         break;
      case 3:
         this.payActivity.captchaButton.setEnabled(true);
         break;
      case 4:
         this.payActivity.captchaButton.setEnabled(false);
         break;
      case 5:
         this.payActivity.dismissWaitingDialog();
         // Case 5 is the last case, so ending it without a break has no effect.
         this.payActivity.confirmButton.setEnabled(true);
      }

   }
}
