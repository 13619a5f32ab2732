package com.talrirel.mobilepay.main;

class FirstPay$2 implements Runnable {
   private FirstPay payActivity;

   FirstPay$2(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void run() {
      // Code 0 is posted before the result query starts.
      this.payActivity.uiHandler.obtainMessage(0).sendToTarget();
      FirstPay.startResultQuery(this.payActivity);
   }
}
