/*
 * Builds a scrolling screen with an order-detail panel and a button centred below it. The
 * constructor loads each background bitmap through AssetsHelper and nests a vertical LinearLayout
 * panel inside a RelativeLayout. It fills the panel from top to bottom with a title bar and four
 * label/value rows, then anchors the button under the panel by the panel's view id. The four value
 * views are created with no text and the button with no click listener; after construction a
 * caller fills the values and wires the button through the getters. dpToPx turns each dp size into
 * whole pixels for the current screen density.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * Extends ScrollView so the fixed-height panel and the button below it stay reachable on screens
 * shorter than their combined height.
 */
public class LayoutPaySucceed extends ScrollView
{

	private Bitmap spareBitmap;
	/**
	 * Vertical panel that holds the title bar and the four rows; its id 1 is the anchor the return
	 * button's BELOW rule names.
	 */
	private LinearLayout dialogLayout;
	/**
	 * Each row is a RelativeLayout holding a left label and a value view placed RIGHT_OF that
	 * label.
	 */
	private RelativeLayout productNameRow;
	private RelativeLayout amountRow;
	private RelativeLayout timeRow;
	private RelativeLayout merchantRow;
	/**
	 * Hosts only titleText, which fills it, so the 40dp title height comes from this container's
	 * params.
	 */
	private RelativeLayout titleBar;
	/**
	 * The single direct child of this ScrollView; the panel and the button are both its children,
	 * so the BELOW rule can resolve between them.
	 */
	private RelativeLayout contentLayout;
	private Bitmap dialogBackground;
	private Bitmap titleBackground;
	/**
	 * Loaded once and wrapped in one BitmapDrawable that the product, amount and time rows share;
	 * the merchant row gets no background.
	 */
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
	/**
	 * Created without an OnClickListener; getReturnButton exposes it so the owner can attach one.
	 */
	private Button returnButton;
	private Bitmap buttonBackground;

