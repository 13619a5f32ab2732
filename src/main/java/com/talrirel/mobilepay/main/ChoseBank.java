/*
 * Builds the quick bank-choice screen from the order that AppManager holds. It filters and sorts
 * the order's bank list, fills up to six fixed rows with a name, a background and a downloaded
 * logo, and wires the buttons. The order object is shared, so a row click changes the order's
 * selected bank in place before the next screen reads it. The touch listener on the other-bank
 * button swaps between the two drawables loaded in onCreate.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutChoseBank;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.HttpUtil;
import com.talrirel.mobilepay.util.IdxComparator;
import com.talrirel.mobilepay.vo.BankInfo;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择银行页面
 * Shows the banks of the order's list whose display field is "1", in idx order, one on each of
 * the six rows. A row writes its bank into the order and opens InputPhoneNum; the other button
 * opens MoreBanks; the close button closes all screens and starts the order's notify class.
 */
public class ChoseBank extends Activity {
	/**
	 * Custom view that supplies the six name and icon rows and the title, close and other-bank
	 * widgets.
	 */
	private LayoutChoseBank layout;
	OrderInfo orderInfo;
	/**
	 * Banks whose display flag is "1", sorted by IdxComparator; only the first six entries get a
	 * row.
	 */
	ArrayList shownBanks = new ArrayList();
	/**
	 * Loaded once in onCreate and swapped by the touch listener, so the button never decodes an
	 * image during a touch.
	 */
	BitmapDrawable normalBackground, pressedBackground;

	protected void onCreate(Bundle savedInstanceState) {
		// Registered first, so that finishAllAndStart from the close button also finishes this
		// screen.
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		layout = new LayoutChoseBank(this);
		setContentView(layout);
		// The order comes from AppManager, not from the intent, and must be set before this screen
		// opens because every later step reads its bank list.
		orderInfo = AppManager.getInstance().getOrderInfo();

		layout.setBackgroundDrawable(new BitmapDrawable(AssetsHelper.loadBitmap(this, "activity_normal.jpg")));
		layout.getTitleTextView().setBackgroundDrawable(new BitmapDrawable(AssetsHelper.loadBitmap(this, "title.9.png")));
		layout.getCloseButton().setBackgroundDrawable(new BitmapDrawable(AssetsHelper.loadBitmap(this, "btn_close.9.png")));
		normalBackground = new BitmapDrawable(AssetsHelper.loadBitmap(this, "btn_simple.9.png"));
		pressedBackground = new BitmapDrawable(AssetsHelper.loadBitmap(this, "btn_pressed.9.png"));

		// Banks with any other display value, including null, are left out; the literal's equals
		// is called, so a null flag cannot throw here.
		for (int i = 0; i < orderInfo.getBankList().size(); i++) {
			BankInfo bank = (BankInfo) orderInfo.getBankList().get(i);
			if ("1".equals(bank.getDisplay())) {
				shownBanks.add(bank);
			}
		}
		// Sorting after the filter means idx order decides which six banks fill the rows.
		Collections.sort(shownBanks, new IdxComparator());

		TextView[] names = { layout.getBankName1(), layout.getBankName2(), layout.getBankName3(),
				layout.getBankName4(), layout.getBankName5(), layout.getBankName6() };
		ImageView[] icons = { layout.getBankIcon1(), layout.getBankIcon2(), layout.getBankIcon3(),
				layout.getBankIcon4(), layout.getBankIcon5(), layout.getBankIcon6() };
		String logoUrl = AssetsHelper.readXmlValue(this, "strings.xml", "img");
		BitmapDrawable rowBackground = new BitmapDrawable(AssetsHelper.loadBitmap(this, "banklist_simple.9.png"));
		// The loop stops at whichever list ends first. With 4 shown banks, rows 5 and 6 keep their
		// layout defaults and get no click listener; with 9, banks 7 to 9 get no row.
		for (int i = 0; i < names.length && i < shownBanks.size(); i++) {
			// Final so that the row's click listener can capture this bank.
			final BankInfo bank = (BankInfo) shownBanks.get(i);
			names[i].setText(bank.getBankName());
			names[i].setBackgroundDrawable(rowBackground);
			// The logo address is the img value read from strings.xml in assets with the bank code
			// appended; the download runs inside onCreate, once per row.
			icons[i].setImageBitmap(HttpUtil.downloadBitmap(logoUrl + bank.getBankCode()));
			names[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Copies the name and code into the order's existing bank object instead of
					// replacing it, so InputPhoneNum sees the choice through the shared order.
					orderInfo.getBankInfo().setBankName(bank.getBankName());
					orderInfo.getBankInfo().setBankCode(bank.getBankCode());
					startActivity(new Intent(ChoseBank.this, InputPhoneNum.class));
				}
			});
		}

		Button otherBankButton = layout.getOtherBankButton();
		otherBankButton.setBackgroundDrawable(normalBackground);
		otherBankButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ChoseBank.this, MoreBanks.class));
			}
		});
		// ACTION_DOWN shows the pressed image and ACTION_UP restores the normal one; other
		// actions, such as a cancel, leave the current image in place.
		otherBankButton.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackgroundDrawable(pressedBackground);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackgroundDrawable(normalBackground);
				}
				// Returning false leaves the event unconsumed, so the click listener above still
				// runs.
				return false;
			}
		});
		layout.getCloseButton().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Closes every registered screen and starts the class named by the order's notify
				// class name.
				AppManager.getInstance().finishAllAndStart(ChoseBank.this, orderInfo.getNotifyClassName());
			}
		});
	}
}
