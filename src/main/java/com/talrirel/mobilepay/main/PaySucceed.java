/*
 * Shows the details of a completed payment, read from the order held by the AppManager singleton,
 * in a screen built from LayoutPaySucceed. onCreate registers the activity with AppManager, builds
 * the layout and takes its text views and return button from it. It then loads the normal and
 * pressed button backgrounds from assets, fills in product, amount, time and merchant, and wires
 * the button. Tapping the button asks AppManager to finish its activities and start the class
 * named by the order's notify class name, and the back key is consumed so it does not leave this
 * screen.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutPaySucceed;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.math.BigDecimal;

/**
 * 支付成功页面
 * 显示订单信息，支付成功
 */
public class PaySucceed extends Activity {
	private LayoutPaySucceed layout;
	private TextView orderValue;
	private OrderInfo info;
	private TextView money;
	private TextView time;
	private TextView shop;
	private Button returnButton;
	/**
	 * Normal (bp) and pressed (bp1) backgrounds for the return button, built in onCreate and
	 * swapped by the touch listener.
	 */
	BitmapDrawable bp;
	BitmapDrawable bp1;

	private void showOrderInfo() {
		orderValue.setText(info.getProductName());
		String detailMoney=info.getOrderAmount();
		// setScale(2) without a rounding mode pads the amount, so "12.5" becomes "12.50元", but it
		// throws ArithmeticException if the amount has more than two non-zero decimals.
		BigDecimal  b  =   new  BigDecimal(detailMoney);   		  
		money.setText(b.setScale(2)+"元");
		// The order time must be a digit string of at least 12 characters: chars 0–4 year, 4–6
		// month, 6–8 day, 8–10 hour, 10–12 minute, joined as "YYYY.MM.DD HH:mm"; a shorter string
		// throws StringIndexOutOfBoundsException.
		String showtime=info.getOrderTime().substring(0, 4)+"."+info.getOrderTime().substring(4, 6)+"."+info.getOrderTime().substring(6, 8)
		+" "+info.getOrderTime().substring(8, 10)+":"+info.getOrderTime().substring(10,12);
		time.setText(showtime);
		shop.setText(info.getMerchantName());
	}

	private void bindListeners() {
		returnButton.setOnClickListener(new Button.OnClickListener(){

			public void onClick(View v) {
				// The notify class name is read from AppManager at click time, not cached when the
				// screen was created.
				AppManager.getInstance().finishAllAndStart(PaySucceed.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
				
			}});
		returnButton.setOnTouchListener(new Button.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {

					  v.setBackgroundDrawable(bp1);
					  } else if (action == MotionEvent.ACTION_UP) {
					  v.setBackgroundDrawable(bp);
					  }
					// Returning false leaves the event unconsumed, so the click listener still
					// fires after the background swap.
					return false;
			}});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		switch (keyCode) {
	    // Swallowing the back key keeps the user on this screen until the return button is used.
	    case KeyEvent.KEYCODE_BACK:
	       return true; 
	    default:
	       return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registering with AppManager lets a later finishAllAndStart call close this activity too.
		AppManager.getInstance().addActivity(PaySucceed.this);
		super.onCreate(savedInstanceState);
		layout = new LayoutPaySucceed(this);
		this.setContentView(layout);
		// Every field fill below dereferences this order, so AppManager must already hold one.
		info=AppManager.getInstance().getOrderInfo();
		orderValue=layout.getProductNameValue();
		money=layout.getAmountValue();
		time=layout.getTimeValue();
		shop=layout.getMerchantValue();
		returnButton=layout.getReturnButton();

		Bitmap simple = AssetsHelper.loadBitmap(this,
				"btn_simple.9.png");
		 bp = new BitmapDrawable(simple);
		 Bitmap pressed = AssetsHelper.loadBitmap(this,
					"btn_pressed.9.png");
		 bp1 = new BitmapDrawable(pressed);
		 
		orderValue.setText(info.getProductName());
		String detailMoney=info.getOrderAmount();
		// Same amount and time formatting as showOrderInfo, done inline here.
		BigDecimal  b  =   new  BigDecimal(detailMoney);   		  
		money.setText(b.setScale(2)+"元");
		String showtime=info.getOrderTime().substring(0, 4)+"."+info.getOrderTime().substring(4, 6)+"."+info.getOrderTime().substring(6, 8)
		+" "+info.getOrderTime().substring(8, 10)+":"+info.getOrderTime().substring(10,12);
		time.setText(showtime);
		shop.setText(info.getMerchantName());
		returnButton.setOnClickListener(new Button.OnClickListener(){

			public void onClick(View v) {
				AppManager.getInstance().finishAllAndStart(PaySucceed.this, AppManager.getInstance().getOrderInfo().getNotifyClassName());
				
			}});
		// Press shows bp1 and release restores bp, giving the button a pressed look.
		returnButton.setOnTouchListener(new Button.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {

					  v.setBackgroundDrawable(bp1);
					  } else if (action == MotionEvent.ACTION_UP) {
					  v.setBackgroundDrawable(bp);
					  }
					return false;
			}});

	}
}
