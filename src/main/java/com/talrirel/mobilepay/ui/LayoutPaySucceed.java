package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * Full-screen scrollable page. Its single child is a RelativeLayout that holds a vertical dialog
 * (id 1) and a return button placed below it. The dialog has a title bar and four label/value
 * rows. This class sets only the label texts; callers fill the value views and wire the button
 * through the getters.
 */
public class LayoutPaySucceed extends ScrollView
{

	private Bitmap spareBitmap;
	private LinearLayout dialogLayout;
	private RelativeLayout productNameRow;
	private RelativeLayout amountRow;
	private RelativeLayout timeRow;
	private RelativeLayout merchantRow;
	private RelativeLayout titleBar;
	private RelativeLayout contentLayout;
	private Bitmap dialogBackground;
	private Bitmap titleBackground;
	private Bitmap rowBackground;
	private TextView titleText;
	private TextView productNameLabel;
	private TextView productNameValue;
	private TextView amountLabel;
	private TextView amountValue;
	private TextView timeLabel;
	private TextView timeValue;
	private TextView merchantLabel;
	private TextView merchantValue;
	private TextView placeholderText;
	private TextView placeholderView;
	private EditText inputField;
	private Button returnButton;
	private Bitmap buttonBackground;

	public LayoutPaySucceed(Context context)
	{
		super(context);
		setLayoutParams(new LayoutParams(-1, -1));
		Bitmap bitmap = AssetsHelper.loadBitmap(context, "activity_succeed.jpg");
		setBackgroundDrawable(new BitmapDrawable(bitmap));
		contentLayout = new RelativeLayout(context);
		contentLayout.setLayoutParams(new LayoutParams(-1, -1));
		addView(contentLayout);
		dialogLayout = new LinearLayout(context);
		// Id 1 is the anchor for the return button's BELOW rule (addRule(3, 1)). Both must change
		// together.
		dialogLayout.setId(1);
		dialogBackground = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
		android.graphics.drawable.Drawable drawable = new BitmapDrawable(dialogBackground);
		dialogLayout.setBackgroundDrawable(drawable);
		// Orientation 1 is VERTICAL, so the title and rows stack in the order they are added.
		dialogLayout.setOrientation(1);
		// The dialog height is fixed at 225dp, which is exactly the sum of its children: 40 title
		// + 3 × 45 rows + 50 merchant row = 225. Changing any row height without changing this
		// value clips the last row or leaves a gap.
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, dpToPx(context, 225F));
		layoutparams.setMargins(dpToPx(context, 10F), dpToPx(context, 50F), dpToPx(context, 10F), dpToPx(context, 0.0F));
		contentLayout.addView(dialogLayout, layoutparams);
		titleBar = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-1, dpToPx(context, 40F));
		dialogLayout.addView(titleBar, layoutparams1);
		titleText = new TextView(context);
		titleBackground = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
		android.graphics.drawable.Drawable drawable1 = new BitmapDrawable(titleBackground);
		titleText.setBackgroundDrawable(drawable1);
		titleText.setTextSize(20F);
		titleText.setText("\u8BA2\u5355\u8BE6\u60C5");
		// Gravity 17 is CENTER.
		titleText.setGravity(17);
		// -16777216 is 0xFF000000, opaque black. The same constant is used for all row text.
		titleText.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		titleBar.addView(titleText, layoutparams2);
		productNameRow = new RelativeLayout(context);
		rowBackground = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
		// This one drawable instance is also the background of amountRow and timeRow. The merchant
		// row gets no background.
		android.graphics.drawable.Drawable drawable2 = new BitmapDrawable(rowBackground);
		productNameRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams3 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams3.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(productNameRow, layoutparams3);
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18F);
		// Id 3 is the anchor used by productNameValue's RIGHT_OF rule. Ids 4, 5 and 6 play the
		// same role in the other rows.
		productNameLabel.setId(3);
		productNameLabel.setText("\u5546\u54C1\u540D\u79F0\uFF1A");
		// Gravity 16 is CENTER_VERTICAL within the row's full height.
		productNameLabel.setGravity(16);
		productNameLabel.setTextColor(-16777216);
		// Width -2 (WRAP_CONTENT) keeps the label only as wide as its text, so the value view
		// receives the remaining width.
		android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams4.setMargins(dpToPx(context, 10F), 0, 0, 0);
		productNameRow.addView(productNameLabel, layoutparams4);
		productNameValue = new TextView(context);
		// Unit 1 is DIP. The value text therefore ignores the user's font scale, while labels set
		// with setTextSize(float) use sp and follow it.
		productNameValue.setTextSize(1, 16F);
		// 21 is RIGHT | CENTER_VERTICAL (5 | 16).
		productNameValue.setGravity(21);
		productNameValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams5 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams5.setMargins(0, 0, dpToPx(context, 10F), 0);
		// Rule 1 is RIGHT_OF the label with id 3. With width -1 the value fills the rest of the
		// row, and gravity 21 pushes its text to the right edge.
		layoutparams5.addRule(1, 3);
		productNameRow.addView(productNameValue, layoutparams5);
		amountRow = new RelativeLayout(context);
		amountRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams6 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams6.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(amountRow, layoutparams6);
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18F);
		amountLabel.setText("\u8BA2\u5355\u91D1\u989D\uFF1A");
		amountLabel.setId(4);
		amountLabel.setGravity(16);
		amountLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams7 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams7.setMargins(dpToPx(context, 10F), 0, 0, 0);
		amountRow.addView(amountLabel, layoutparams7);
		amountValue = new TextView(context);
		amountValue.setTextSize(1, 17F);
		amountValue.setGravity(21);
		amountValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams8 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams8.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams8.addRule(1, 4);
		amountRow.addView(amountValue, layoutparams8);
		timeRow = new RelativeLayout(context);
		timeRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams9 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams9.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(timeRow, layoutparams9);
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18F);
		timeLabel.setText("\u4E0B\u5355\u65F6\u95F4\uFF1A");
		timeLabel.setId(5);
		timeLabel.setGravity(16);
		timeLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams10 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams10.setMargins(dpToPx(context, 10F), 0, 0, 0);
		timeRow.addView(timeLabel, layoutparams10);
		timeValue = new TextView(context);
		timeValue.setTextSize(1, 17F);
		timeValue.setGravity(21);
		timeValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams11 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams11.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams11.addRule(1, 5);
		timeRow.addView(timeValue, layoutparams11);
		merchantRow = new RelativeLayout(context);
		// The merchant row is 50dp rather than 45dp and has no background. Its height is part of
		// the 225dp total.
		android.widget.LinearLayout.LayoutParams layoutparams12 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 50F));
		layoutparams12.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(merchantRow, layoutparams12);
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18F);
		merchantLabel.setText("\u5546\u6237\u540D\u79F0\uFF1A");
		merchantLabel.setId(6);
		merchantLabel.setGravity(16);
		merchantLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams13 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams13.setMargins(dpToPx(context, 10F), 0, 0, 0);
		merchantRow.addView(merchantLabel, layoutparams13);
		merchantValue = new TextView(context);
		merchantValue.setTextSize(1, 15F);
		merchantValue.setGravity(21);
		merchantValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams14 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams14.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams14.addRule(1, 6);
		merchantRow.addView(merchantValue, layoutparams14);
		returnButton = new Button(context);
		returnButton.setId(10);
		buttonBackground = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		android.graphics.drawable.Drawable drawable3 = new BitmapDrawable(buttonBackground);
		returnButton.setBackgroundDrawable(drawable3);
		returnButton.setText("\u8FD4\u56DE\u5546\u6237");
		// Zero padding leaves the full 140 × 45dp for the 20sp label, which gravity 17 centres.
		returnButton.setPadding(0, 0, 0, 0);
		returnButton.setGravity(17);
		returnButton.setTextSize(20F);
		returnButton.setTypeface(Typeface.DEFAULT, 0);
		android.widget.RelativeLayout.LayoutParams layoutparams15 = new android.widget.RelativeLayout.LayoutParams(dpToPx(context, 140F), dpToPx(context, 45F));
		layoutparams15.setMargins(dpToPx(context, 0.0F), dpToPx(context, 40F), dpToPx(context, 0.0F), dpToPx(context, 0.0F));
		// Rule 14 is CENTER_HORIZONTAL. It centres the fixed 140dp-wide button.
		layoutparams15.addRule(14);
		// Rule 3 is BELOW with anchor id 1, so the button sits 40dp (its top margin) under the
		// dialog. The anchor must be a sibling in contentLayout, which it is.
		layoutparams15.addRule(3, 1);
		contentLayout.addView(returnButton, layoutparams15);
	}
	/**
	 * Builds the same tree as the constructor. A ScrollView accepts only one direct child, so
	 * calling this on a constructed instance makes addView(contentLayout) throw
	 * IllegalStateException.
	 */
	private void initLayout(Context context) {
		setLayoutParams(new LayoutParams(-1, -1));
		Bitmap bitmap = AssetsHelper.loadBitmap(context, "activity_succeed.jpg");
		setBackgroundDrawable(new BitmapDrawable(bitmap));
		contentLayout = new RelativeLayout(context);
		contentLayout.setLayoutParams(new LayoutParams(-1, -1));
		addView(contentLayout);
		dialogLayout = new LinearLayout(context);
		dialogLayout.setId(1);
		dialogBackground = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
		android.graphics.drawable.Drawable drawable = new BitmapDrawable(dialogBackground);
		dialogLayout.setBackgroundDrawable(drawable);
		dialogLayout.setOrientation(1);
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, dpToPx(context, 225F));
		layoutparams.setMargins(dpToPx(context, 10F), dpToPx(context, 50F), dpToPx(context, 10F), dpToPx(context, 0.0F));
		contentLayout.addView(dialogLayout, layoutparams);
		titleBar = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams layoutparams1 = new android.widget.RelativeLayout.LayoutParams(-1, dpToPx(context, 40F));
		dialogLayout.addView(titleBar, layoutparams1);
		titleText = new TextView(context);
		titleBackground = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
		android.graphics.drawable.Drawable drawable1 = new BitmapDrawable(titleBackground);
		titleText.setBackgroundDrawable(drawable1);
		titleText.setTextSize(20F);
		titleText.setText("\u8BA2\u5355\u8BE6\u60C5");
		titleText.setGravity(17);
		titleText.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams2 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		titleBar.addView(titleText, layoutparams2);
		productNameRow = new RelativeLayout(context);
		rowBackground = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
		android.graphics.drawable.Drawable drawable2 = new BitmapDrawable(rowBackground);
		productNameRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams3 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams3.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(productNameRow, layoutparams3);
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18F);
		productNameLabel.setId(3);
		productNameLabel.setText("\u5546\u54C1\u540D\u79F0\uFF1A");
		productNameLabel.setGravity(16);
		productNameLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams4 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams4.setMargins(dpToPx(context, 10F), 0, 0, 0);
		productNameRow.addView(productNameLabel, layoutparams4);
		productNameValue = new TextView(context);
		productNameValue.setTextSize(1, 16F);
		productNameValue.setGravity(21);
		productNameValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams5 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams5.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams5.addRule(1, 3);
		productNameRow.addView(productNameValue, layoutparams5);
		amountRow = new RelativeLayout(context);
		amountRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams6 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams6.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(amountRow, layoutparams6);
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18F);
		amountLabel.setText("\u8BA2\u5355\u91D1\u989D\uFF1A");
		amountLabel.setId(4);
		amountLabel.setGravity(16);
		amountLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams7 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams7.setMargins(dpToPx(context, 10F), 0, 0, 0);
		amountRow.addView(amountLabel, layoutparams7);
		amountValue = new TextView(context);
		amountValue.setTextSize(1, 17F);
		amountValue.setGravity(21);
		amountValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams8 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams8.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams8.addRule(1, 4);
		amountRow.addView(amountValue, layoutparams8);
		timeRow = new RelativeLayout(context);
		timeRow.setBackgroundDrawable(drawable2);
		android.widget.LinearLayout.LayoutParams layoutparams9 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 45F));
		layoutparams9.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(timeRow, layoutparams9);
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18F);
		timeLabel.setText("\u4E0B\u5355\u65F6\u95F4\uFF1A");
		timeLabel.setId(5);
		timeLabel.setGravity(16);
		timeLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams10 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams10.setMargins(dpToPx(context, 10F), 0, 0, 0);
		timeRow.addView(timeLabel, layoutparams10);
		timeValue = new TextView(context);
		timeValue.setTextSize(1, 17F);
		timeValue.setGravity(21);
		timeValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams11 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams11.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams11.addRule(1, 5);
		timeRow.addView(timeValue, layoutparams11);
		merchantRow = new RelativeLayout(context);
		android.widget.LinearLayout.LayoutParams layoutparams12 = new android.widget.LinearLayout.LayoutParams(-1, dpToPx(context, 50F));
		layoutparams12.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(merchantRow, layoutparams12);
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18F);
		merchantLabel.setText("\u5546\u6237\u540D\u79F0\uFF1A");
		merchantLabel.setId(6);
		merchantLabel.setGravity(16);
		merchantLabel.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams13 = new android.widget.RelativeLayout.LayoutParams(-2, -1);
		layoutparams13.setMargins(dpToPx(context, 10F), 0, 0, 0);
		merchantRow.addView(merchantLabel, layoutparams13);
		merchantValue = new TextView(context);
		merchantValue.setTextSize(1, 15F);
		merchantValue.setGravity(21);
		merchantValue.setTextColor(-16777216);
		android.widget.RelativeLayout.LayoutParams layoutparams14 = new android.widget.RelativeLayout.LayoutParams(-1, -1);
		layoutparams14.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams14.addRule(1, 6);
		merchantRow.addView(merchantValue, layoutparams14);
		returnButton = new Button(context);
		returnButton.setId(10);
		buttonBackground = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		android.graphics.drawable.Drawable drawable3 = new BitmapDrawable(buttonBackground);
		returnButton.setBackgroundDrawable(drawable3);
		returnButton.setText("\u8FD4\u56DE\u5546\u6237");
		returnButton.setPadding(0, 0, 0, 0);
		returnButton.setGravity(17);
		returnButton.setTextSize(20F);
		returnButton.setTypeface(Typeface.DEFAULT, 0);
		android.widget.RelativeLayout.LayoutParams layoutparams15 = new android.widget.RelativeLayout.LayoutParams(dpToPx(context, 140F), dpToPx(context, 45F));
		layoutparams15.setMargins(dpToPx(context, 0.0F), dpToPx(context, 40F), dpToPx(context, 0.0F), dpToPx(context, 0.0F));
		layoutparams15.addRule(14);
		layoutparams15.addRule(3, 1);
		contentLayout.addView(returnButton, layoutparams15);
	}

	/**
	 * The getters return the live views, not copies of their state, so callers set text directly
	 * on them.
	 */
	public final TextView getProductNameValue()
	{
		return productNameValue;
	}

	public final TextView getAmountValue()
	{
		return amountValue;
	}

	public final TextView getTimeValue()
	{
		return timeValue;
	}

	public final TextView getMerchantValue()
	{
		return merchantValue;
	}

	public final Button getReturnButton()
	{
		return returnButton;
	}

	/**
	 * Rounds half up, because the cast truncates toward zero and the inputs are non-negative. At
	 * density 1.5, 225dp → 337.5 + 0.5 = 338 px. At density 0.75, 10dp → 7.5 + 0.5 = 8 px.
	 */
	private static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
