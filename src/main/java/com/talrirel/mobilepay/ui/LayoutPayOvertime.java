/*
 * Builds a full-screen scrollable screen in code with a background image, a box holding a fixed
 * two-line message, and a back button beneath it. The constructor creates every view through
 * initViews. Only the back button is exposed, so callers can attach a click handler but cannot
 * change the message.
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
 * 网络超时提示界面
 * 
 */
public class LayoutPayOvertime extends ScrollView {
	private TextView messageText;
	private Button backButton;

	/**
	 * The ScrollView takes one direct child, so the message and the button are added to this
	 * layout instead.
	 */
	private RelativeLayout rootLayout;

	private Bitmap infoBitmap;
	private Bitmap buttonBitmap;

	/**
	 * 根据传入dp生成px
	 */
	private static int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel; 10 dp at density 1.5 gives
		// 15.5, which truncates to 15 px.
		return (int) (dp * scale + 0.5f);
	}

	public LayoutPayOvertime(Context context) {
		super(context);

		initViews(context);
	}

	private void initViews(Context context) {
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		Bitmap bg = AssetsHelper.loadBitmap(context,"activity_overtime.jpg");
		this.setBackgroundDrawable(new BitmapDrawable(bg));

		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		this.addView(rootLayout);

		messageText = new TextView(context);
		// The back button's BELOW rule refers to this id 1 to sit under the message.
		messageText.setId(1);

		infoBitmap = AssetsHelper.loadBitmap(context,"info.9.png");
		BitmapDrawable infoDrawable = new BitmapDrawable(infoBitmap);

		messageText.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
		messageText.setBackgroundDrawable(infoDrawable);

		messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		// The newline splits the message into two lines. Gravity centers both lines inside the
		// fixed 160 dp box, and the box has 10 dp of padding at each side.
		messageText.setText("网络超时，无法付款！\n如发生重复支付，请联系商户退款");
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
		// This size has no unit and so is in scaled pixels, while the message uses DIP.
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

}
