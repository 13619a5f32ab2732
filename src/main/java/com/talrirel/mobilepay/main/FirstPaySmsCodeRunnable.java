/*
 * Task that runs outside the UI code: it posts message 4 to FirstPay's uiHandler and then calls
 * sendSmsCode.
 */
package com.talrirel.mobilepay.main;

class FirstPaySmsCodeRunnable implements Runnable {
   private FirstPay payActivity;

   FirstPaySmsCodeRunnable(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void run() {
      // Code 4 disables the captcha button before the SMS code is requested.
      this.payActivity.uiHandler.obtainMessage(4).sendToTarget();
      this.payActivity.sendSmsCode();
   }
}
