/*
 * Validates the FirstPay form when the confirm button is clicked and calls startPayConfirm only if
 * every check passes. It copies the expiry and certificate-type spinner texts into fields on the
 * activity. It reads card number, CVN, holder name, identity code and SMS code from fields that
 * FirstPayFormWatcher keeps current. The card bin check goes through the activity's checkCardBin,
 * where "1" means a match and "404" means no network. Once the activity's timer has stopped, a
 * click leads to the overtime screen instead of validation.
 */
package com.talrirel.mobilepay.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talrirel.mobilepay.util.Validation;

class FirstPayConfirmClickListener implements View.OnClickListener {
   /**
    * Owner of the form values, flags, handler and button that this listener reads and changes.
    */
   private FirstPay payActivity;

   FirstPayConfirmClickListener(FirstPay payActivity) {
      this.payActivity = payActivity;
   }

   @Override
   public void onClick(View view) {
      // The button is disabled up front. Every rejected check below re-enables it, while a run
      // that passes leaves it disabled.
      this.payActivity.confirmButton.setEnabled(false);
      // When timerRunning is false, code 1 stops the timer and dismisses the waiting dialog, then
      // PayOvertime replaces this screen.
      if(this.payActivity.timerRunning) {
         try {
            // The expiry texts are stored on the activity before any check runs, so they are kept
            // even when validation fails.
            this.payActivity.expiryMonth = this.payActivity.monthSpinner.getText().toString();
            this.payActivity.expiryYear = this.payActivity.yearSpinner.getText().toString();
            String certTypeText = this.payActivity.typeSpinner.getText().toString();
            String[] certTypeNames = new String[]{"身份证", "军官证", "护照"};
            // The two arrays are index-aligned. Text with no match leaves identityType at its previous
            // value.
            String[] certTypeKeys = new String[]{"identity_card", "officer_certificate", "passport"};

            // Map the displayed certificate type to the key sent to the server
            for(int index = 0; index < certTypeKeys.length; ++index) {
               if(certTypeText.equals(certTypeNames[index])) {
                  this.payActivity.identityType = certTypeKeys[index];
               }
            }

            // The checks run in a fixed order and stop at the first failure, each showing its own
            // toast.
            if("".equals(this.payActivity.cardNumber)) {
               Toast.makeText(this.payActivity, "请先输入银行卡卡号，请进行支付", Toast.LENGTH_SHORT).show();
               this.payActivity.confirmButton.setEnabled(true);
            } else if(!Validation.isCardNumber(this.payActivity.cardNumber)) {
               Toast.makeText(this.payActivity, "您输入的银行卡卡号错误，请重新输入", Toast.LENGTH_SHORT).show();
               this.payActivity.confirmButton.setEnabled(true);
            } else if(!"1".equals(this.payActivity.checkCardBin())) {
               if("404".equals(this.payActivity.checkCardBin())) {
                  Toast.makeText(this.payActivity, "当前没有网络连接，请检查网络配置", Toast.LENGTH_SHORT).show();
                  this.payActivity.confirmButton.setEnabled(true);
               } else {
                  Toast.makeText(this.payActivity, "您输入的银行卡卡号与付款银行不符，请重新输入", Toast.LENGTH_SHORT).show();
                  this.payActivity.confirmButton.setEnabled(true);
               }
            } else if(!"".equalsIgnoreCase(this.payActivity.expiryMonth) && !"".equals(this.payActivity.expiryYear) && !"--月--".equals(this.payActivity.expiryMonth) && !"--年--".equals(this.payActivity.expiryYear)) {
               // The CVN is checked first; after it, the holder name and the identity code must
               // both be non-empty.
               if(!Validation.isCvn(this.payActivity.cvn2)) {
                  Toast.makeText(this.payActivity, "您输入的银行卡CVN格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                  this.payActivity.confirmButton.setEnabled(true);
               } else if("".equals(this.payActivity.cardHolderName)) {
                  Toast.makeText(this.payActivity, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
                  this.payActivity.confirmButton.setEnabled(true);
               } else if("".equals(this.payActivity.identityCode)) {
                  Toast.makeText(this.payActivity, "请输入您的证件号码", Toast.LENGTH_SHORT).show();
                  this.payActivity.confirmButton.setEnabled(true);
               } else {
                  boolean isIdCard;
                  // Identity cards are checked with isIdCard, and passports and officer
                  // certificates with isCertNumber. An identityType outside these skips both checks.
                  if("identity_card".equals(this.payActivity.identityType)) {
                     isIdCard = true;
                  } else {
                     isIdCard = false;
                  }

                  // The non-short-circuit & runs isIdCard for every type, but its result only
                  // matters when the type is identity_card.
                  if(isIdCard & !Validation.isIdCard(this.payActivity.identityCode)) {
                     Toast.makeText(this.payActivity, "您输入的身份证号码不正确，请重新输入", Toast.LENGTH_SHORT).show();
                     this.payActivity.confirmButton.setEnabled(true);
                  } else {
                     boolean isOtherCert;
                     if("passport".equals(this.payActivity.identityType) || "officer_certificate".equals(this.payActivity.identityType)) {
                        isOtherCert = true;
                     } else {
                        isOtherCert = false;
                     }

                     // As above, & evaluates isCertNumber for every type, but it only decides the
                     // outcome for passport and officer_certificate.
                     if(isOtherCert & !Validation.isCertNumber(this.payActivity.identityCode)) {
                        Toast.makeText(this.payActivity, "您输入的证件号码格式不正确，请重新输入", Toast.LENGTH_SHORT).show();
                        this.payActivity.confirmButton.setEnabled(true);
                     } else if(!Validation.isSmsCode(this.payActivity.smsCode)) {
                        Toast.makeText(this.payActivity, "您输入的短信验证码格式不对，请重新输入", Toast.LENGTH_SHORT).show();
                        this.payActivity.confirmButton.setEnabled(true);
                     } else if(!FirstPay.agreeCheckBox.isChecked()) {
                        Toast.makeText(this.payActivity, "请同意《样例钱包用户许可协议》后再确认支付", Toast.LENGTH_SHORT).show();
                        this.payActivity.confirmButton.setEnabled(true);
                     } else {
                        // Only input that passes every check above reaches the payment
                        // confirmation.
                        this.payActivity.startPayConfirm();
                     }
                  }
               }
            } else {
               Toast.makeText(this.payActivity, "请选择正确的信用卡有效期", Toast.LENGTH_SHORT).show();
               this.payActivity.confirmButton.setEnabled(true);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         this.payActivity.uiHandler.obtainMessage(1).sendToTarget();
         Intent intent = new Intent(this.payActivity, PayOvertime.class);
         this.payActivity.startActivity(intent);
         // finish removes this screen, so Back does not return to the expired form.
         this.payActivity.finish();
      }
   }
}
