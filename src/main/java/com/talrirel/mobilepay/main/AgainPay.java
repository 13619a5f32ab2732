/*
 * Runs a repeat payment with an already bound card: it shows the shared order, takes the card code
 * from a shuffled on-screen number pad and an SMS code, and sends a signed confirm request on a
 * worker thread. Workers never touch views directly; they post message codes to handler, which
 * shows or hides the waiting dialog, re-enables buttons or shows the SMS error. After an accepted
 * confirm, the order state is polled up to three times, 5 s apart, and the outcome picks the
 * result screen started before this one finishes. onResume starts a five-minute timer whose expiry
 * clears payValid, after which confirm leads to the overtime screen.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrirel.mobilepay.ui.LayoutAgainPay;
import com.talrirel.mobilepay.ui.LayoutKeyboard;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.HttpUtil;
import com.talrirel.mobilepay.util.MD5Encrypt;
import com.talrirel.mobilepay.util.RSAEncrypt;
import com.talrirel.mobilepay.util.Validation;
import com.talrirel.mobilepay.view.WaittingDialog;
import com.talrirel.mobilepay.view.WrongInfoDialog;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;

/**
 * 再次支付界面
 */
public class AgainPay extends Activity {
	
	/**
	 * Taken from AppManager in onCreate before anything else reads it; fillOrderInfo, the icon URL
	 * and every request build their values from it.
	 */
	OrderInfo orderInfo;
	/**
	 * Codes understood by handler. By its switch, MSG_SMS_DISABLE_UI turns the SMS button on and
	 * MSG_SMS_RESET turns it off.
	 */
	private static final int MSG_SHOW_WAITING = 0;
	private static final int MSG_HIDE_WAITING = 1;
	private static final int MSG_SMS_ENABLE = 2;
	private static final int MSG_SMS_DISABLE_UI = 3;
	private static final int MSG_SMS_RESET = 4;
	private static final int MSG_PAY_RETRY = 5;
	private TextView titleView;
	private TextView bankCardView;
	private TextView changeCardView;
	private TextView productNameView;
	private TextView amountView;
	private TextView orderTimeView;
	private TextView merchantNameView;
	private ImageView bankIconView;
	/**
	 * Used only to hide the system keyboard whenever the card code field is touched.
	 */
	InputMethodManager inputMethodManager;
	LayoutAgainPay rootLayout;
	/**
	 * Each simple and pressed pair for the two buttons wraps one shared bitmap, built in
	 * initBackgroundDrawables.
	 */
	BitmapDrawable smsButtonSimpleDrawable;
	BitmapDrawable smsButtonPressedDrawable;
	BitmapDrawable confirmButtonSimpleDrawable;
	BitmapDrawable confirmButtonPressedDrawable;
	/**
	 * Key drawables are rebuilt from assets on every showKeyboard call and swapped in by each
	 * key's touch listener.
	 */
	BitmapDrawable key1SimpleDrawable;
	BitmapDrawable key1PressedDrawable;
	BitmapDrawable key2SimpleDrawable;
	BitmapDrawable key2PressedDrawable;
	BitmapDrawable key3SimpleDrawable;
	BitmapDrawable key3PressedDrawable;
	BitmapDrawable key4SimpleDrawable;
	BitmapDrawable key4PressedDrawable;
	BitmapDrawable key5SimpleDrawable;
	/**
	 * Buffer of the field the number pad writes into; showKeyboard replaces it on each call, so
	 * the keys always edit the field last touched.
	 */
	Editable editable;
	BitmapDrawable key5PressedDrawable;
	BitmapDrawable key6SimpleDrawable;
	BitmapDrawable key6PressedDrawable;
	BitmapDrawable key7SimpleDrawable;
	BitmapDrawable key7PressedDrawable;
	BitmapDrawable key8SimpleDrawable;
	BitmapDrawable key8PressedDrawable;
	BitmapDrawable key9SimpleDrawable;
	BitmapDrawable key9PressedDrawable;
	BitmapDrawable key0SimpleDrawable;
	BitmapDrawable key0PressedDrawable;
	BitmapDrawable completeKeySimpleDrawable;
	BitmapDrawable completeKeyPressedDrawable;
	BitmapDrawable deleteKeySimpleDrawable;
	BitmapDrawable deleteKeyPressedDrawable;
	/**
	 * Pay and SMS threads share this one reference, so starting either overwrites the other;
	 * nothing shown joins or interrupts it.
	 */
	Thread worker;
	
	private RelativeLayout topLayout;
	private RelativeLayout middleLayout;
	private RelativeLayout bottomLayout;
	private LinearLayout dialogLayout;
	/**
	 * Scratch field that every asset load reassigns, so onDestroy can recycle only the bitmap
	 * loaded last.
	 */
	Bitmap bitmap;
	
	WaittingDialog waitingDialog = null;
	WrongInfoDialog wrongInfoDialog = null;
	/**
	 * A new popup is built on every press in the card code field; the touch listeners dismiss the
	 * previous one first.
	 */
	PopupWindow keyboardPopup;
	private String logoUrl;
	Button confirmButton;
	Button smsButton;
	Button key1Button;
	Button key2Button;
	Button key3Button;
	Button key4Button;
	Button key5Button;
	Button key6Button;
	Button key7Button;
	Button key8Button;
	Button key9Button;
	Button key0Button;
	Button deleteButton;
	Button completeButton;