	/**
	 * Builds the full view tree in one pass, so every view the getters return exists once the
	 * constructor returns. Each bitmap is loaded on the calling thread while the constructor runs.
	 */
	public LayoutPaySucceed(Context context)
	{
		super(context);
		// Inside ScrollView, LayoutParams resolves to the FrameLayout type; a parent that adds
		// this view without params of its own uses these to fill its width and height.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The screen background is the one bitmap not kept in a field; only the drawable set on
		// this view holds it.
		Bitmap bitmap = AssetsHelper.loadBitmap(context, "activity_succeed.jpg");
		setBackgroundDrawable(new BitmapDrawable(bitmap));
		contentLayout = new RelativeLayout(context);
		// Under a ScrollView the child is measured with no height limit, so this RelativeLayout
		// takes the height of its content rather than the viewport's.
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// A ScrollView accepts only one direct child and throws if a second is added, so all
		// further views go into contentLayout.
		addView(contentLayout);
		dialogLayout = new LinearLayout(context);
		// Id 1 is the anchor for the return button's BELOW rule. Both must change
		// together.
		dialogLayout.setId(1);
		dialogBackground = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
		android.graphics.drawable.Drawable drawable = new BitmapDrawable(dialogBackground);
		dialogLayout.setBackgroundDrawable(drawable);
		// The title and rows stack in the order they are added.
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		// The panel height equals its children's heights: 40dp title + 3 × 45dp rows + 50dp
		// merchant row = 225dp. If any row height changes, this value must change too, or the
		// bottom row is clipped or a gap appears.
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 225F));
		// The 50dp top margin puts the panel 50dp below the top of the content. With the 225dp
		// height and the button's 40dp top margin, the button's top lands at 50 + 225 + 40 =
		// 315dp.
		layoutparams.setMargins(dpToPx(context, 10F), dpToPx(context, 50F), dpToPx(context, 10F), dpToPx(context, 0.0F));
		contentLayout.addView(dialogLayout, layoutparams);
		titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F));
		// LinearLayout converts these RelativeLayout params into its own type when the bar is
		// added, keeping the MATCH_PARENT width and the 40dp height.
		dialogLayout.addView(titleBar, layoutparams1);
		titleText = new TextView(context);
		titleBackground = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
		android.graphics.drawable.Drawable drawable1 = new BitmapDrawable(titleBackground);
		titleText.setBackgroundDrawable(drawable1);
		titleText.setTextSize(20F);
		titleText.setText("\u8BA2\u5355\u8BE6\u60C5");
		titleText.setGravity(Gravity.CENTER);
		// Black is used for all row text.
		titleText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The title text view fills the whole title bar, so its background image covers the full
		// 40dp strip and Gravity.CENTER centres the text in it.
		titleBar.addView(titleText, layoutparams2);
		productNameRow = new RelativeLayout(context);
		rowBackground = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
		// This one drawable2 instance is reused for the amount and time rows, so a state change
		// made on it, such as setAlpha, shows on all three rows.
		android.graphics.drawable.Drawable drawable2 = new BitmapDrawable(rowBackground);
		productNameRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		// The 2dp side margins inset each row from the panel's edges. Top and bottom margins are
		// zero, so the rows sit flush and their heights add up exactly to the panel's 225dp.
		layoutparams3.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(productNameRow, layoutparams3);
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18F);
		// Id 3 is what the value view's RIGHT_OF rule names. The id only has to be unique among
		// this row's children, and ids 4 to 6 play the same part in the next rows.
		productNameLabel.setId(3);
		productNameLabel.setText("\u5546\u54C1\u540D\u79F0\uFF1A");
		// Centred vertically within the row's full height.
		productNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		productNameLabel.setTextColor(Color.BLACK);
		// WRAP_CONTENT width keeps the label only as wide as its text, so the value view
		// receives the remaining width.
		RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The 10dp left margin mirrors the value view's 10dp right margin, giving the row equal
		// insets at both ends.
		layoutparams4.setMargins(dpToPx(context, 10F), 0, 0, 0);
		productNameRow.addView(productNameLabel, layoutparams4);
		productNameValue = new TextView(context);
		// In DIP the value text ignores the user's font scale, while labels set
		// with setTextSize(float) use sp and follow it.
		productNameValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		productNameValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		productNameValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams5.setMargins(0, 0, dpToPx(context, 10F), 0);
		// RIGHT_OF the label with id 3. With MATCH_PARENT width the value fills the rest of the
		// row, and the RIGHT gravity pushes its text to the right edge.
		layoutparams5.addRule(RelativeLayout.RIGHT_OF, 3);
		productNameRow.addView(productNameValue, layoutparams5);
		// Same label/value pattern as the product row, with label id 4 as the anchor.
		amountRow = new RelativeLayout(context);
		amountRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		layoutparams6.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(amountRow, layoutparams6);
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18F);
		amountLabel.setText("\u8BA2\u5355\u91D1\u989D\uFF1A");
		amountLabel.setId(4);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		amountLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams7.setMargins(dpToPx(context, 10F), 0, 0, 0);
		amountRow.addView(amountLabel, layoutparams7);
		amountValue = new TextView(context);
		// Value sizes differ per row: 16dip for the product name, 17dip for amount and time, and
		// 15dip for the merchant.
		amountValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
		amountValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		amountValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams8 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams8.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams8.addRule(RelativeLayout.RIGHT_OF, 4);
		amountRow.addView(amountValue, layoutparams8);
		// Third row, anchored on label id 5, with the same 45dp height and shared background.
		timeRow = new RelativeLayout(context);
		timeRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams9 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		layoutparams9.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(timeRow, layoutparams9);
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18F);
		timeLabel.setText("\u4E0B\u5355\u65F6\u95F4\uFF1A");
		timeLabel.setId(5);
		timeLabel.setGravity(Gravity.CENTER_VERTICAL);
		timeLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams10 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams10.setMargins(dpToPx(context, 10F), 0, 0, 0);
		timeRow.addView(timeLabel, layoutparams10);
		timeValue = new TextView(context);
		timeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
		timeValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		timeValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams11 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams11.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams11.addRule(RelativeLayout.RIGHT_OF, 5);
		timeRow.addView(timeValue, layoutparams11);
		// The last row is 50dp high instead of 45dp and is given no background drawable, unlike
		// the three rows above it.
		merchantRow = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutparams12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50F));
		layoutparams12.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(merchantRow, layoutparams12);
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18F);
		merchantLabel.setText("\u5546\u6237\u540D\u79F0\uFF1A");
		merchantLabel.setId(6);
		merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
		merchantLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams13 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams13.setMargins(dpToPx(context, 10F), 0, 0, 0);
		merchantRow.addView(merchantLabel, layoutparams13);
		merchantValue = new TextView(context);
		merchantValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		merchantValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		merchantValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams14 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams14.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams14.addRule(RelativeLayout.RIGHT_OF, 6);
		merchantRow.addView(merchantValue, layoutparams14);
		// The button is a child of contentLayout, not of the panel, so it can use RelativeLayout
		// rules relative to the panel.
		returnButton = new Button(context);
		// No rule in this class refers to id 10; among contentLayout's children it only has to
		// differ from the panel's id 1.
		returnButton.setId(10);
		buttonBackground = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		android.graphics.drawable.Drawable drawable3 = new BitmapDrawable(buttonBackground);
		returnButton.setBackgroundDrawable(drawable3);
		returnButton.setText("\u8FD4\u56DE\u5546\u6237");
		// Zero padding leaves the full 140 × 45dp for the 20sp label, which is centred.
		returnButton.setPadding(0, 0, 0, 0);
		returnButton.setGravity(Gravity.CENTER);
		returnButton.setTextSize(20F);
		// Sets the regular style explicitly, overriding any typeface style that comes from the
		// button's theme.
		returnButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		// Fixed at 140 × 45dp, so long button text gets no extra room; at density 2.0 this is 280
		// × 90 px.
		RelativeLayout.LayoutParams layoutparams15 = new RelativeLayout.LayoutParams(dpToPx(context, 140F), dpToPx(context, 45F));
		layoutparams15.setMargins(dpToPx(context, 0.0F), dpToPx(context, 40F), dpToPx(context, 0.0F), dpToPx(context, 0.0F));
		// Centres the fixed 140dp-wide button.
		layoutparams15.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// BELOW anchor id 1, so the button sits 40dp (its top margin) under the
		// dialog. The anchor must be a sibling in contentLayout, which it is.
		layoutparams15.addRule(RelativeLayout.BELOW, 1);
		// RelativeLayout resolves the BELOW rule by id at layout time, so adding the button after
		// the panel affects only drawing order, not position.
		contentLayout.addView(returnButton, layoutparams15);
	}
	private void initLayout(Context context) {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		Bitmap bitmap = AssetsHelper.loadBitmap(context, "activity_succeed.jpg");
		setBackgroundDrawable(new BitmapDrawable(bitmap));
		contentLayout = new RelativeLayout(context);
		contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(contentLayout);
		dialogLayout = new LinearLayout(context);
		dialogLayout.setId(1);
		dialogBackground = AssetsHelper.loadBitmap(context, "dialog_bg.9.png");
		android.graphics.drawable.Drawable drawable = new BitmapDrawable(dialogBackground);
		dialogLayout.setBackgroundDrawable(drawable);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 225F));
		layoutparams.setMargins(dpToPx(context, 10F), dpToPx(context, 50F), dpToPx(context, 10F), dpToPx(context, 0.0F));
		contentLayout.addView(dialogLayout, layoutparams);
		titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40F));
		dialogLayout.addView(titleBar, layoutparams1);
		titleText = new TextView(context);
		titleBackground = AssetsHelper.loadBitmap(context, "dialog_title.9.png");
		android.graphics.drawable.Drawable drawable1 = new BitmapDrawable(titleBackground);
		titleText.setBackgroundDrawable(drawable1);
		titleText.setTextSize(20F);
		titleText.setText("\u8BA2\u5355\u8BE6\u60C5");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleBar.addView(titleText, layoutparams2);
		productNameRow = new RelativeLayout(context);
		rowBackground = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
		android.graphics.drawable.Drawable drawable2 = new BitmapDrawable(rowBackground);
		productNameRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		layoutparams3.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(productNameRow, layoutparams3);
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18F);
		productNameLabel.setId(3);
		productNameLabel.setText("\u5546\u54C1\u540D\u79F0\uFF1A");
		productNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		productNameLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams4.setMargins(dpToPx(context, 10F), 0, 0, 0);
		productNameRow.addView(productNameLabel, layoutparams4);
		productNameValue = new TextView(context);
		productNameValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
		productNameValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		productNameValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams5.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams5.addRule(RelativeLayout.RIGHT_OF, 3);
		productNameRow.addView(productNameValue, layoutparams5);
		amountRow = new RelativeLayout(context);
		amountRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		layoutparams6.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(amountRow, layoutparams6);
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18F);
		amountLabel.setText("\u8BA2\u5355\u91D1\u989D\uFF1A");
		amountLabel.setId(4);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		amountLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams7.setMargins(dpToPx(context, 10F), 0, 0, 0);
		amountRow.addView(amountLabel, layoutparams7);
		amountValue = new TextView(context);
		amountValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
		amountValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		amountValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams8 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams8.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams8.addRule(RelativeLayout.RIGHT_OF, 4);
		amountRow.addView(amountValue, layoutparams8);
		timeRow = new RelativeLayout(context);
		timeRow.setBackgroundDrawable(drawable2);
		LinearLayout.LayoutParams layoutparams9 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45F));
		layoutparams9.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(timeRow, layoutparams9);
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18F);
		timeLabel.setText("\u4E0B\u5355\u65F6\u95F4\uFF1A");
		timeLabel.setId(5);
		timeLabel.setGravity(Gravity.CENTER_VERTICAL);
		timeLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams10 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams10.setMargins(dpToPx(context, 10F), 0, 0, 0);
		timeRow.addView(timeLabel, layoutparams10);
		timeValue = new TextView(context);
		timeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
		timeValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		timeValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams11 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams11.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams11.addRule(RelativeLayout.RIGHT_OF, 5);
		timeRow.addView(timeValue, layoutparams11);
		merchantRow = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutparams12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50F));
		layoutparams12.setMargins(dpToPx(context, 2.0F), dpToPx(context, 0.0F), dpToPx(context, 2.0F), dpToPx(context, 0.0F));
		dialogLayout.addView(merchantRow, layoutparams12);
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18F);
		merchantLabel.setText("\u5546\u6237\u540D\u79F0\uFF1A");
		merchantLabel.setId(6);
		merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
		merchantLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams13 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		layoutparams13.setMargins(dpToPx(context, 10F), 0, 0, 0);
		merchantRow.addView(merchantLabel, layoutparams13);
		merchantValue = new TextView(context);
		merchantValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
		merchantValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		merchantValue.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams layoutparams14 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutparams14.setMargins(0, 0, dpToPx(context, 10F), 0);
		layoutparams14.addRule(RelativeLayout.RIGHT_OF, 6);
		merchantRow.addView(merchantValue, layoutparams14);
		returnButton = new Button(context);
		returnButton.setId(10);
		buttonBackground = AssetsHelper.loadBitmap(context, "btn_simple.9.png");
		android.graphics.drawable.Drawable drawable3 = new BitmapDrawable(buttonBackground);
		returnButton.setBackgroundDrawable(drawable3);
		returnButton.setText("\u8FD4\u56DE\u5546\u6237");
		returnButton.setPadding(0, 0, 0, 0);
		returnButton.setGravity(Gravity.CENTER);
		returnButton.setTextSize(20F);
		returnButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams layoutparams15 = new RelativeLayout.LayoutParams(dpToPx(context, 140F), dpToPx(context, 45F));
		layoutparams15.setMargins(dpToPx(context, 0.0F), dpToPx(context, 40F), dpToPx(context, 0.0F), dpToPx(context, 0.0F));
		layoutparams15.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutparams15.addRule(RelativeLayout.BELOW, 1);
		contentLayout.addView(returnButton, layoutparams15);
	}

	/**
	 * Returns the product row's value view built in the constructor, the same instance on every
	 * call; it starts with no text and the caller sets it.
	 */
	public final TextView getProductNameValue()
	{
		return productNameValue;
	}

	/**
	 * Value view of the amount row; its 17dip size ignores the user's font scale.
	 */
	public final TextView getAmountValue()
	{
		return amountValue;
	}

	/**
	 * Value view of the order-time row; its text is right-aligned and vertically centred in the
	 * 45dp row.
	 */
	public final TextView getTimeValue()
	{
		return timeValue;
	}

	/**
	 * Value view of the 50dp merchant row, which has the smallest value text at 15dip.
	 */
	public final TextView getMerchantValue()
	{
		return merchantValue;
	}

	/**
	 * The caller attaches click handling here, since the constructor leaves the button without a
	 * listener.
	 */
	public final Button getReturnButton()
	{
		return returnButton;
	}

	/**
	 * Rounds to the nearest whole pixel by adding 0.5 before the int cast truncates. At density
	 * 2.75, 10dp gives 27.5 + 0.5 = 28 px; at density 1.5, 45dp gives 67.5 + 0.5 = 68 px; 0dp
	 * gives 0.
	 */
	private static int dpToPx(Context context, float dp) {
		// density is the display's scale factor relative to 160 dpi, for example 2.0 on a 320 dpi
		// screen.
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
