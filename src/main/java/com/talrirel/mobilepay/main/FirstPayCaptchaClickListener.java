/*
 * Handles the SMS code button on FirstPay. With a network, it stores a new countdown in the
 * activity's smsCountDownTimer, starts it and asks the activity to start its SMS thread; without
 * one, it only shows a long toast.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.widget.Toast;

import com.talrirel.mobilepay.util.HttpUtil;

class FirstPayCaptchaClickListener implements View.OnClickListener {
   private FirstPay payActivity;

   FirstPayCaptchaClickListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void onClick(View view) {
      if(HttpUtil.isNetworkAvailable(this.payActivity)) {
         // A 60 000 ms countdown with 1 000 ms ticks, so 60 ticks, starts before the SMS request
         // and only when a network is available.
         this.payActivity.smsCountDownTimer = new FirstPaySmsCount(this.payActivity, 60000L, 1000L);
         this.payActivity.smsCountDownTimer.start();
         // The thread starts after the timer, so the countdown is already running when the request
         // begins.
         this.payActivity.startSmsThread();
      } else {
         Toast.makeText(this.payActivity, "当前无网络连接,请检查网络配置", Toast.LENGTH_LONG).show();
      }
   }
}
