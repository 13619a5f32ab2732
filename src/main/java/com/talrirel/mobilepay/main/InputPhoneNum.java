/*
 * Collects a phone number for a payment order through a popup keypad whose digit labels are
 * shuffled every time it opens, then asks a server whether that number already has a card bound at
 * the order's bank. onCreate reads the shared order from AppManager, fills the summary views,
 * suppresses the system keyboard and wires the field and buttons, and touching the field opens the
 * keypad built by showKeyboard. Submitting runs queryBindCards on a worker thread, which signs the
 * request with MD5, posts it and moves to FirstPay, AgainPay or PayFail depending on the reply. A
 * five-minute CountDownTimer runs between onResume and onPause and is cancelled before any of
 * those screens starts.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutInputNumber;
import com.talrirel.mobilepay.ui.LayoutKeyboard;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.HttpUtil;
import com.talrirel.mobilepay.util.MD5Encrypt;
import com.talrirel.mobilepay.util.RSAEncrypt;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

public class InputPhoneNum extends Activity
{
  private LayoutInputNumber layout;
  private RelativeLayout headerLayout;
  private RelativeLayout bankListTopLayout;
  private RelativeLayout bankListMiddleLayout;
  private RelativeLayout bankListBottomLayout;
  private RelativeLayout footerLayout;
  private LinearLayout dialogLayout;
  private TextView merchantView;
  private TextView amountView;
  private TextView dateView;
  private TextView orderNoView;
  private TextView bankNameView;
  private TextView titleView;
  /**
   * Target of the keypad; a TextWatcher copies its text into phoneNumber on every change.
   */
  EditText phoneInput;
  Button submitButton;
  private Button clearPhoneButton;
  /**
   * Latest text of phoneInput, written by the watcher on the UI thread and read by queryBindCards
   * on the worker thread; null until the first edit.
   */
  String phoneNumber;
  /**
   * Taken once in onCreate from RSAEncrypt.getPublicKey. Only characters 10 to 19 are used, as the
   * last field of both signed strings, so it must be at least 20 characters long or substring
   * throws.
   */
  String randomKey;
  String cardId;
  String cardNumber;
  /**
   * Shared order from AppManager; this screen writes the mobile number into it and, after a
   * verified reply, the bound card id and number.
   */
  OrderInfo orderInfo;
  /**
   * Editable of the field the keypad writes to, replaced on each showKeyboard call, so the latest
   * call decides where digits go.
   */
  Editable inputText;
  /**
   * Current keypad window: null before the first touch and after onStop, otherwise kept even when
   * dismissed.
   */
  PopupWindow keyboardPopup;

  /**
   * Created and started only in onResume, so onPause and queryBindCards depend on onResume having
   * run first.
   */
  MyCount countDownTimer;

  Button key1;
  Button key2;
  Button key3;
  Button key4;
  Button key5;
  Button key6;
  Button key7;
  Button key8;
  Button key9;
  Button key0;
  Button deleteButton;
  Button confirmButton;

  BitmapDrawable keyBackground;
  /**
   * Set true in onResume and false when the timer runs out.
   */
  boolean loading;
  /**
   * Reused for every asset load, so after setup it refers only to the image loaded last, which is
   * what onDestroy recycles.
   */
  Bitmap bitmap;
  /**
   * Worker running queryBankCardTask; kept so startQueryThread can refuse a second request while
   * one is alive.
   */
  Thread queryThread;
  Runnable queryBankCardTask = new Runnable() {
    @Override
    public void run() {
      InputPhoneNum.this.queryBindCards();
    }
  };

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10 dp at density 1.5 gives
   * 15.0 + 0.5 = 15.5, cast to 15.
   */
  private static int dpToPx(Context context, float dp) {
    return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
  }

  /**
   * Builds a fresh keypad popup for edit on every call, replacing any open one; each call
   * reshuffles the labels, reloads the backgrounds and attaches new listeners to all twelve keys.
   */
  private void showKeyboard(final EditText edit)
  {
    // Closes the earlier window before the field is overwritten, so at most one keypad is shown.
    if (this.keyboardPopup != null) {
      this.keyboardPopup.dismiss();
    }
    LayoutKeyboard keyboardView = new LayoutKeyboard(this);

    Display display = getWindowManager().getDefaultDisplay();
    RelativeLayout rootLayout = this.layout.getRootLayout();

    // A display under 860 pixels tall gets a sixth of its height, a taller one a fixed 210, and
    // the result is then scaled by density; e.g. 800 px at density 1.5 gives 133, then 133 × 1.5 +
    // 0.5 = 200 px.
    int screenHeight = display.getHeight();
    if (screenHeight < 860)
      screenHeight /= 6;
    else {
      screenHeight = 210;
    }
    float scale = getResources().getDisplayMetrics().density;
    screenHeight = (int)(screenHeight * scale + 0.5F);
    // The last argument false makes the popup non-focusable, so the field keeps focus and touches
    // outside the popup go to the activity, whose onTouchEvent closes it.
    this.keyboardPopup = new PopupWindow(keyboardView, display.getWidth(), screenHeight, false);

    // Full display width, anchored to the bottom centre of the root layout.
    this.keyboardPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    this.keyboardPopup.update();

    this.inputText = edit.getEditableText();
    this.key0 = keyboardView.getKey0();
    this.key1 = keyboardView.getKey1();
    this.key2 = keyboardView.getKey2();
    this.key3 = keyboardView.getKey3();
    this.key4 = keyboardView.getKey4();
    this.key5 = keyboardView.getKey5();
    this.key6 = keyboardView.getKey6();
    this.key7 = keyboardView.getKey7();
    this.key8 = keyboardView.getKey8();
    this.key9 = keyboardView.getKey9();
    this.deleteButton = keyboardView.getDeleteButton();
    this.confirmButton = keyboardView.getConfirmButton();

    // Keys get the digits in a random order each time the keyboard opens
    int[] randomDigits = randomDigits();

    this.key0.setText("" + randomDigits[0]);
    this.key1.setText("" + randomDigits[1]);
    this.key2.setText("" + randomDigits[2]);
    this.key3.setText("" + randomDigits[3]);
    this.key4.setText("" + randomDigits[4]);
    this.key5.setText("" + randomDigits[5]);
    this.key6.setText("" + randomDigits[6]);
    this.key7.setText("" + randomDigits[7]);
    this.key8.setText("" + randomDigits[8]);
    this.key9.setText("" + randomDigits[9]);

    // Resting backgrounds; the touch listeners attached below swap them for pressed images and
    // back.
    this.bitmap = AssetsHelper.loadBitmap(this, "key_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.key0.setBackgroundDrawable(this.keyBackground);
    this.key1.setBackgroundDrawable(this.keyBackground);
    this.key2.setBackgroundDrawable(this.keyBackground);
    this.key3.setBackgroundDrawable(this.keyBackground);
    this.key4.setBackgroundDrawable(this.keyBackground);
    this.key5.setBackgroundDrawable(this.keyBackground);
    this.key6.setBackgroundDrawable(this.keyBackground);
    this.key7.setBackgroundDrawable(this.keyBackground);
    this.key8.setBackgroundDrawable(this.keyBackground);
    this.key9.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "key_complete_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.confirmButton.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "key_delete_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.deleteButton.setBackgroundDrawable(this.keyBackground);

    // Each digit key inserts its own current label, not a fixed digit, at the cursor of edit, so
    // the same key enters a different digit after every reshuffle. E.g. if key0 shows 7 and the
    // cursor is at index 3, pressing it inserts "7" at index 3.
    this.key0.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key0.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    // The touch listener returns false, so this click handler still fires after the pressed
    // background is shown.
    this.key0.setOnTouchListener(new KeyTouchListener());

    this.key1.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key1.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key1.setOnTouchListener(new KeyTouchListener());

    this.key2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key2.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key2.setOnTouchListener(new KeyTouchListener());

    this.key3.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key3.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key3.setOnTouchListener(new KeyTouchListener());

    this.key4.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key4.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key4.setOnTouchListener(new KeyTouchListener());

    this.key5.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key5.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key5.setOnTouchListener(new KeyTouchListener());

    this.key6.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key6.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key6.setOnTouchListener(new KeyTouchListener());

    this.key7.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key7.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key7.setOnTouchListener(new KeyTouchListener());

    this.key8.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key8.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key8.setOnTouchListener(new KeyTouchListener());

    this.key9.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        int index = edit.getSelectionStart();
        String text = InputPhoneNum.this.key9.getText().toString();
        InputPhoneNum.this.inputText.insert(index, text);
      }
    });
    this.key9.setOnTouchListener(new KeyTouchListener());

    // Long press clears the whole text; returning true consumes the gesture so the
    // single-character delete below does not also run.
    this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View v) {
        InputPhoneNum.this.inputText.delete(0, InputPhoneNum.this.inputText.length());
        return true;
      }

    });
    // Deletes the character before the cursor; on empty text or with the cursor at index 0 nothing
    // changes, and with a selection only its start is used.
    this.deleteButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (InputPhoneNum.this.inputText.length() > 0) {
          int index = edit.getSelectionStart();
          if (index > 0) {
            InputPhoneNum.this.inputText.delete(index - 1, index);
          }
        }
      }

    });
    this.deleteButton.setOnTouchListener(new DelTouchListener());

    // Only hides the keypad; the text stays, and the request is sent by the separate submit
    // button.
    this.confirmButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputPhoneNum.this.keyboardPopup.dismiss();
      }
    });
    this.confirmButton.setOnTouchListener(new ConfTouchListener());
  }

  /**
   * Returns the digits 0-9, each once, in random order.
   * Zero is taken from the array's initial value the first time it is drawn.
   */
  static int[] randomDigits() {
    // Rejection sampling: digits are drawn until an unused one appears, so later positions can
    // take many draws.
    Random random = new Random();
    int[] digits = new int[10];
    // A new int array starts as all zeros, so a scan cannot tell whether 0 was placed; the zero
    // flag records that instead.
    boolean outter_loop = true;
    boolean inner_loop = true;
    boolean zero = true;
    for (int i = 0; i < 10; i++) {
      outter_loop = true;
      while (outter_loop) {
        int d = random.nextInt(10);
        // On the first draw of 0 the flag ends the while loop, and the scan below matches the
        // array's zeros so digits[i] keeps its initial 0, which is the placement. Later draws of 0
        // match those zeros and are retried.
        if ((d == 0) && (zero)) {
          zero = false;
          outter_loop = false;
        }
        inner_loop = true;
        // A match anywhere means d is taken. Trace: with digits = {3,0,0,...} at i = 1, drawing 3
        // matches and repeats, while drawing 5 finds no match and stores 5.
        for (int j : digits) {
          if (d == j) {
            inner_loop = false;
            break;
          }
          inner_loop = true;
        }
        if (inner_loop) {
          digits[i] = d;
          outter_loop = false;
        }
      }
    }

    return digits;
  }

  /**
   * Puts the asset images on the submit and clear buttons, the dialog panel, its title, the three
   * row layouts and the phone field; onCreate applies the same set inline.
   */
  private void loadBackgrounds()
  {
    this.bitmap = AssetsHelper.loadBitmap(this, "btn_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.submitButton.setBackgroundDrawable(this.keyBackground);
    this.clearPhoneButton.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "dialog_bg.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.dialogLayout.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "dialog_title.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.titleView.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "banklist_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.bankListTopLayout.setBackgroundDrawable(this.keyBackground);
    this.bankListMiddleLayout.setBackgroundDrawable(this.keyBackground);
    this.bankListBottomLayout.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "edittext.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.phoneInput.setBackgroundDrawable(this.keyBackground);
  }

  /**
   * The amount must parse as a BigDecimal with at most two decimal places, because setScale(2)
   * without a rounding mode throws otherwise: "12.5" shows as 12.50, "12.345" throws
   * ArithmeticException.
   */
  private void showOrderInfo()
  {
    this.merchantView.setText(this.orderInfo.getProductName());

    String totalAmount = this.orderInfo.getOrderAmount();

    BigDecimal b = new BigDecimal(totalAmount);

    this.amountView.setText(b.setScale(2) + "元");

    // Slices the first twelve characters as 4.2.2 2:2, so "123456789012" becomes "1234.56.78
    // 90:12"; a shorter string throws StringIndexOutOfBoundsException.
    String date = this.orderInfo.getOrderTime().substring(0, 4) + "." + this.orderInfo.getOrderTime().substring(4, 6) + "." + this.orderInfo.getOrderTime().substring(6, 8) + " " + this.orderInfo.getOrderTime().substring(8, 10) + ":" + this.orderInfo.getOrderTime().substring(10, 12);

    this.dateView.setText(date);

    // The view held in orderNoView shows the merchant name.
    this.orderNoView.setText(this.orderInfo.getMerchantName());

    this.bankNameView.setText(this.orderInfo.getBankInfo().getBankName());
  }

  /**
   * Keeps submit's enabled state in step with the field, hides the system soft keyboard and routes
   * touches on the field to showKeyboard.
   */
  private void setupPhoneInput() {
    this.phoneInput.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable arg0) {
        InputPhoneNum.this.phoneNumber = arg0.toString();
        // setEnabled is called only on the empty/non-empty transitions. Because onResume enables
        // submit regardless, an empty field after a resume leaves the button enabled until the
        // next edit.
        if ((InputPhoneNum.this.phoneNumber.length() > 0) && (!InputPhoneNum.this.submitButton.isEnabled())) {
          InputPhoneNum.this.submitButton.setEnabled(true);
        }
        else if ((InputPhoneNum.this.phoneNumber.length() == 0) && (InputPhoneNum.this.submitButton.isEnabled()))
          InputPhoneNum.this.submitButton.setEnabled(false);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    });
    // Keep the system soft keyboard hidden; the custom keyboard is used instead
    if (Build.VERSION.SDK_INT < 11)
      this.phoneInput.setInputType(InputType.TYPE_NULL);
    else if (Build.VERSION.SDK_INT > 15)
      this.phoneInput.setInputType(InputType.TYPE_NULL);
    else {
      // Only for API levels 11 to 15: the window's soft input mode is set and
      // setSoftInputShownOnFocus(false) is invoked by reflection, and any failure in lookup or
      // invocation is ignored, leaving just the window mode.
      getWindow().setSoftInputMode(3);
      Class cls = EditText.class;
      Method setSoftInputShownOnFocus = null;
      try {
        setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", new Class[] { Boolean.TYPE });

        setSoftInputShownOnFocus.setAccessible(true);
        setSoftInputShownOnFocus.invoke(this.phoneInput, new Object[] { Boolean.valueOf(false) });
      } catch (Exception e) {
      }
    }
    // The touch is replayed into the field with its input type set to TYPE_NULL, so the cursor
    // moves without the system keyboard appearing; the previous type is then restored and the
    // keypad opens. Returning true stops the default handling from running a second time.
    this.phoneInput.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int inType = InputPhoneNum.this.phoneInput.getInputType();
        InputPhoneNum.this.phoneInput.setInputType(InputType.TYPE_NULL);
        InputPhoneNum.this.phoneInput.onTouchEvent(event);
        InputPhoneNum.this.phoneInput.setInputType(inType);
        InputPhoneNum.this.showKeyboard(InputPhoneNum.this.phoneInput);
        return true;
      }
    });
  }

  /**
   * The clear button shows only for cancelable orders, and INVISIBLE still reserves its space in
   * the layout.
   */
  private void setupButtons()
  {
    if (this.orderInfo.isCancelable())
      this.clearPhoneButton.setVisibility(View.VISIBLE);
    else {
      this.clearPhoneButton.setVisibility(View.INVISIBLE);
    }
    this.clearPhoneButton.setOnTouchListener(new ButtonTouchListener());

    this.clearPhoneButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputPhoneNum.this.phoneInput.setText("");
      }
    });
    this.submitButton.setOnTouchListener(new ButtonTouchListener());

    this.submitButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputPhoneNum.this.startQueryThread();
      }
    });
  }

  /**
   * Runs on the worker thread from startQueryThread. It stores the phone number in the shared
   * order before sending, posts the signed request, then picks the next screen from the JSON
   * reply.
   */
  private void queryBindCards() {
    this.orderInfo.setMobileNumber(this.phoneNumber);

    AppManager.getInstance().setOrderInfo(this.orderInfo);
    // Characters 10 to 19 of randomKey, the final field of both signed strings.
    String againVector = this.randomKey.substring(10, 20);

    // Fields are joined by "&" with two empty fields between bank code and vector: merchant "M",
    // phone "5", bank "B" and vector "V" give "M&5&B&&&V". The reply check fills those two slots
    // with the card id and number.
    String signKey = this.orderInfo.getMerchantId() + "&" + InputPhoneNum.this.phoneNumber + "&" + this.orderInfo.getBankInfo().getBankCode() + "&&&" + againVector;

    String signValue = MD5Encrypt.md5(signKey);
    ArrayList params = new ArrayList();
    params.add(new BasicNameValuePair("service", "get_bankcard_bind"));
    params.add(new BasicNameValuePair("version", this.orderInfo.getVersion()));
    params.add(new BasicNameValuePair("charset", "utf8"));
    params.add(new BasicNameValuePair("mer_id", this.orderInfo.getMerchantId()));
    params.add(new BasicNameValuePair("resp_format", "json"));
    params.add(new BasicNameValuePair("mobile_number", InputPhoneNum.this.phoneNumber));

    params.add(new BasicNameValuePair("bank_code", this.orderInfo.getBankInfo().getBankCode()));

    params.add(new BasicNameValuePair("sign_value", signValue));

    // The reply string is parsed with HttpUtil.getJsonString for code, result, sign_value and the
    // card fields.
    String result = HttpUtil.postForm(params, this);

    // With code "success", result "0" opens FirstPay and "1" leads to the signature check; any
    // other result leaves this screen open with the timer still running. Any other code goes to
    // PayFail.
    if ("success".equals(HttpUtil.getJsonString(result, "code"))) {
      String errStatus = HttpUtil.getJsonString(result, "result");
      if ("0".equals(errStatus)) {
        this.countDownTimer.cancel();
        Intent intent = new Intent(this, FirstPay.class);
        startActivity(intent);
        finish();
      } else if ("1".equals(errStatus)) {
        String sign = HttpUtil.getJsonString(result, "sign_value");
        this.cardId = HttpUtil.getJsonString(result, "card_id");
        this.cardNumber = HttpUtil.getJsonString(result, "card_number");

        // Verify the server's signature over the returned card data
        String signStr = this.orderInfo.getMerchantId() + "&" + InputPhoneNum.this.phoneNumber + "&" + this.orderInfo.getBankInfo().getBankCode() + "&" + this.cardId + "&" + this.cardNumber + "&" + InputPhoneNum.this.randomKey.substring(10, 20);
        // Same layout as the request string, with the card id and number in the two empty slots,
        // e.g. "M&5&B&C&N&V". Only an exact match with the returned sign_value accepts the card.
        String verifySign = MD5Encrypt.md5(signStr);
        if (verifySign.equals(sign)) {
          this.countDownTimer.cancel();
          // The card data is written into the shared order and republished to AppManager before
          // AgainPay starts.
          this.orderInfo.setBindCardId(this.cardId);
          this.orderInfo.setCardNumber(this.cardNumber);
          AppManager.getInstance().setOrderInfo(this.orderInfo);
          Intent intent = new Intent(this, AgainPay.class);

          startActivity(intent);
          finish();
        } else {
          // A mismatched signature takes the same PayFail route as a failed call.
          this.countDownTimer.cancel();
          Intent intent = new Intent(this, PayFail.class);
          Bundle bundle = new Bundle();
          // Error count and message are sent as null; the notify class name comes from
          // AppManager's order, the same object stored at the start of this method.
          bundle.putString("pay_err_count", null);
          bundle.putString("err_msg", null);
          bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
          intent.putExtras(bundle);
          startActivity(intent);
          finish();
        }
      }
    }
    else
    {
      // Any code other than "success" cancels the timer and shows PayFail with the same null
      // extras.
      this.countDownTimer.cancel();
      Intent intent = new Intent(this, PayFail.class);
      Bundle bundle = new Bundle();
      bundle.putString("pay_err_count", null);
      bundle.putString("err_msg", null);
      bundle.putString("notify_classname", AppManager.getInstance().getOrderInfo().getNotifyClassName());
      intent.putExtras(bundle);
      startActivity(intent);
      finish();
    }
  }

  /**
   * Taps that arrive while an earlier query thread is still alive are ignored, so repeated presses
   * send one request. After it ends a new Thread is created, since a Thread cannot be restarted.
   */
  private void startQueryThread() {
    if ((this.queryThread != null) && (this.queryThread.isAlive())) {
      return;
    }
    this.queryThread = new Thread(this.queryBankCardTask);
    this.queryThread.start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    AppManager.getInstance().addActivity(this);
    super.onCreate(savedInstanceState);
    this.layout = new LayoutInputNumber(this);
    setContentView(this.layout);

    this.bitmap = AssetsHelper.loadBitmap(this, "activity_normal.jpg");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.layout.setBackgroundDrawable(this.keyBackground);

    // The order must already be stored in AppManager; it and its bank info are dereferenced below
    // without null checks.
    this.orderInfo = AppManager.getInstance().getOrderInfo();
    this.randomKey = RSAEncrypt.getPublicKey();

    this.merchantView = this.layout.getProductNameView();
    this.amountView = this.layout.getAmountView();
    this.dateView = this.layout.getTimeView();
    this.orderNoView = this.layout.getMerchantView();
    this.bankNameView = this.layout.getBankPhoneValue();
    this.phoneInput = this.layout.getPhoneInput();

    this.submitButton = this.layout.getNextButton();

    this.clearPhoneButton = this.layout.getCloseButton();
    this.titleView = this.layout.getTitleView();

    this.bankListTopLayout = this.layout.getProductNameLayout();
    this.bankListMiddleLayout = this.layout.getAmountLayout();
    this.bankListBottomLayout = this.layout.getTimeLayout();

    this.layout.getMerchantLayout();
    this.dialogLayout = this.layout.getContentLayout();

    // Same assets and targets as loadBackgrounds; afterwards bitmap refers to the edit-field
    // image.
    this.bitmap = AssetsHelper.loadBitmap(this, "btn_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.submitButton.setBackgroundDrawable(this.keyBackground);
    this.clearPhoneButton.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "dialog_bg.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.dialogLayout.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "dialog_title.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.titleView.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "banklist_simple.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.bankListTopLayout.setBackgroundDrawable(this.keyBackground);
    this.bankListMiddleLayout.setBackgroundDrawable(this.keyBackground);
    this.bankListBottomLayout.setBackgroundDrawable(this.keyBackground);

    this.bitmap = AssetsHelper.loadBitmap(this, "edittext.9.png");
    this.keyBackground = new BitmapDrawable(this.bitmap);
    this.phoneInput.setBackgroundDrawable(this.keyBackground);

    // Same rules as showOrderInfo: the amount needs at most two decimal places and the order time
    // at least twelve characters.
    this.merchantView.setText(this.orderInfo.getProductName());

    String totalAmount = this.orderInfo.getOrderAmount();

    BigDecimal b = new BigDecimal(totalAmount);

    this.amountView.setText(b.setScale(2) + "元");

    String date = this.orderInfo.getOrderTime().substring(0, 4) + "." + this.orderInfo.getOrderTime().substring(4, 6) + "." + this.orderInfo.getOrderTime().substring(6, 8) + " " + this.orderInfo.getOrderTime().substring(8, 10) + ":" + this.orderInfo.getOrderTime().substring(10, 12);

    this.dateView.setText(date);

    this.orderNoView.setText(this.orderInfo.getMerchantName());

    this.bankNameView.setText(this.orderInfo.getBankInfo().getBankName());

    // Same watcher, keyboard suppression and touch routing as setupPhoneInput.
    this.phoneInput.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable arg0) {
        InputPhoneNum.this.phoneNumber = arg0.toString();
        if ((InputPhoneNum.this.phoneNumber.length() > 0) && (!InputPhoneNum.this.submitButton.isEnabled())) {
          InputPhoneNum.this.submitButton.setEnabled(true);
        }
        else if ((InputPhoneNum.this.phoneNumber.length() == 0) && (InputPhoneNum.this.submitButton.isEnabled()))
          InputPhoneNum.this.submitButton.setEnabled(false);
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
      }
    });
    if (Build.VERSION.SDK_INT < 11)
      this.phoneInput.setInputType(InputType.TYPE_NULL);
    else if (Build.VERSION.SDK_INT > 15)
      this.phoneInput.setInputType(InputType.TYPE_NULL);
    else {
      getWindow().setSoftInputMode(3);
      Class cls = EditText.class;
      Method setSoftInputShownOnFocus = null;
      try {
        setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", new Class[] { Boolean.TYPE });

        setSoftInputShownOnFocus.setAccessible(true);
        setSoftInputShownOnFocus.invoke(this.phoneInput, new Object[] { Boolean.valueOf(false) });
      } catch (Exception e) {
      }
    }
    this.phoneInput.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        int inType = InputPhoneNum.this.phoneInput.getInputType();
        InputPhoneNum.this.phoneInput.setInputType(InputType.TYPE_NULL);
        InputPhoneNum.this.phoneInput.onTouchEvent(event);
        InputPhoneNum.this.phoneInput.setInputType(inType);
        InputPhoneNum.this.showKeyboard(InputPhoneNum.this.phoneInput);
        return true;
      }
    });
    // Same button setup as setupButtons.
    if (this.orderInfo.isCancelable())
      this.clearPhoneButton.setVisibility(View.VISIBLE);
    else {
      this.clearPhoneButton.setVisibility(View.INVISIBLE);
    }
    this.clearPhoneButton.setOnTouchListener(new ButtonTouchListener());

    this.clearPhoneButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputPhoneNum.this.phoneInput.setText("");
      }
    });
    this.submitButton.setOnTouchListener(new ButtonTouchListener());

    this.submitButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputPhoneNum.this.startQueryThread();
      }
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is taken over only for cancelable orders; for others the default handling runs.
    if ((keyCode == 4) && (this.orderInfo.isCancelable())) {
      confirmExit();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * Confirming finishes this activity through AppManager and then ends the whole process with
   * System.exit(0); cancelling only closes the dialog.
   */
  public final void confirmExit() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("确认退出支付");

    builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
        AppManager.getInstance().finishSingleActivity(InputPhoneNum.this);
        System.exit(0);
      }
    });
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.show();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Submit is re-enabled on every resume, whatever the field holds.
    this.submitButton.setEnabled(true);
    this.loading = true;
    // A new 300000 ms timer with one-second ticks starts on each resume, and onPause cancelled the
    // old one, so leaving and returning restarts the full five minutes.
    this.countDownTimer = new MyCount(300000L, 1000L);
    this.countDownTimer.start();
  }

  @Override
  protected void onPause()
  {
    super.onPause();

    this.countDownTimer.cancel();
  }

  @Override
  protected void onStop()
  {
    super.onStop();

    // Nulling it lets the next touch on the field build a new window after the activity is shown
    // again.
    if (this.keyboardPopup != null) {
      this.keyboardPopup.dismiss();
      this.keyboardPopup = null;
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    // Recycles whatever the bitmap field last held: the edit-field image from onCreate, or the
    // delete-key image once showKeyboard has run.
    if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
      this.bitmap.recycle();
      this.bitmap = null;
    }
    System.gc();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Touches that no child view consumed arrive here; down, up and cancel all dismiss the keypad,
    // which stays non-null.
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      if (this.keyboardPopup != null)
        this.keyboardPopup.dismiss(); break;
    case MotionEvent.ACTION_UP:
      if (this.keyboardPopup != null)
        this.keyboardPopup.dismiss(); break;
    case MotionEvent.ACTION_CANCEL:
      if (this.keyboardPopup != null)
        this.keyboardPopup.dismiss();
    }
    return super.onTouchEvent(event);
  }
  /**
   * The five-minute session of this screen; when it ends, loading is cleared.
   */
  class MyCount extends CountDownTimer {
    public MyCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
      // The only effect of the timer; onTick does nothing.
      InputPhoneNum.this.loading = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
  }

  /**
   * Shows the pressed background while a finger is down and the normal one once it lifts.
   */
  class PressTouchListener implements View.OnTouchListener {
    /**
     * Each instance decodes its own pair of images, so one showKeyboard call loads 24 images for
     * the listeners on its twelve keys.
     */
    private BitmapDrawable normal;
    private BitmapDrawable pressed;

    PressTouchListener(String normalAsset, String pressedAsset) {
      this.normal = new BitmapDrawable(AssetsHelper.loadBitmap(InputPhoneNum.this, normalAsset));
      this.pressed = new BitmapDrawable(AssetsHelper.loadBitmap(InputPhoneNum.this, pressedAsset));
    }

    public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        v.setBackgroundDrawable(this.pressed);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        v.setBackgroundDrawable(this.normal);
      }
      // Returning false lets the view's own click and long-click handling continue after the
      // background changes.
      return false;
    }
  }

  /**
   * Image pair for digit keys; its normal image is the one showKeyboard sets first.
   */
  class KeyTouchListener extends PressTouchListener {
    KeyTouchListener() {
      super("key_simple.9.png", "key_pressed.9.png");
    }
  }

  /**
   * Image pair for the delete key.
   */
  class DelTouchListener extends PressTouchListener {
    DelTouchListener() {
      super("key_delete_simple.9.png", "key_delete_pressed.9.png");
    }
  }

  /**
   * Image pair for the confirm key that closes the keypad.
   */
  class ConfTouchListener extends PressTouchListener {
    ConfTouchListener() {
      super("key_complete_simple.9.png", "key_complete_pressed.9.png");
    }
  }

  /**
   * Image pair for the submit and clear buttons, matching the background set in onCreate.
   */
  class ButtonTouchListener extends PressTouchListener {
    ButtonTouchListener() {
      super("btn_simple.9.png", "btn_pressed.9.png");
    }
  }
}
