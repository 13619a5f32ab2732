/*
 * Opens the order-detail dialog. It builds a fresh OrderDetailDialog from the FirstPay screen,
 * fills it with that screen's orderInfo, clears the window background and moves the window up
 * before showing it.
 */
package com.talrirel.mobilepay.main;

import android.view.View;
import android.view.WindowManager;

import com.talrirel.mobilepay.view.OrderDetailDialog;

class FirstPayOrderDetailClickListener implements View.OnClickListener {
   private FirstPay payActivity;

   FirstPayOrderDetailClickListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void onClick(View view) {
      // Each click builds a new dialog and replaces the stored reference.
      this.payActivity.orderDetailDialog = OrderDetailDialog.create(this.payActivity);
      // FirstPay's orderInfo must be set before the click, because fillOrder receives it as it is.
      this.payActivity.orderDetailDialog.fillOrder(this.payActivity.orderInfo);
      // A transparent window background means only the dialog's own layout is drawn, without a
      // default window backdrop.
      this.payActivity.orderDetailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      WindowManager.LayoutParams attributes = this.payActivity.orderDetailDialog.getWindow().getAttributes();
      attributes.x = 0;
      // The offset is relative to the window gravity, so y = -180 lifts the dialog 180 pixels and
      // x = 0 keeps it centred horizontally.
      attributes.y = -180;
      this.payActivity.orderDetailDialog.getWindow().setAttributes(attributes);
      this.payActivity.orderDetailDialog.show();
   }
}
