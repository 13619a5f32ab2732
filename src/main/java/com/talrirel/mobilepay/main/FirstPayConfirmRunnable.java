/*
 * Task that asks FirstPay's handler to show the waiting dialog and then calls confirmPayment on
 * the thread that runs it.
 */
package com.talrirel.mobilepay.main;

class FirstPayConfirmRunnable implements Runnable {
   private FirstPay payActivity;

   FirstPayConfirmRunnable(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void run() {
      // Code 0 shows the waiting dialog before the payment is confirmed.
      this.payActivity.uiHandler.obtainMessage(0).sendToTarget();
      this.payActivity.confirmPayment();
   }
}
