/*
 * Builds a full-screen scrollable screen in code: a background image, one message box whose text
 * is left empty and a back button beneath it. The constructor creates every view through
 * initViews. Callers then put the message in through getMessageText and attach a click handler
 * through getBackButton.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * 订单冻结提示界面
 * 
 */
public class LayoutPayFreeze extends ScrollView {

	private TextView messageText;
	private Button backButton;

	/**
	 * This is the single direct child the ScrollView allows; the message and the button are both
	 * laid out inside it.
	 */
	private RelativeLayout rootLayout;

	private Bitmap infoBitmap;
	private Bitmap buttonBitmap;

	/**
	 * 根据传入dp生成px
	 */
	private static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel by adding 0.5 before truncating; 80 dp at density 2 gives
		// 160.5, which truncates to 160 px.
		return (int) (dp * scale + 0.5f);
	}

	public LayoutPayFreeze(Context context) {
		super(context);

		initViews(context);
	}

	private void initViews(Context context) {
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		Bitmap bg = AssetsHelper.loadBitmap(context,"activity_freeze.jpg");
		this.setBackgroundDrawable(new BitmapDrawable(bg));

		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		this.addView(rootLayout);

		messageText = new TextView(context);
		// Id 1 is what the back button's BELOW rule points at, so the two must stay in step.
		messageText.setId(1);

		infoBitmap = AssetsHelper.loadBitmap(context,"info.9.png");
		BitmapDrawable infoDrawable = new BitmapDrawable(infoBitmap);

		messageText.setPadding(dpToPx(context, 5), 0, dpToPx(context, 5), 0);
		messageText.setBackgroundDrawable(infoDrawable);

		// The code sets no text, so the box is blank until a caller sets it. Whatever is set is
		// centered inside the fixed 160 dp box with 5 dp of padding at each side.
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		messageText.setGravity(Gravity.CENTER);
		messageText.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams messageTextParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, dpToPx(context, 160));

		messageTextParams.setMargins(dpToPx(context, 10), dpToPx(context, 80), dpToPx(context, 10), 0);
		messageTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		rootLayout.addView(messageText, messageTextParams);

		backButton = new Button(context);

		buttonBitmap = AssetsHelper.loadBitmap(context,"btn_simple.9.png");
		BitmapDrawable buttonBackgroundDrawable = new BitmapDrawable(buttonBitmap);

		backButton.setBackgroundDrawable(buttonBackgroundDrawable);
		backButton.setText("返回");
		backButton.setPadding(0, 0, 0, 0);
		backButton.setGravity(Gravity.CENTER);
		// Without a unit this is in scaled pixels, unlike the DIP size of the message above.
		backButton.setTextSize(20);
		backButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(dpToPx(context,
				180), dpToPx(context, 48));

		backButtonParams.setMargins(dpToPx(context, 0), dpToPx(context, 40), dpToPx(context, 0), dpToPx(context, 0));
		backButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Places the button 40 dp below the message box and centered, at a fixed 180 by 48 dp.
		backButtonParams.addRule(RelativeLayout.BELOW, 1);

		rootLayout.addView(backButton, backButtonParams);
	}

	/**
	 * 返回按钮，非错误信息
	 */
	public final Button getBackButton() {
		return backButton;
	}

	/**
	 * 冻结信息
	 */
	public final TextView getMessageText() {
		return messageText;
	}

}
