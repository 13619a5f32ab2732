/*
 * Lays out one bank-list row as two stacked TextViews: a gray, shadowed title 30dp tall above a
 * black subtitle 40dp tall, both vertically centered. Callers set the texts through the two
 * getters.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 银行列表选项布局
 *
 */
public class LayoutBankListItem extends LinearLayout {

	private TextView titleView;

	private TextView subtitleView;
	
	/**
	 * Rounds dp to the nearest pixel by adding 0.5 before truncation; for example, 10dp at density
	 * 1.5 gives 15.5 and becomes 15.
	 */
	private static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public LayoutBankListItem(Context context) {
		super(context);
		this.initViews(context);
	}

	private void initViews(Context context) {
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOrientation(VERTICAL);
		this.titleView = new TextView(context);
		// setTextSize(float) uses scaled pixels (sp), so the 18 and 16 sizes follow the user's
		// font-size setting.
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		// A 5dp left indent for the title against 10dp for the subtitle, so the subtitle sits
		// further in.
		titleView.setPadding(
				dpToPx(context,5),
				dpToPx(context, 0),
				dpToPx(context,0),
				dpToPx(context, 0));
		titleView.setTextColor(Color.GRAY);
		// A black shadow of radius 1, offset one pixel right and down, behind the gray title text.
		titleView.setShadowLayer((float) 1.0, 1, 1, Color.BLACK);
		LinearLayout.LayoutParams titleViewLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				dpToPx(context,30));
		this.addView(titleView, titleViewLayout);

		this.subtitleView = new TextView(context);
		subtitleView.setTextSize(16);
		subtitleView.setGravity(Gravity.CENTER_VERTICAL);
		subtitleView.setPadding(
				dpToPx(context,10),
				dpToPx(context, 0),
				dpToPx(context,0),
				dpToPx(context, 0));
		subtitleView.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams briefViewLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				dpToPx(context,40));
		this.addView(subtitleView, briefViewLayout);

	}
	
	public final TextView getTitleView() {
		return titleView;
	}

	public final TextView getSubtitleView() {
		return subtitleView;
	}
}
