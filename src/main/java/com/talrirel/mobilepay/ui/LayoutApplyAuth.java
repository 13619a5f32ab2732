/*
 * Builds a full-screen RelativeLayout whose only child is a gray " V 1.1 " label. The label is
 * centered horizontally and pushed down by a 450-pixel top margin. The constructor performs all of
 * this setup itself.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 欢迎页面控件
 * 里面包括UI界面
 */
public class LayoutApplyAuth extends RelativeLayout {
	private TextView versionLabel;

	public LayoutApplyAuth(Context context) {
		super(context);
		this.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		versionLabel = new TextView(context);
		versionLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		// The version text is a fixed literal, not read from package info.
		versionLabel.setText(" V 1.1 ");
		versionLabel.setGravity(Gravity.CENTER);
		versionLabel.setTextColor(Color.GRAY);
		RelativeLayout.LayoutParams versionLabelLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The 450 top margin is in raw pixels, so the label's on-screen position shifts with
		// display density.
		versionLabelLayout.setMargins(0, 450, 0, 0);
		versionLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.addView(versionLabel, versionLabelLayout);
	}

	/**
	 * Repeats the constructor's setup, so running it on an already built instance would add a
	 * second label.
	 */
	private void initViews(Context context) {
		this.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		versionLabel = new TextView(context);
		versionLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		versionLabel.setText(" V 1.1 ");
		versionLabel.setGravity(Gravity.CENTER);
		versionLabel.setTextColor(Color.GRAY);
		RelativeLayout.LayoutParams versionLabelLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		versionLabelLayout.setMargins(0, 450, 0, 0);
		versionLabelLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.addView(versionLabel, versionLabelLayout);
	}
}
