/*
 * Builds a vertical 202dp panel: a 40dp title, a 120dp block holding a short message above a
 * larger detail area, and a 40dp close button. The title has fixed text, the message and detail
 * views start empty, and the button has no listener. A caller sets the texts and click handling
 * through the getters after construction. Every size goes through dpToPx and every text size uses
 * dip units, so the layout does not change with the user's font scale.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutWrongInfoDialog extends LinearLayout
{

	private TextView titleView;
	private TextView messageView;
	private TextView detailView;
	private Button closeButton;
	private LinearLayout contentLayout;

	public LayoutWrongInfoDialog(Context context)
	{
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		// The children take 40 + 120 + 40 = 200dp, which leaves 2dp of this 202dp panel empty
		// below the button.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 202F)));
		titleView = new TextView(context);
		titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F)));
		titleView.setText("\u9519\u8BEF\u63D0\u793A\u4FE1\u606F");
		// This panel sets no background of its own.
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// 120dp is exactly the 30dp message plus the 90dp detail, so the two views fill the block
		// with no gap.
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 120F)));
		addView(contentLayout);
		messageView = new TextView(context);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 30F)));
		// The 50dp side padding narrows the message to the panel width minus 100dp, much narrower
		// than the detail text's 10dp padding allows.
		messageView.setPadding(dpToPx(context, 50F), 0, dpToPx(context, 50F), 0);
		messageView.setTextColor(Color.BLACK);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		// The message sits on the bottom edge, just above
		// the detail text.
		messageView.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		contentLayout.addView(messageView);
		detailView = new TextView(context);
		detailView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 90F)));
		detailView.setPadding(dpToPx(context, 10F), 0, dpToPx(context, 10F), 0);
		detailView.setTextColor(Color.BLACK);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		// CENTER places the detail text in the middle of its 90dp area, both horizontally and
		// vertically.
		detailView.setGravity(Gravity.CENTER);
		contentLayout.addView(detailView);
		closeButton = new Button(context);
		closeButton.setText("\u5173\u95ED");
		closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F));
		// With MATCH_PARENT width, the 1dp left margin makes the button 1dp narrower and shifts it right by
		// 1dp.
		layoutparams.setMargins(dpToPx(context, 1.0F), 0, 0, 0);
		// Added straight to the panel rather than to contentLayout, so the button sits after the
		// 120dp block.
		addView(closeButton, layoutparams);
	}
	/**
	 * Rounds to the nearest pixel: 202dp at density 1.5 is 303 + 0.5, which truncates to 303 px.
	 */
	private static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels = (int) (dp * displayMetrics.density + 0.5F);
        return pixels;
    }
	private void initLayout(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 202F)));
		titleView = new TextView(context);
		titleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F)));
		titleView.setText("\u9519\u8BEF\u63D0\u793A\u4FE1\u606F");
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
		titleView.setGravity(Gravity.CENTER);
		addView(titleView);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 120F)));
		addView(contentLayout);
		messageView = new TextView(context);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 30F)));
		messageView.setPadding(dpToPx(context, 50F), 0, dpToPx(context, 50F), 0);
		messageView.setTextColor(Color.BLACK);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		messageView.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		contentLayout.addView(messageView);
		detailView = new TextView(context);
		detailView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 90F)));
		detailView.setPadding(dpToPx(context, 10F), 0, dpToPx(context, 10F), 0);
		detailView.setTextColor(Color.BLACK);
		detailView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		detailView.setGravity(Gravity.CENTER);
		contentLayout.addView(detailView);
		closeButton = new Button(context);
		closeButton.setText("\u5173\u95ED");
		closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F));
		layoutparams.setMargins(dpToPx(context, 1.0F), 0, 0, 0);
		addView(closeButton, layoutparams);
	}

	/**
	 * Title view with its fixed default text; a caller can replace the text.
	 */
	public final TextView getTitleView()
	{
		return titleView;
	}

	/**
	 * Empty 30dp message slot that sits above the detail area.
	 */
	public final TextView getMessageView()
	{
		return messageView;
	}

	/**
	 * Empty 90dp area for the longer explanation text.
	 */
	public final TextView getDetailView()
	{
		return detailView;
	}

	/**
	 * Close button with no listener attached; the caller decides what closing does.
	 */
	public final Button getCloseButton()
	{
		return closeButton;
	}
}