	/**
	 * Mirrors of the two inputs, kept current by the TextWatcher in onCreate; they start empty so
	 * the confirm checks see "" before any typing.
	 */
	String cvnValue = "";
	String smsCodeValue = "";
	/**
	 * Comes from RSAEncrypt in onCreate; besides encrypting, characters 10 to 19 of it form the
	 * MD5 signing key, so a key shorter than 20 characters makes substring throw in both requests.
	 */
	String publicKey;
	/**
	 * Written by queryOrderState and read right after it on the same worker thread.
	 */
	String payState;
	
	EditText cvnEdit;
	EditText smsCodeEdit;
	
	/**
	 * A fresh timer is made in every onResume and cancelled in onPause and whenever
	 * MSG_HIDE_WAITING is handled.
	 */
	MyCount payTimer;
	SmsCount smsTimer;
	/**
	 * True from onResume until payTimer finishes; the confirm click reads it to choose between
	 * paying and the overtime screen.
	 */
	boolean payValid;
	
	/**
	 * Built as a field initializer while the activity is constructed on the main thread, so
	 * handleMessage runs there and may touch views.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			// Cancelling the timer here keeps it from flipping payValid after a result screen has
			// already been chosen.
			case MSG_HIDE_WAITING:
				payTimer.cancel();
				dismissWaitingDialog();
				break;
			case MSG_SHOW_WAITING:
				showWaitingDialog();
				break;
			// obj carries the server's err_sms_count string, shown as the dialog's message.
			case MSG_SMS_ENABLE:
				String errMsg = (String) msg.obj;
				showSmsError(errMsg);
				break;
			// Sent by SmsCount.onFinish once the 60-second wait is over, to allow a new code
			// request.
			case MSG_SMS_DISABLE_UI:
				smsButton.setEnabled(true);
				break;
			// Sent by smsRunnable before the request, so the button cannot be tapped again while
			// the countdown runs.
			case MSG_SMS_RESET:
				smsButton.setEnabled(false);
				break;
			// Leaves the payment open for another try: the dialog goes, confirm is usable again
			// and payTimer keeps running.
			case MSG_PAY_RETRY:
				dismissWaitingDialog();
				confirmButton.setEnabled(true);
				break;
			}
		}
	};
	
	/**
	 * Runs on a worker: the waiting dialog is requested from the main thread, then the blocking
	 * confirm and polling happen on this thread.
	 */
	Runnable payRunnable = new Runnable(){
		@Override
		public void run() {
			handler.obtainMessage(MSG_SHOW_WAITING).sendToTarget();
			confirmPay();
		}
	};
	
	/**
	 * 获取验证码线程
	 */
	Runnable smsRunnable = new Runnable(){

		// Disables the SMS button through the handler first, then sends the blocking code request
		// on this worker thread.
		@Override
		public void run() {
			handler.obtainMessage(MSG_SMS_RESET).sendToTarget();
			requestSmsCode();
		}
		
	};
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 48 dp at density 1.5 gives
	 * 72.5, then 72.
	 */
	private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
	
