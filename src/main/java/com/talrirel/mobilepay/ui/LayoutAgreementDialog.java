/*
 * Builds the content view of the service-agreement dialog as a vertical stack, with a title bar
 * above a scrolling text area. The title bar is a RelativeLayout holding a cancel button on the
 * left, a centered title and a confirm button on the right. All backgrounds are nine-patch images
 * loaded through AssetsHelper. The class sets no listeners and no agreement text: callers take the
 * two buttons and the content TextView from the getters and fill them in.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * 服务协议弹出窗口布局
 */
public class LayoutAgreementDialog extends LinearLayout {

	private RelativeLayout titleBar;

	private TextView agreementView;

	private Button cancelButton;

	private Button confirmButton;

	private TextView contentView;

	private ScrollView scrollView;

	private Bitmap buttonBitmap;

	/**
	 * Multiplies by screen density and adds 0.5 before truncating, so values round to the nearest
	 * pixel; for example, 13dp at density 1.5 gives 19.5 + 0.5 = 20.
	 */
	private static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 控件初始化
	 */
	public LayoutAgreementDialog(Context context) {
		super(context);
		this.initViews(context);
	}

	private void initViews(Context context) {
		this.setOrientation(VERTICAL);
		LinearLayout.LayoutParams paramsWLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The horizontal margins are raw -50 pixels, not passed through dpToPx, while the top and
		// bottom margins are 100dp each.
		paramsWLayout.setMargins(-50, dpToPx(context,100), -50, dpToPx(context,100));
		this.setLayoutParams(paramsWLayout);
		/*弹出窗口背景init**/
		Bitmap dialog = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
		this
				.setBackgroundDrawable(new BitmapDrawable(dialog));
		/*弹出窗口标题栏背景init**/
		this.titleBar=new RelativeLayout(context);
		Bitmap dialogtitle = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
		titleBar.setBackgroundDrawable(new BitmapDrawable(dialogtitle));
		// A 50dp title bar spanning the dialog's full width.
		RelativeLayout.LayoutParams titleBarLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				dpToPx(context,50));
		this.addView(titleBar,titleBarLayout);
		/*弹出窗口标题栏左侧按钮init**/
		this.cancelButton=new Button(context);
		this.cancelButton.setPadding(0, 0, 0, 0);
		this.cancelButton.setText("取消");
		this.cancelButton.setTextColor(Color.BLACK);
		this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		this.cancelButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		// buttonBitmap is reloaded for each button, and each button gets its own BitmapDrawable
		// wrapping it.
		buttonBitmap = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		this.cancelButton.setBackgroundDrawable(new BitmapDrawable(buttonBitmap));
		this.cancelButton.setGravity(Gravity.CENTER);
		// The cancel button is 40×30dp, 10dp from the left edge and vertically centered; the
		// confirm button below mirrors this on the right.
		RelativeLayout.LayoutParams buttongoBackParams = new RelativeLayout.LayoutParams(
				dpToPx(context,40),
				dpToPx(context,30));
		buttongoBackParams.setMargins(dpToPx(context,10), 0, 0, 0);
		buttongoBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttongoBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.titleBar.addView(cancelButton, buttongoBackParams);
		/*弹出窗口标题init**/
		this.agreementView=new TextView(context);
		this.agreementView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		this.agreementView.setText("《国付宝快捷支付服务协议》");
		this.agreementView.setGravity(Gravity.CENTER_VERTICAL);
		this.agreementView.setTextColor(Color.BLACK);
		// The title is as tall as the bar (50dp) with vertical-center gravity, so its text sits in
		// the middle of the bar, and CENTER_HORIZONTAL places it between the two buttons.
		RelativeLayout.LayoutParams agreementLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				dpToPx(context,50));
		agreementLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.titleBar.addView(agreementView, agreementLayout);
		/*弹出窗口标题栏右侧按钮init**/
		this.confirmButton = new Button(context);
		this.confirmButton.setPadding(0, 0, 0, 0);
		this.confirmButton.setText("确定");
		this.confirmButton.setTextColor(Color.BLACK);
		this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		buttonBitmap = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		this.confirmButton.setBackgroundDrawable(new BitmapDrawable(
				buttonBitmap));
		this.confirmButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams buttongoPayParams = new RelativeLayout.LayoutParams(
				dpToPx(context,40),
				dpToPx(context,30));
		buttongoPayParams.setMargins(0,0, dpToPx(context,10), 0);
		buttongoPayParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttongoPayParams.addRule(RelativeLayout.CENTER_VERTICAL);
		this.titleBar.addView(confirmButton, buttongoPayParams);
		/*协议内容显示区域init**/
		scrollView=new ScrollView(context);//滚动布局
		// LayoutParams here is the inherited LinearLayout.LayoutParams. FILL_PARENT lets the
		// scroll area take the height left under the title bar.
		scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scrollView.setPadding(dpToPx(context,2),0, dpToPx(context,2), dpToPx(context,5));
		this.addView(scrollView);//滚动效果
		contentView=new TextView(context);
		// The only child of the ScrollView, so long agreement text scrolls vertically inside it.
		contentView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		contentView.setPadding(dpToPx(context,3), dpToPx(context,3), dpToPx(context,3), dpToPx(context,3));
		contentView.setTextColor(Color.BLACK);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		scrollView.addView(contentView);
	}

	/**
	 * Each getter returns the single instance created in initViews.
	 */
	public final Button getCancelButton() {
		return cancelButton;
	}

	public final Button getConfirmButton() {
		return confirmButton;
	}
	public final TextView getContentView() {
		return contentView;
	}
}
