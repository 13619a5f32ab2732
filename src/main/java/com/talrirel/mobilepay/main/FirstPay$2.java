package com.talrirel.mobilepay.main;

class FirstPay$2 implements Runnable {
   private FirstPay payActivity;

   FirstPay$2(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void run() {
      // Code 0 shows the waiting dialog before the payment is confirmed.
      this.payActivity.uiHandler.obtainMessage(0).sendToTarget();
      this.payActivity.confirmPayment();
   }
}
