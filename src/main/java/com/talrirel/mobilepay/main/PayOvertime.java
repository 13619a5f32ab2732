/*
 * Timeout screen, started by MoreBanks when a bank is tapped after its five-minute session has run
 * out. Its one button calls AppManager.finishAllAndStart with the notify class name from the
 * shared OrderInfo, so that order must still be held by AppManager. The button swaps between two
 * asset backgrounds on press and release, and the back key is consumed so the button is the only
 * exit.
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

import com.talrirel.mobilepay.ui.LayoutPayOvertime;
import com.talrirel.mobilepay.util.AssetsHelper;

public class PayOvertime extends Activity {
	private LayoutPayOvertime layout;
	private Button confirmButton;
	BitmapDrawable normalBackground, pressedBackground;
	
	/**
	 * Wires the same click and press-feedback listeners that onCreate sets up.
	 */
	private void bindListeners(){
		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppManager.getInstance().finishAllAndStart(PayOvertime.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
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
				// Returning false lets the button go on to fire its click listener.
				return false;
			}
			
		});
	}
	protected void onCreate(Bundle savedInstanceState) {
		// Registered with AppManager before super.onCreate; the layout is then built in code and
		// its back button fetched.
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		this.layout = new LayoutPayOvertime(this);
		setContentView(layout);

		this.confirmButton = this.layout.getBackButton();
		
		Bitmap normal = AssetsHelper.loadBitmap(this, "btn_simple.9.png");
		this.normalBackground = new BitmapDrawable(normal);
		Bitmap pressed = AssetsHelper.loadBitmap(this, "btn_pressed.9.png");
		this.pressedBackground = new BitmapDrawable(pressed);

		this.confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppManager.getInstance().finishAllAndStart(PayOvertime.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