	/**
	 * Uses the views from findLayoutViews and findViews and the button drawables from
	 * initBackgroundDrawables, so it must run after all three.
	 */
	private void applyBackgrounds() {
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "activity_normal.jpg");
		BitmapDrawable rootLayoutDrawable = new BitmapDrawable(bitmap);
		rootLayout.setBackgroundDrawable(rootLayoutDrawable);
		
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "dialog_bg.9.png");
		BitmapDrawable orderContainerDrawable = new BitmapDrawable(bitmap);
		dialogLayout.setBackgroundDrawable(orderContainerDrawable);
		
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "dialog_title.9.png");
		BitmapDrawable titleDrawable = new BitmapDrawable(bitmap);
		titleView.setBackgroundDrawable(titleDrawable);
		
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "banklist_simple.9.png");
		BitmapDrawable infoDrawable = new BitmapDrawable(bitmap);
		// The three info rows share one drawable object.
		topLayout.setBackgroundDrawable(infoDrawable);
		middleLayout.setBackgroundDrawable(infoDrawable);
		bottomLayout.setBackgroundDrawable(infoDrawable);
		
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "edittext.9.png");
		BitmapDrawable cvnDrawable = new BitmapDrawable(bitmap);
		cvnEdit.setBackgroundDrawable(cvnDrawable);
		// Separate drawables over the same bitmap give each field its own drawable instance.
		BitmapDrawable smsCodeDrawable = new BitmapDrawable(bitmap);
		smsCodeEdit.setBackgroundDrawable(smsCodeDrawable);
		
		smsButton.setBackgroundDrawable(smsButtonSimpleDrawable);
		confirmButton.setBackgroundDrawable(confirmButtonSimpleDrawable);
	}
	
	/**
	 * Builds a new popup pad at the bottom of the root layout on each call, labels its digit keys
	 * in shuffled order, and binds every key to edit the buffer of text at its cursor.
	 */
	private void showKeyboard(final EditText text) {
		    editable = text.getEditableText();
	    	LayoutKeyboard keyboardLayout = new LayoutKeyboard(AgainPay.this);
	    	Display display = getWindowManager().getDefaultDisplay();
			View parent = rootLayout.getRootLayout();
			int height = display.getHeight();
			// Heights below 860 px use a sixth of the screen, others 210, and the result is then
			// scaled by density as if it were dp: 800 px gives 133, and at density 1.5 that is 133
			// * 1.5 + 0.5 = 200 px.
			int heightDp = height < 860 ? height / 6 : 210;
			float scale = this.getResources().getDisplayMetrics().density;
			int heightIndp = (int) (heightDp * scale + 0.5f);
			// Created non-focusable, so the field keeps focus and touches outside the pad still
			// reach the activity, such as the SMS field that dismisses it.
			keyboardPopup = new PopupWindow(keyboardLayout, display.getWidth(), heightIndp, false);
			keyboardPopup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			keyboardPopup.update();
			
			key0Button = keyboardLayout.getKey0();
			key1Button = keyboardLayout.getKey1();
			key2Button = keyboardLayout.getKey2();
			key3Button = keyboardLayout.getKey3();
			key4Button = keyboardLayout.getKey4();
			key5Button = keyboardLayout.getKey5();
			key6Button = keyboardLayout.getKey6();
			key7Button = keyboardLayout.getKey7();
			key8Button = keyboardLayout.getKey8();
			key9Button = keyboardLayout.getKey9();
			deleteButton = keyboardLayout.getDeleteButton();
			completeButton = keyboardLayout.getConfirmButton();
			
			// Labels come from generateRandomKeys, so key0Button need not show 0; the click
			// handlers insert the button's label, not its slot number.
			int[] tempvalue = generateRandomKeys();
			key0Button.setText(tempvalue[0] + "");
			key1Button.setText(tempvalue[1] + "");
			key2Button.setText(tempvalue[2] + "");
			key3Button.setText(tempvalue[3] + "");
			key4Button.setText(tempvalue[4] + "");
			key5Button.setText(tempvalue[5] + "");
			key6Button.setText(tempvalue[6] + "");
			key7Button.setText(tempvalue[7] + "");
			key8Button.setText(tempvalue[8] + "");
			key9Button.setText(tempvalue[9] + "");
			
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_complete_simple.9.png");
			completeKeySimpleDrawable = new BitmapDrawable(bitmap);
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_complete_pressed.9.png");
			completeKeyPressedDrawable = new BitmapDrawable(bitmap);
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_delete_simple.9.png");
			deleteKeySimpleDrawable = new BitmapDrawable(bitmap);
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_delete_pressed.9.png");
			deleteKeyPressedDrawable = new BitmapDrawable(bitmap);
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_simple.9.png");
			key1SimpleDrawable = new BitmapDrawable(bitmap);
			key2SimpleDrawable = new BitmapDrawable(bitmap);
			key3SimpleDrawable = new BitmapDrawable(bitmap);
			key4SimpleDrawable = new BitmapDrawable(bitmap);
			key5SimpleDrawable = new BitmapDrawable(bitmap);
			key6SimpleDrawable = new BitmapDrawable(bitmap);
			key7SimpleDrawable = new BitmapDrawable(bitmap);
			key8SimpleDrawable = new BitmapDrawable(bitmap);
			key9SimpleDrawable = new BitmapDrawable(bitmap);
			key0SimpleDrawable = new BitmapDrawable(bitmap);
			bitmap = AssetsHelper.loadBitmap(AgainPay.this, "key_pressed.9.png");
			key1PressedDrawable = new BitmapDrawable(bitmap);
			key2PressedDrawable = new BitmapDrawable(bitmap);
			key3PressedDrawable = new BitmapDrawable(bitmap);
			key4PressedDrawable = new BitmapDrawable(bitmap);
			key5PressedDrawable = new BitmapDrawable(bitmap);
			key6PressedDrawable = new BitmapDrawable(bitmap);
			key7PressedDrawable = new BitmapDrawable(bitmap);
			key8PressedDrawable = new BitmapDrawable(bitmap);
			key9PressedDrawable = new BitmapDrawable(bitmap);
			key0PressedDrawable = new BitmapDrawable(bitmap);
			
			key0Button.setBackgroundDrawable(key0SimpleDrawable);
			key1Button.setBackgroundDrawable(key1SimpleDrawable);
			key2Button.setBackgroundDrawable(key2SimpleDrawable);
			key3Button.setBackgroundDrawable(key3SimpleDrawable);
			key4Button.setBackgroundDrawable(key4SimpleDrawable);
			key5Button.setBackgroundDrawable(key5SimpleDrawable);
			key6Button.setBackgroundDrawable(key6SimpleDrawable);
			key7Button.setBackgroundDrawable(key7SimpleDrawable);
			key8Button.setBackgroundDrawable(key8SimpleDrawable);
			key9Button.setBackgroundDrawable(key9SimpleDrawable);
			deleteButton.setBackgroundDrawable(deleteKeySimpleDrawable);
			completeButton.setBackgroundDrawable(completeKeySimpleDrawable);
			
			// Inserts the label at the selection start of the target field through editable, which
			// is that same field's buffer.
			key0Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key0Button.getText().toString();
					editable.insert(index, value);
				}
				
			});
			// Only swaps the pressed and simple backgrounds; returning false lets the button go on
			// to its normal click handling.
			key0Button.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundDrawable(key0PressedDrawable);
					} else if(event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundDrawable(key0SimpleDrawable);
					}
					return false;
				}
				
			});
			
			// Key1 to key9 repeat the key0 pattern with their own labels and drawables.
			key1Button.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					int index = text.getSelectionStart();
					String value = key1Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key1Button.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundDrawable(key1PressedDrawable);
					} else if(event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundDrawable(key1SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key2Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key2Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key2Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key2PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key2SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key3Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key3Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key3Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key3PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key3SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key4Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key4Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key4Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key4PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key4SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key5Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key5Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key5Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key5PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key5SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key6Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key6Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key6Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key6PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key6SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key7Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key7Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key7Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key7PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key7SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key8Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key8Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key8Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key8PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key8SimpleDrawable);
					}
					return false;
				}
				
			});
			
			key9Button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int index = text.getSelectionStart();
					String value = key9Button.getText().toString();
					editable.insert(index, value);
				}
			});
			key9Button.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if(arg1.getAction() == MotionEvent.ACTION_DOWN) {
						arg0.setBackgroundDrawable(key9PressedDrawable);
					} else if(arg1.getAction() == MotionEvent.ACTION_UP) {
						arg0.setBackgroundDrawable(key9SimpleDrawable);
					}
					return false;
				}
				
			});
			
			deleteButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Removes the character before the cursor; with the cursor at 0 the range
						// starts at -1, delete throws, and the catch leaves the text unchanged.
						int index = text.getSelectionStart() - 1;
						editable.delete(index, index+1);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Clears the whole field; returning false means the release may still run the single
			// delete, which on the now empty field ends in the caught exception.
			deleteButton.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					editable.clear();
					return false;
				}
			});
			deleteButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setBackgroundDrawable(deleteKeyPressedDrawable);   
					} else if(event.getAction() == MotionEvent.ACTION_UP) {
						v.setBackgroundDrawable(deleteKeySimpleDrawable);
					}
					return false;
				}
				
			});
			
			// Only closes the pad; the digits are already in the field through editable.
			completeButton.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					keyboardPopup.dismiss();
				}
			});
			completeButton.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						v.setBackgroundDrawable(completeKeyPressedDrawable);
					}else if(event.getAction()==MotionEvent.ACTION_UP){
						v.setBackgroundDrawable(completeKeySimpleDrawable);
					}
					return false;
				}
				
			});
		
	}
	
	/**
	 * Clearing the SMS field makes the TextWatcher reset smsCodeValue to "", and confirm is
	 * re-enabled so the user can enter a new code.
	 */
	private void showSmsError(String errMsg) {
		wrongInfoDialog = WrongInfoDialog.create(AgainPay.this);
		wrongInfoDialog.setTexts("短信验证码错误", errMsg);
		wrongInfoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		wrongInfoDialog.show();
		smsCodeEdit.setText("");
		confirmButton.setEnabled(true);
	}

	/**
	 * 初始化共用xml
	 */
	private void findLayoutViews() {
		// Fetches the fixed views from LayoutAgainPay; every later setup step reads these fields,
		// so this runs first.
		topLayout = rootLayout.getProductNameRow();
		middleLayout = rootLayout.getAmountRow();
		bottomLayout = rootLayout.getTimeRow();
		dialogLayout = rootLayout.getOrderContainer();
		smsButton = rootLayout.getGetCodeButton();
		confirmButton = rootLayout.getConfirmButton();
		bankCardView = rootLayout.getTipText();
		changeCardView = rootLayout.getOtherCardLink();
		productNameView = rootLayout.getProductNameValue();
		amountView = rootLayout.getAmountValue();
		orderTimeView = rootLayout.getTimeValue();
		merchantNameView = rootLayout.getMerchantValue();
		titleView = rootLayout.getTitleText();
		bankIconView = rootLayout.getBankLogo();
	}
	
	/**
	 * 初始化交互xml
	 */
	private void findViews() {
		// The two inputs the watchers, number pad and confirm checks work on.
		cvnEdit = rootLayout.getCardCodeInput();
		smsCodeEdit = rootLayout.getSmsCodeInput();
	}
	
	/**
	 * Must run before applyBackgrounds, which installs the simple drawables built here.
	 */
	private void initBackgroundDrawables() {
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "btn_simple.9.png");
		smsButtonSimpleDrawable = new BitmapDrawable(bitmap);
		confirmButtonSimpleDrawable = new BitmapDrawable(bitmap);
		bitmap = AssetsHelper.loadBitmap(AgainPay.this, "btn_pressed.9.png");
		smsButtonPressedDrawable = new BitmapDrawable(bitmap);
		confirmButtonPressedDrawable = new BitmapDrawable(bitmap);
	}
	
	private void fillOrderInfo() {
		String productName = orderInfo.getProductName();
		productNameView.setText(productName);
		String orderAmount = orderInfo.getOrderAmount();//金额
		// setScale(2) without a rounding mode pads or keeps two decimals, e.g. "12.5" becomes
		// "12.50"; a value like "1.234" makes it throw ArithmeticException, and a non-number
		// throws NumberFormatException.
		BigDecimal tempamt = new BigDecimal(orderAmount);
		orderAmount = tempamt.setScale(2) + "元";
		amountView.setText(orderAmount);
		// Expects at least twelve digits laid out as year, month, day, hour, minute: characters
		// 0–3, 4–5, 6–7, 8–9 and 10–11 become "YYYY.MM.DD hh:mm"; a shorter string throws.
		String orderTime = orderInfo.getOrderTime().substring(0, 4)
				 +"."+orderInfo.getOrderTime().substring(4, 6)
				 +"."+orderInfo.getOrderTime().substring(6, 8)
				 +" "+orderInfo.getOrderTime().substring(8, 10)
				 +":"+orderInfo.getOrderTime().substring(10, 12);
		orderTimeView.setText(orderTime);
		
		String merchantName = orderInfo.getMerchantName();
		merchantNameView.setText(merchantName);
		
		//银行卡号
		String bankCardNo = orderInfo.getCardNumber();
		bankCardView.setText("银行卡号:           " + bankCardNo);
		// Choosing another card leaves for FirstPay and finishes this screen.
		changeCardView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AgainPay.this, FirstPay.class);
				AgainPay.this.startActivity(intent);
				AgainPay.this.finish();
			}
		});
	}
	
	/**
	 * Binds the SMS and confirm buttons; called last in onCreate because it needs the views and
	 * drawables set up before it.
	 */
	private void setupButtons() {
		smsButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				// With a network the 60-second countdown starts before the request thread; without
				// one only a toast is shown and the button stays as it was.
				if(HttpUtil.isNetworkAvailable(AgainPay.this)){
					smsTimer = new SmsCount(AgainPay.this, 60000, 1000);
					smsTimer.start();

					startSmsThread();
				}else{
		    		Toast.makeText(AgainPay.this, "当前无网络连接,请检查网络配置", Toast.LENGTH_LONG).show();
				}
			}
		});
		smsButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(smsButtonPressedDrawable);
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(smsButtonSimpleDrawable);
				}
				return false;
			}
		});
		confirmButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Checks run in order: empty card code, card code format, empty SMS code, SMS code
				// format; the first failure shows its toast and nothing is sent.
				if(payValid){
					try {
						if("".equals(cvnValue)){
							Toast.makeText(AgainPay.this, "请输入银行卡验证码", Toast.LENGTH_LONG).show();
							confirmButton.setEnabled(true);
						}else if(!Validation.isCvn(cvnValue)){
							Toast.makeText(AgainPay.this, "银行卡CVN格式不对，请重新输入", Toast.LENGTH_LONG).show();
							confirmButton.setEnabled(true);
						}else if("".equals(smsCodeValue)){
							Toast.makeText(AgainPay.this, "请输入短信验证码", Toast.LENGTH_LONG).show();
							confirmButton.setEnabled(true);
						}else if(!Validation.isSmsCode(smsCodeValue)){
							Toast.makeText(AgainPay.this, "短信验证码格式不对，请重新输入", Toast.LENGTH_LONG).show();
							confirmButton.setEnabled(true);
						}else{
							// Disabled before the thread starts so a second tap cannot launch
							// another payment; MSG_PAY_RETRY, showSmsError or the next onResume
							// turn it back on.
							confirmButton.setEnabled(false);
							startPayThread();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// Once the five minutes are over, the waiting dialog is closed and the
					// overtime screen replaces this one.
					handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
					Intent intent = new Intent(AgainPay.this, PayOvertime.class);
					AgainPay.this.startActivity(intent);
					AgainPay.this.finish();
				}
			}
		});
		confirmButton.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(confirmButtonPressedDrawable);
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(confirmButtonSimpleDrawable);
				}
				return false;
			}
		});
	}
	
	private void loadBankIcon() {
		// The URL is the "img" value read from the strings.xml asset with the bank code appended.
		logoUrl = AssetsHelper.readXmlValue(this, "strings.xml", "img") + orderInfo.getBankInfo().getBankCode();
		// The download runs off the main thread, which sets the logo once it has arrived.
		new Thread(new Runnable(){
			@Override
			public void run() {
				final Bitmap bitmap = HttpUtil.downloadBitmap(logoUrl);
				handler.post(new Runnable(){
					@Override
					public void run() {
						bankIconView.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Signs merchant id, mobile number and the key slice joined by "&", e.g. "M1&5550100&k"; the
	 * response is not read, so the only feedback is the SMS itself and the countdown.
	 */
	private void requestSmsCode() {
		String md5key = publicKey.substring(10, 20);
		String signValue = MD5Encrypt.md5(orderInfo.getMerchantId() + "&" + orderInfo.getMobileNumber() + "&" + md5key);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		params.add(new BasicNameValuePair("service", "send_gopay_sms"));
		params.add(new BasicNameValuePair("gopay_order_id", orderInfo.getGopayOrderId()));
		params.add(new BasicNameValuePair("version", orderInfo.getVersion()));
		params.add(new BasicNameValuePair("charset", "utf8"));
		params.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
		params.add(new BasicNameValuePair("resp_format", "json"));
		params.add(new BasicNameValuePair("mobile_number", orderInfo.getMobileNumber()));
		params.add(new BasicNameValuePair("city", orderInfo.getCity()));
		params.add(new BasicNameValuePair("sign_value", signValue));
		HttpUtil.postForm(params, AgainPay.this);
	}
	
	/**
	 * Runs on the pay worker and blocks: it sends the confirm, branches on the reply and ends
	 * every path by either starting a result screen and finishing, or posting MSG_PAY_RETRY.
	 */
	private void confirmPay() {
	    // Both stay null unless a failed reply supplies them, and are passed to PayFail as they
	    // are.
	    String ErrorCount = null;
	    String errmsg = null;
		if(HttpUtil.isNetworkAvailable(AgainPay.this)){
			String cardTypeField = "";
			String cardHolderField = "";
			String identityCode = "";
			String validTime = "";
			String md5key = publicKey.substring(10, 20);
			// The signature covers the plain values, with two empty positions between the bind
			// card id and the card code, e.g. "M1&O1&S&B&&&123&k"; it must be built before the
			// card code is replaced by ciphertext below.
			String signValue = MD5Encrypt.md5(orderInfo.getMerchantId() + "&" + orderInfo.getGopayOrderId() + "&" + orderInfo.getSignData() + "&" + orderInfo.getBindCardId() + "&&&" + cvnValue + "&" + md5key);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			try {
				String mergeOrderId = RSAEncrypt.encrypt(publicKey, orderInfo.getGopayOrderId());
				String bindCardId = RSAEncrypt.encrypt(publicKey, orderInfo.getBindCardId());
				// The field now holds ciphertext until the next edit of either input refreshes it
				// through the TextWatcher.
				cvnValue = RSAEncrypt.encrypt(publicKey, cvnValue);
				params.add(new BasicNameValuePair("service", "mobile_pay_confirm"));
				params.add(new BasicNameValuePair("version", orderInfo.getVersion()));
				params.add(new BasicNameValuePair("charset", "utf8"));
				params.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
				params.add(new BasicNameValuePair("resp_format", "json"));
				params.add(new BasicNameValuePair("mobile_number", orderInfo.getMobileNumber()));
				params.add(new BasicNameValuePair("city", orderInfo.getCity()));
				params.add(new BasicNameValuePair("gopay_order_id", mergeOrderId));
				params.add(new BasicNameValuePair("bind_card_id", bindCardId));
				// Card number, valid date, identity and holder go out empty because the bound card
				// id stands for the card.
				params.add(new BasicNameValuePair("card_number", cardTypeField));
				params.add(new BasicNameValuePair("valid_date", validTime));
				params.add(new BasicNameValuePair("cvn2", cvnValue));
				params.add(new BasicNameValuePair("bank_code", orderInfo.getBankInfo().getBankCode()));
				params.add(new BasicNameValuePair("identity_type", ""));
				params.add(new BasicNameValuePair("identity_code", identityCode));
				params.add(new BasicNameValuePair("card_holder", cardHolderField));
				params.add(new BasicNameValuePair("sms_code", smsCodeValue));
				params.add(new BasicNameValuePair("sign_value", signValue));
				String result = HttpUtil.postForm(params, AgainPay.this);
				String code = HttpUtil.getJsonString(result, "code");
				// code reports whether the call itself succeeded; result carries the payment
				// outcome.
				if("success".equals(code)){
					String confirmResult = HttpUtil.getJsonString(result, "result");
					if("success".equals(confirmResult)){
						//查询订单状态
						Thread.sleep(5*1000);
						queryOrderState();
						if(isFinishing()) return;
						if("success".equals(payState)){
							handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
							Intent intent = new Intent(AgainPay.this, PaySucceed.class);
							AgainPay.this.startActivity(intent);
							AgainPay.this.finish();
							return;
						}else{
							Thread.sleep(5*1000);
							queryOrderState();
							if(isFinishing()) return;
							if("success".equals(payState)){
								handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
								Intent intent = new Intent(AgainPay.this, PaySucceed.class);
								AgainPay.this.startActivity(intent);
								AgainPay.this.finish();
								return;
							}else{
								Thread.sleep(5*1000);
								queryOrderState();
								if(isFinishing()) return;
								if("success".equals(payState)){
									handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
									Intent intent = new Intent(AgainPay.this, PaySucceed.class);
									AgainPay.this.startActivity(intent);
									AgainPay.this.finish();
									return;
								}else if("unknown".equals(payState)){
									handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
									Intent intent = new Intent(AgainPay.this, PayOvertime.class);
									AgainPay.this.startActivity(intent);
									AgainPay.this.finish();
									return;
								}else{
									handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
									Intent intent = new Intent(AgainPay.this, PayFail.class);
									Bundle bundle = new Bundle();
									bundle.putString("pay_err_count", ErrorCount);
									bundle.putString("err_msg", errmsg);
									OrderInfo order = AppManager.getInstance().getOrderInfo();
									String classname = order.getNotifyClassName();
									bundle.putString("notify_classname", classname);
									intent.putExtras(bundle);
									AgainPay.this.startActivity(intent);
									AgainPay.this.finish();
									return;
								}
							}
						}
					}else if("vld_cd_wrong".equals(confirmResult)){
						// A wrong SMS code: the retry message is queued before the error dialog,
						// so the waiting dialog is gone when the error appears.
						String smsErrCount = HttpUtil.getJsonString(result, "err_sms_count");
						// the payment stays open, so its timer goes on
						handler.obtainMessage(MSG_PAY_RETRY).sendToTarget();
						handler.obtainMessage(MSG_SMS_ENABLE, smsErrCount).sendToTarget();
						return;
					}else if("vld_cd_lock".equals(confirmResult)){
						// The three lock results each open PayFreeze with the result name as
						// freezeInfo.
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFreeze.class);
						Bundle bundle = new Bundle();
						bundle.putString("freezeInfo", "vld_cd_lock");
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else if("console_lock".equals(confirmResult)){
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFreeze.class);
						Bundle bundle = new Bundle();
						bundle.putString("freezeInfo", "console_lock");
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else if("pay_err_lock".equals(confirmResult)){
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFreeze.class);
						Bundle bundle = new Bundle();
						bundle.putString("freezeInfo", "pay_err_lock");
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else if("other".equals(confirmResult)){
						// The server's err_msg, when present, goes to PayFail.
						String errMsg = HttpUtil.getJsonString(result, "err_msg");
						if(errMsg!=null)
						   errmsg = errMsg;
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFail.class);
						Bundle bundle = new Bundle();
						bundle.putString("pay_err_count", ErrorCount);
						bundle.putString("err_msg", errmsg);
						OrderInfo order = AppManager.getInstance().getOrderInfo();
						String classname = order.getNotifyClassName();
						bundle.putString("notify_classname", classname);
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else{
						// Any other result reads pay_err_count and opens PayFail with it.
						String PayErrorCount = HttpUtil.getJsonString(result, "pay_err_count");
						if(PayErrorCount!=null)
							ErrorCount = PayErrorCount;
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFail.class);
						Bundle bundle = new Bundle();
						bundle.putString("pay_err_count", ErrorCount);
						bundle.putString("err_msg", errmsg);
						OrderInfo order = AppManager.getInstance().getOrderInfo();
						String classname = order.getNotifyClassName();
						bundle.putString("notify_classname", classname);
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}
				}else{
					// A failed code is handled the same way as an unrecognized result.
					String PayErrorCount = HttpUtil.getJsonString(result, "pay_err_count");
					if(PayErrorCount!=null)
						ErrorCount = PayErrorCount;
					handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
					Intent intent = new Intent(AgainPay.this, PayFail.class);
					Bundle bundle = new Bundle();
					bundle.putString("pay_err_count", ErrorCount);
					bundle.putString("err_msg", errmsg);
					OrderInfo order = AppManager.getInstance().getOrderInfo();
					String classname = order.getNotifyClassName();
					bundle.putString("notify_classname", classname);
					intent.putExtras(bundle);
					AgainPay.this.startActivity(intent);
					AgainPay.this.finish();
					return;
				}
			}catch (Exception e) {
				// Any exception from encryption, the request, parsing or an interrupted sleep
				// returns the screen to the retry state, with the timer still running.
				e.printStackTrace();
				handler.obtainMessage(MSG_PAY_RETRY).sendToTarget();
			}
		}else{
			// Without a network nothing is sent and the overtime screen opens.
			handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
			Intent intent = new Intent(AgainPay.this, PayOvertime.class);
			AgainPay.this.startActivity(intent);
			AgainPay.this.finish();
			return;
		}
	}
	
	/**
	 * 等待支付结果
	 */
	private void waitForPayResult() {
		// Sleeps up to 15 s in total, so it must be called off the main thread; the branches
		// follow the same three-poll rule as confirmPay.
		try {
			Thread.sleep(5*1000);
			queryOrderState();
			if(isFinishing()) return;
			if("success".equals(payState)){
				handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
				Intent intent = new Intent(AgainPay.this, PaySucceed.class);
				AgainPay.this.startActivity(intent);
				AgainPay.this.finish();
				return;
			}else{
				Thread.sleep(5*1000);
				queryOrderState();
				if(isFinishing()) return;
				if("success".equals(payState)){
					handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
					Intent intent = new Intent(AgainPay.this, PaySucceed.class);
					AgainPay.this.startActivity(intent);
					AgainPay.this.finish();
					return;
				}else{
					Thread.sleep(5*1000);
					queryOrderState();
					if(isFinishing()) return;
					if("success".equals(payState)){
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PaySucceed.class);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else if("unknown".equals(payState)){
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayOvertime.class);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}else{
						handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
						Intent intent = new Intent(AgainPay.this, PayFail.class);
						Bundle bundle = new Bundle();
					    String ErrorCount = null ;
						bundle.putString("pay_err_count", ErrorCount);
						String errmsg = null;
						bundle.putString("err_msg", errmsg);
						OrderInfo order = AppManager.getInstance().getOrderInfo();
						String classname = order.getNotifyClassName();
						bundle.putString("notify_classname", classname);
						intent.putExtras(bundle);
						AgainPay.this.startActivity(intent);
						AgainPay.this.finish();
						return;
					}
				}
			}
		} catch (InterruptedException e) {
			// An interrupt ends polling here without sending any message to handler.
			e.printStackTrace();
		}
	
		
	}
	
	/**
	 * 查询支付结果. Without a network it opens PayOvertime and finishes this screen, and the
	 * callers stop polling.
	 */
	final void queryOrderState() {
		// payState becomes "success", the result string, or the failing code, e.g. code "success"
		// with result "unknown" gives "unknown"; this makes the callers' third-poll branch pick
		// PayOvertime.
		if(HttpUtil.isNetworkAvailable(AgainPay.this)){
			String gopay_order_id = orderInfo.getGopayOrderId();
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("service", "get_order_state"));
			params.add(new BasicNameValuePair("version", orderInfo.getVersion()));
			params.add(new BasicNameValuePair("charset", "utf8"));
			params.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
			params.add(new BasicNameValuePair("resp_format", "json"));
			params.add(new BasicNameValuePair("gopay_order_id", gopay_order_id));
			String result = HttpUtil.postForm(params, AgainPay.this);
			String code = HttpUtil.getJsonString(result, "code");
			if("success".equals(code)){
				String resultValue = HttpUtil.getJsonString(result, "result");
				if("success".equals(resultValue)){
					payState = "success";
				}else{
					payState = resultValue;
				}
			}else{
				payState = code;
			}
		}else{
			handler.obtainMessage(MSG_HIDE_WAITING).sendToTarget();
			Intent intent = new Intent(AgainPay.this, PayOvertime.class);
			AgainPay.this.startActivity(intent);
			AgainPay.this.finish();
			return;
		}
	}
	
	/**
	 * 弹出支付等待进度条
	 */
	private void showWaitingDialog() {
		// A new dialog is made on each call; the message is set through a static method, so it
		// applies to the class, not to this instance.
		waitingDialog = new WaittingDialog(AgainPay.this);
		waitingDialog.initDialog();
		WaittingDialog.setMessage("支付进行中，请耐心等待结果......");
		waitingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		waitingDialog.showDialog();
	}
	
	/**
	 * 销毁支付等待进度条
	 */
	final void dismissWaitingDialog() {
		// The null check and reset make repeated calls harmless, as from both MSG_HIDE_WAITING and
		// onDestroy.
		if(waitingDialog!=null){
			waitingDialog.dismissDialog();
			waitingDialog = null;
		}
	}
	
	/**
	 * Each call starts a new thread; the confirm button being disabled beforehand is what keeps
	 * payments from overlapping.
	 */
	private void startPayThread(){
		worker = new Thread(payRunnable);
		worker.start();
	}
	
	private void startSmsThread(){
		worker = new Thread(smsRunnable);
		worker.start();
	}
	
	/**
	 * Returns a shuffle of 0–9 by rejection: unfilled slots hold 0, so a nonzero draw is kept only
	 * if no slot has it, and later 0 draws match a default 0 and are redrawn; e.g. draws 3, 3, 0,
	 * 7 give slot0 = 3, slot1 rejects 3 then keeps 0, slot2 = 7.
	 */
	static int[] generateRandomKeys() {
		Random r = new Random();
		boolean isFindZero = true;
		boolean isRepeat = false;
		int[] keys = new int[10];
		for(int i=0; i<10; i++) {
			boolean isFinish = true;
			while (isFinish) {
				int tempValue = r.nextInt(10);
				// the first 0 drawn leaves the slot at its default 0
				if(tempValue == 0 && isFindZero) {
					isFindZero = false;
					isFinish = false;
				}
				// isRepeat ends true only when no slot matched, meaning the value is new and may
				// be stored.
				for(int key : keys) {
					if(tempValue == key) {
						isRepeat = false;
						break;
					} else {
						isRepeat = true;
					}
				}
				if(isRepeat) {
					keys[i] = tempValue;
					break;
				}
			}
		}
		return keys;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hiding the system keyboard from the start leaves the card code to the custom pad.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Registered with AppManager, which also holds the order read below.
		AppManager.getInstance().addActivity(this); 
		super.onCreate(savedInstanceState);
		
		// Network or disk access on the main thread is only logged; a leaked SQLite object kills
		// the process.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());

		//初始化共用xml
		rootLayout = new LayoutAgainPay(this);
		// The layout must be set before the views are fetched from rootLayout below.
		setContentView(rootLayout);
		
		//查询订单信息
		orderInfo = AppManager.getInstance().getOrderInfo();
		
		//获取RSA公钥
		publicKey = RSAEncrypt.getPublicKey();
		
		findLayoutViews();
		
		//初始化交互xml
		findViews();
		
		//初始化背景素材
		initBackgroundDrawables();
		applyBackgrounds();
		
		fillOrderInfo();
		
		//加载银行ICON
		loadBankIcon();
		
		//设置交互事件
		TextWatcher textWatcher = new TextWatcher(){
			// Both fields are reread on every change to either, so cvnValue and smsCodeValue
			// always match what is shown.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				cvnValue = cvnEdit.getText().toString();
				smsCodeValue = smsCodeEdit.getText().toString();
			}
			@Override
			public void afterTextChanged(Editable s) {
				cvnValue = cvnEdit.getText().toString();
				smsCodeValue = smsCodeEdit.getText().toString();
			}
		};
		cvnEdit.addTextChangedListener(textWatcher);
		smsCodeEdit.addTextChangedListener(textWatcher);
		// Touching the SMS field closes the number pad; that field uses the system keyboard.
		smsCodeEdit.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(keyboardPopup!=null){
						keyboardPopup.dismiss();
					}
				}
				return false;
			}
		});
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Below API 11 and above 15 the card field takes no input type, so no system keyboard
		// opens; from 11 to 15 setSoftInputShownOnFocus(false) is called by reflection, and any
		// failure is ignored.
		if (android.os.Build.VERSION.SDK_INT < 11) {
			cvnEdit.setInputType(InputType.TYPE_NULL);
		} else if (android.os.Build.VERSION.SDK_INT > 15) {
			cvnEdit.setInputType(InputType.TYPE_NULL);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;  
	            Method setSoftInputShownOnFocus;
	            setSoftInputShownOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);  
	            setSoftInputShownOnFocus.setAccessible(true);  
	            setSoftInputShownOnFocus.invoke(cvnEdit, false); 
			} catch (Exception e) {
			}
		}
		// Every press hides the system keyboard, drops the old pad and shows a new one with a
		// fresh random key order.
		cvnEdit.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				inputMethodManager.hideSoftInputFromWindow(cvnEdit.getWindowToken(), 0);
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(keyboardPopup!=null){
						keyboardPopup.dismiss();
					}
					showKeyboard(cvnEdit);
				}
				return false;
			}
		});
		
		setupButtons();
	}

	@Override
	protected void onDestroy() { 
		super.onDestroy();
		// Dialog and popup are closed so no window outlives the activity.
		dismissWaitingDialog();
		if(keyboardPopup!=null){
			keyboardPopup.dismiss();
		}
		// Only the bitmap held in the scratch field is recycled; drawables built from earlier
		// loads keep theirs.
		if ((bitmap != null) && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the full five-minute window and makes confirm usable again.
		confirmButton.setEnabled(true);
		payValid = true;
		payTimer = new MyCount(AgainPay.this, 5*60*1000, 1000);
		payTimer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// payValid keeps its value; only the countdown stops until the next onResume.
		payTimer.cancel();
	}

	/**
	 * 300秒支付有效时间
	 */
	static class MyCount extends CountDownTimer {
		private AgainPay pay;
		
		public MyCount(AgainPay pay, long millisInFuture, long countDownInterval) {
			super(5*60*1000, 1000); 
			this.pay = pay;
		}
		
		@Override
		public void onFinish() {
			// Runs on the main thread, where the timer was started, and makes the next confirm tap
			// open the overtime screen.
			pay.payValid = false;
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	/**
	 * 60秒获取验证码有效时间
	 */
	static class SmsCount extends CountDownTimer {
		
		private AgainPay pay;
		
		public SmsCount(AgainPay pay, long millisInFuture, long countDownInterval) {
			super(1*60*1000, 1000);
			this.pay = pay;
		}
		
		@Override
		public void onFinish() {
			pay.smsButton.setText("获取验证码");
			pay.handler.obtainMessage(MSG_SMS_DISABLE_UI).sendToTarget();
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			pay.smsButton.setText("获取验证码" + millisUntilFinished / 1000 +"(s)");
		}
	}
}
