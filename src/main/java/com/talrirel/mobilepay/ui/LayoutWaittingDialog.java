/*
 * Builds a transparent, 65dp-high horizontal strip with an icon slot and a message beside it,
 * centred as a pair. Neither the image nor the text is set here; callers fill both through the two
 * getters.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LayoutWaittingDialog extends LinearLayout {

	private ImageView iconView;
	private TextView messageView;
	
	public LayoutWaittingDialog(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 65F)));
		// CENTER gravity centres the 75dp icon and the wrap-content message as one group across
		// the full width.
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.TRANSPARENT);
		iconView = new ImageView(context);
		iconView.setLayoutParams(new LayoutParams(dpToPx(context, 75F), dpToPx(context, 65F)));
		addView(iconView);
		messageView = new TextView(context);
		// Taking the full strip height, together with CENTER_VERTICAL, puts the message on the
		// icon's vertical centre line.
		messageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		messageView.setTextColor(-29696);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		// In DIP the font scale does not change the message size.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
		addView(messageView);
	}
	/**
	 * Rounds to the nearest pixel: 75dp at density 1.5 is 112.5 + 0.5, which truncates to 113 px.
	 */
	private static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels = (int) (dp * displayMetrics.density + 0.5F);
        return pixels;
    }
	private void initLayout(Context context) {
		setOrientation(LinearLayout.HORIZONTAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 65F)));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.TRANSPARENT);
		iconView = new ImageView(context);
		iconView.setLayoutParams(new LayoutParams(dpToPx(context, 75F), dpToPx(context, 65F)));
		addView(iconView);
		messageView = new TextView(context);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		messageView.setTextColor(-29696);
		messageView.setGravity(Gravity.CENTER_VERTICAL);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
		addView(messageView);
	}

	/**
	 * The message view stays empty until the caller sets text on it.
	 */
	public final TextView getMessageView()
	{
		return messageView;
	}

	public final ImageView getIconView()
	{
		return iconView;
	}
}
