/*
 * Builds a full-screen scrollable screen entirely in code for a payment that could not be
 * completed. It has a background image, a centered icon and a box holding a fixed title, a fixed
 * subtitle and an empty detail line, with a back button under the box. The constructor does all
 * the work through initViews, so every view exists once construction returns. Callers reach only
 * the back button and the detail line, through the two getters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * 付款失败，请稍后再次付款
 * 
 */
public class LayoutPayFail extends ScrollView {

	/**
	 * No click listener is set in this class, so the button does nothing until a caller adds one
	 * through getBackButton.
	 */
	private Button backButton;
	private RelativeLayout rootLayout;
	private ImageView iconView;
	private LinearLayout infoLayout;
	private TextView titleText;
	private TextView subtitleText;
	private TextView detailText;

	private Bitmap infoBitmap;
	private Bitmap buttonBitmap;
 
	/**
	 * 根据传入dp生成px
	 */
	private static int dpToPx(Context context, float dp) {
		// Multiplies by the screen density and adds 0.5 before truncating, so the result rounds to
		// the nearest pixel; for example 45 dp at density 1.5 gives 67.5 + 0.5 = 68 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public LayoutPayFail(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		Bitmap bg = AssetsHelper.loadBitmap(context,"activity_fail.jpg");
		this.setBackgroundDrawable(new BitmapDrawable(bg));

		// A ScrollView takes a single direct child, so every other view is added to rootLayout
		// rather than to this.
		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		this.addView(rootLayout);

		iconView = new ImageView(context);
		// The id 1 is the anchor for infoLayout's BELOW rule. If this id changes without that rule
		// changing, the box loses its anchor and is drawn over the icon.
		iconView.setId(1);

		Bitmap iconBit = AssetsHelper.loadBitmap(context,"wrong.9.png");
		BitmapDrawable iconDrawable = new BitmapDrawable(iconBit);

		iconView.setBackgroundDrawable(iconDrawable);

		RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(
				dpToPx(context, 120), dpToPx(context, 120));

		iconViewParams.setMargins(0, dpToPx(context, 45), 0, 0);
		iconViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		rootLayout.addView(iconView, iconViewParams);

		infoLayout = new LinearLayout(context);
		// The id 2 anchors the back button's BELOW rule at the end of initViews.
		infoLayout.setId(2);
		infoLayout.setOrientation(LinearLayout.VERTICAL);

		infoBitmap = AssetsHelper.loadBitmap(context,"info.9.png");
		BitmapDrawable infoDrawable = new BitmapDrawable(infoBitmap);

		infoLayout.setBackgroundDrawable(infoDrawable);

		// The box is a fixed 180 dp tall. Its children take 20 + 30 dp for the title, 30 dp for
		// the subtitle and 10 + 60 dp for the detail, which is 150 dp and leaves 30 dp spare.
		RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				dpToPx(context, 180));

		infoLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 10),
				dpToPx(context, 10), 0);
		infoLayoutParams.addRule(RelativeLayout.BELOW, 1);

		rootLayout.addView(infoLayout, infoLayoutParams);

		titleText = new TextView(context);

		titleText.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		titleText.setText("抱歉，无法完成付款！");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.BLACK);

		LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				dpToPx(context, 30));

		titleTextParams.setMargins(0, dpToPx(context, 20), 0, 0);

		infoLayout.addView(titleText, titleTextParams);

		subtitleText = new TextView(context);

		subtitleText.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
		subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		subtitleText.setText("请稍后再次付款");
		subtitleText.setGravity(Gravity.CENTER);
		subtitleText.setTextColor(Color.GRAY);

		LinearLayout.LayoutParams subtitleTextParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				dpToPx(context, 30));

		subtitleTextParams.setMargins(dpToPx(context, 10), 0,
				dpToPx(context, 10), 0);

		infoLayout.addView(subtitleText, subtitleTextParams);

		// No text is set here, so this line stays blank until a caller fills it through
		// getDetailText.
		detailText = new TextView(context);

		detailText.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), 0);
		detailText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		detailText.setGravity(Gravity.CENTER);
		detailText.setTextColor(Color.BLACK);

		LinearLayout.LayoutParams detailTextParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				dpToPx(context, 60));

		detailTextParams.setMargins(dpToPx(context, 10), dpToPx(context, 10),
				dpToPx(context, 10), 0);

		infoLayout.addView(detailText, detailTextParams);

		backButton = new Button(context);

		buttonBitmap = AssetsHelper.loadBitmap(context,"btn_simple.9.png");
		BitmapDrawable buttonBackgroundDrawable = new BitmapDrawable(
				buttonBitmap);

		backButton.setBackgroundDrawable(buttonBackgroundDrawable);
		backButton.setText("返回");
		backButton.setPadding(0, 0, 0, 0);
		backButton.setGravity(Gravity.CENTER);
		// With no unit given, this size is in scaled pixels. The labels above use DIP, so only the
		// button text follows the user's font-size setting.
		backButton.setTextSize(20);
		backButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				dpToPx(context, 180), dpToPx(context, 48));

		backButtonParams.setMargins(dpToPx(context, 0), dpToPx(context, 40),
				dpToPx(context, 0), dpToPx(context, 0));
		backButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The button is centered 40 dp under the info box at a fixed 180 by 48 dp.
		backButtonParams.addRule(RelativeLayout.BELOW, 2);

		rootLayout.addView(backButton, backButtonParams);
	}

	/**
	 * 返回按钮，非错误信息
	 */
	public final Button getBackButton() {
		return backButton;
	}

	/**
	 * 详细错误信息
	 */
	public final TextView getDetailText() {
		// Text set on the returned view shows centered and black in the lower part of the info
		// box.
		return detailText;
	}

}
