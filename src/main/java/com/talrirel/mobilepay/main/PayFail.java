/*
 * Shows a payment-failure message built from intent extras and, on the button, hands control to
 * AppManager.finishAllAndStart with the class name from the "notify_classname" extra. onCreate
 * reads the "pay_err_count", "err_msg" and "notify_classname" extras. It sets the text by the same
 * rules as showErrorMessage and loads two button backgrounds for press feedback. The back key is
 * consumed, so the button is the only way out.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutPayFail;
import com.talrirel.mobilepay.util.AssetsHelper;

public class PayFail extends Activity{
	private LayoutPayFail layout;
	private TextView messageView;
	private Button confirmButton;
	/**
	 * Class name passed to finishAllAndStart when the button is clicked; taken from the intent.
	 */
	String notifyClassName;
	/**
	 * payErrCount holds a decimal count as a string and is parsed with Integer; errorMsg, when
	 * present, wins over it.
	 */
	private String payErrCount, errorMsg;
	BitmapDrawable normalBackground, pressedBackground;
	
	/**
	 * A count of 1 or 2 states the chances left out of 3 (1 gives 2 left), a count of 3 gives the
	 * frozen-card text, and other numbers change nothing. The errorMsg step runs last: a message
	 * replaces the text, and with neither a message nor a count the text is blank.
	 */
	private void showErrorMessage(){
		if(payErrCount != null){
			// A value that is not a decimal integer throws NumberFormatException here.
			int i = new Integer(payErrCount).intValue();
			if(i > 0 && i < 3){
				// e.g. a count of 1 gives 3 - 1 = 2 chances left.
				messageView.setText("您已经连续支付失败"+i+"次！\n您还有" + (3-i) + "次机会,之后该卡号将会被冻结,当天不能再次支付,隔天解冻,请谨慎操作");
			}else if(i == 3){
				messageView.setText("您已经连续支付失败"+i+"次！\n该卡号已被冻结,当天不能再次支付,隔天解冻");
			}
		}
		if(errorMsg != null){
			messageView.setText(errorMsg);
		} else if(payErrCount == null){
			messageView.setText("");
		}
	}
	private void bindListeners(){
		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().finishAllAndStart(PayFail.this, notifyClassName);
			}
		});
		this.confirmButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps backgrounds on press and release only; returning false lets the button
				// still handle the touch and fire its click listener.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(pressedBackground);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(normalBackground);
				}
				return false;
			}
			
		});
	}
	protected void onCreate(Bundle savedInstanceState) {
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		this.layout = new LayoutPayFail(this);
		setContentView(layout);
		// The intent must carry extras, as the Bundle is used directly; each value read must be a
		// String or absent.
		Bundle extras = getIntent().getExtras();
		this.payErrCount = (String) extras.get("pay_err_count");
		this.errorMsg = (String) extras.get("err_msg");
		this.notifyClassName = (String) extras.get("notify_classname");
		
		this.confirmButton = this.layout.getBackButton();
		this.messageView = this.layout.getDetailText();
		
		Bitmap normal = AssetsHelper.loadBitmap(this, "btn_simple.9.png");
		this.normalBackground = new BitmapDrawable(normal);
		Bitmap pressed = AssetsHelper.loadBitmap(this, "btn_pressed.9.png");
		this.pressedBackground = new BitmapDrawable(pressed);
		
		// e.g. a count of "3" with an err_msg of "X" first sets the frozen text and then shows
		// "X".
		if(payErrCount != null){
			int i = new Integer(payErrCount).intValue();
			if(i > 0 && i < 3){
				messageView.setText("您已经连续支付失败"+i+"次！\n您还有" + (3-i) + "次机会,之后该卡号将会被冻结,当天不能再次支付,隔天解冻,请谨慎操作");
			}else if(i == 3){
				messageView.setText("您已经连续支付失败"+i+"次！\n该卡号已被冻结,当天不能再次支付,隔天解冻");
			}
		}
		if(errorMsg != null){
			messageView.setText(errorMsg);
		} else if(payErrCount == null){
			messageView.setText("");
		}
		
		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().finishAllAndStart(PayFail.this, notifyClassName);
			}
		});
		this.confirmButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(pressedBackground);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(normalBackground);
				}
				return false;
			}
			
		});
	}
	/**
	 * Consuming the back key keeps the user on this screen until the button is pressed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
