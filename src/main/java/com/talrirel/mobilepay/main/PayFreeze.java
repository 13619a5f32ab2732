/*
 * Shows why a card is frozen, chosen by the "freezeInfo" intent extra, and on button press calls
 * AppManager.finishAllAndStart with the notify class name stored in the shared OrderInfo. The
 * three codes "pay_err_lock", "vld_cd_lock" and "console_lock" each set their own text. Any other
 * value, or none, leaves the layout's text as it is. A touch listener swaps two asset backgrounds
 * for press feedback, and the back key is consumed.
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

import com.talrirel.mobilepay.ui.LayoutPayFreeze;
import com.talrirel.mobilepay.util.AssetsHelper;

public class PayFreeze extends Activity {
	private LayoutPayFreeze layout;
	private Button confirmButton;
	private TextView messageView;
	/**
	 * Lock code from the intent, compared against the three known codes.
	 */
	private String freezeInfo;
	BitmapDrawable normalBackground, pressedBackground;
	
	private void showFreezeMessage(){
		// Calling equals on the literal lets a missing code fall through with no exception.
		if("pay_err_lock".equals(this.freezeInfo)){
			this.messageView.setText("抱歉，您已经连续支付失败三次！\n为了您的用卡安全，该卡已被冻结，隔日解冻");
		} else if("vld_cd_lock".equals(this.freezeInfo)) {
			this.messageView.setText("抱歉，您已经连续输错三次短信验证码！\n为了您的用卡安全，该卡已被冻结，隔日解冻");
		} else if("console_lock".equals(this.freezeInfo)) {
			this.messageView.setText("抱歉，该卡已被冻结，无法完成支付");
		}
	}
	
	private void bindListeners(){
		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The target class comes from the order held by AppManager, not from the intent.
				AppManager.getInstance().finishAllAndStart(PayFreeze.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
			}
		});
		this.confirmButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false below keeps the click listener working after the background
				// swap.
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
		this.layout = new LayoutPayFreeze(this);
		setContentView(layout);
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras; a missing freezeInfo only yields null.
		this.freezeInfo = (String) extras.get("freezeInfo");
		this.messageView = this.layout.getMessageText();
		this.confirmButton = this.layout.getBackButton();
		
		Bitmap normal = AssetsHelper.loadBitmap(this, "btn_simple.9.png");
		this.normalBackground = new BitmapDrawable(normal);
		Bitmap pressed = AssetsHelper.loadBitmap(this, "btn_pressed.9.png");
		this.pressedBackground = new BitmapDrawable(pressed);
		
		// Same three-way choice as showFreezeMessage.
		if("pay_err_lock".equals(freezeInfo)){
			messageView.setText("抱歉，您已经连续支付失败三次！\n为了您的用卡安全，该卡已被冻结，隔日解冻");
		} else if("vld_cd_lock".equals(freezeInfo)) {
			messageView.setText("抱歉，您已经连续输错三次短信验证码！\n为了您的用卡安全，该卡已被冻结，隔日解冻");
		} else if("console_lock".equals(freezeInfo)) {
			messageView.setText("抱歉，该卡已被冻结，无法完成支付");
		}
		
		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppManager.getInstance().finishAllAndStart(PayFreeze.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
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
	 * Back is swallowed so the button is the only exit.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
