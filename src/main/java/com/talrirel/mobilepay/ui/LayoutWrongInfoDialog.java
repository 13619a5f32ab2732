package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical 202dp panel. Its children add up to 200dp (40 title + 120 content + 40 button), leaving
 * 2dp below the button.
 */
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
		setOrientation(1);
		setLayoutParams(new LayoutParams(-1, dpToPx(context, 202F)));
		titleView = new TextView(context);
		titleView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 40F)));
		titleView.setText("\u9519\u8BEF\u63D0\u793A\u4FE1\u606F");
		// -1 is 0xFFFFFFFF, opaque white. This panel sets no background of its own.
		titleView.setTextColor(-1);
		titleView.setTextSize(1, 20F);
		titleView.setGravity(17);
		addView(titleView);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(1);
		// 120dp is exactly message 30 + detail 90. Changing either child without changing this
		// value clips or leaves a gap.
		contentLayout.setLayoutParams(new LayoutParams(-1, dpToPx(context, 120F)));
		addView(contentLayout);
		messageView = new TextView(context);
		messageView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 30F)));
		// 50dp padding on each side narrows the message line, so long text wraps or is cut within
		// the 30dp height.
		messageView.setPadding(dpToPx(context, 50F), 0, dpToPx(context, 50F), 0);
		messageView.setTextColor(-16777216);
		messageView.setTextSize(1, 16F);
		// 81 is BOTTOM | CENTER_HORIZONTAL (80 | 1), so the message sits on the edge just above
		// the detail text.
		messageView.setGravity(81);
		contentLayout.addView(messageView);
		detailView = new TextView(context);
		detailView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 90F)));
		detailView.setPadding(dpToPx(context, 10F), 0, dpToPx(context, 10F), 0);
		detailView.setTextColor(-16777216);
		detailView.setTextSize(1, 16F);
		// Centred both ways inside 10dp side padding. Text taller than 90dp does not scroll, so
		// the overflow is not shown.
		detailView.setGravity(17);
		contentLayout.addView(detailView);
		closeButton = new Button(context);
		closeButton.setText("\u5173\u95ED");
		closeButton.setTextSize(1, 20F);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 40F));
		// With width -1, the 1dp left margin makes the button 1dp narrower and shifts it right by
		// 1dp.
		layoutparams.setMargins(dpToPx(context, 1.0F), 0, 0, 0);
		addView(closeButton, layoutparams);
	}
	private static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels = (int) (dp * displayMetrics.density + 0.5F);
        return pixels;
    }
	/**
	 * Repeats the constructor's steps. Calling it again appends a second title, content block and
	 * button, making the column taller than the 202dp set here.
	 */
	private void initLayout(Context context) {
		setOrientation(1);
		setLayoutParams(new LayoutParams(-1, dpToPx(context, 202F)));
		titleView = new TextView(context);
		titleView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 40F)));
		titleView.setText("\u9519\u8BEF\u63D0\u793A\u4FE1\u606F");
		titleView.setTextColor(-1);
		titleView.setTextSize(1, 20F);
		titleView.setGravity(17);
		addView(titleView);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(1);
		contentLayout.setLayoutParams(new LayoutParams(-1, dpToPx(context, 120F)));
		addView(contentLayout);
		messageView = new TextView(context);
		messageView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 30F)));
		messageView.setPadding(dpToPx(context, 50F), 0, dpToPx(context, 50F), 0);
		messageView.setTextColor(-16777216);
		messageView.setTextSize(1, 16F);
		messageView.setGravity(81);
		contentLayout.addView(messageView);
		detailView = new TextView(context);
		detailView.setLayoutParams(new LayoutParams(-1, dpToPx(context, 90F)));
		detailView.setPadding(dpToPx(context, 10F), 0, dpToPx(context, 10F), 0);
		detailView.setTextColor(-16777216);
		detailView.setTextSize(1, 16F);
		detailView.setGravity(17);
		contentLayout.addView(detailView);
		closeButton = new Button(context);
		closeButton.setText("\u5173\u95ED");
		closeButton.setTextSize(1, 20F);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 40F));
		layoutparams.setMargins(dpToPx(context, 1.0F), 0, 0, 0);
		addView(closeButton, layoutparams);
	}

	public final TextView getTitleView()
	{
		return titleView;
	}

	public final TextView getMessageView()
	{
		return messageView;
	}

	public final TextView getDetailView()
	{
		return detailView;
	}

	public final Button getCloseButton()
	{
		return closeButton;
	}
}
