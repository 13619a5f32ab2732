/*
 * Builds, entirely in code, a scrollable screen for payment orders: a close button, a card of four
 * label/value rows under a title, a phone-number display, and an eleven-character phone input with
 * a next button below it. The constructor creates every view and links them through fixed numeric
 * ids, which RelativeLayout rules such as BELOW and RIGHT_OF use to place one view relative to
 * another. Nothing here fills the value views or reacts to taps. Callers take the views through
 * the getters, then set text and attach listeners. dpToPx turns every density-independent size
 * into pixels before it goes into layout params.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Extends ScrollView so the whole stack can scroll when the screen is shorter than the content. A
 * ScrollView hosts only one direct child, so every view hangs below rootLayout.
 */
public class LayoutInputNumber extends ScrollView{
	/**
	 * Sole direct child of the ScrollView. The close button, content card, phone views and next
	 * button all sit directly in it and are placed relative to one another by id.
	 */
	private RelativeLayout rootLayout;
	
	/**
	 * Each field keeps a reference to a view built in the constructor, so the getters at the end
	 * of the class hand out the exact instances that are on screen.
	 */
	private Button	        closeButton;
	private LinearLayout    contentLayout;
	private RelativeLayout titleLayout;
	private TextView       titleView;
	private RelativeLayout  productNameLayout;
	private TextView   	    productNameLabel;
	private TextView   	    productNameView;
	private RelativeLayout  amountLayout; 
	private TextView   	    amountLabel;
	private TextView   	    amountView;
	private RelativeLayout  timeLayout; 
	private TextView   	    timeLabel;
	private TextView   	    timeView;
	private RelativeLayout  merchantLayout; 
	private TextView   	    merchantLabel;
	private TextView   	    merchantView;
	/**
	 * Receives no text in this class. It stays empty until a caller sets it through
	 * getBankPhoneValue, though it still takes its fixed 25dp height.
	 */
	private TextView       	bankPhoneValue;
	private TextView        bankPhoneLabel;
	private EditText      	phoneInput;
	private Button        	nextButton;
	
	/**
	 * All sizes are computed from this context's display density, so the same instance renders at
	 * the same physical size on any screen.
	 */
	public LayoutInputNumber(Context context) {
		super(context);
		// Inside a ScrollView subclass, the bare name LayoutParams resolves to the inherited
		// FrameLayout.LayoutParams. The parent that later adds this view may replace these params.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// This must remain the only addView call on the ScrollView itself, because a second direct
		// child makes ScrollView throw IllegalStateException.
		addView(rootLayout);
		
		closeButton = new Button(context);
		// Ids 1 to 10 are plain literals that the later BELOW and RIGHT_OF rules refer to by
		// number. Changing one id means changing every rule that names it. Ids only need to differ
		// among siblings of the same RelativeLayout.
		closeButton.setId(1);
		closeButton.setText("关闭");
		// Padding is cleared so the label fits inside the 30dp button height. The default button
		// padding would take up most of that space.
		closeButton.setPadding(0,0, 0, 0);
		closeButton.setGravity(Gravity.CENTER);
		closeButton.setTextSize(16);
		closeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		// Sized 50 by 30 dp and pinned to the top-right corner, 6dp from the top and 10dp from the
		// right edge.
		RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(dpToPx(context, 50), dpToPx(context, 30));
		bParams.setMargins(dpToPx(context, 0), dpToPx(context, 6), dpToPx(context, 10), dpToPx(context, 0));
		bParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		bParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rootLayout.addView(closeButton, bParams);

		contentLayout = new LinearLayout(context);
		// Id 2 lets the phone display be positioned BELOW this whole card.
		contentLayout.setId(2);
		// These params are overwritten, because the addView call below passes lLayoutParams, and
		// RelativeLayout rules only take effect through RelativeLayout params.
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 225)));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// 225dp is exactly the sum of the rows inside: title 40 + three rows at 45 + merchant row
		// 50 = 225. Changing any row height without changing this value clips the card or leaves a
		// gap.
		RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 225));
		
		lLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 15), dpToPx(context, 10), dpToPx(context, 0));
		// Places the card under the close button (id 1), 15dp lower, so the button never overlaps
		// the title.
		lLayoutParams.addRule(RelativeLayout.BELOW, 1);
		rootLayout.addView(contentLayout, lLayoutParams);
		
		titleLayout = new RelativeLayout(context);
		// Passed to a LinearLayout, these RelativeLayout params are converted by the parent when
		// it adds the view. Width, height and margins carry over, and the 40dp height is the title
		// row's share of the 225dp card.
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40));
		contentLayout.addView(titleLayout, rParams);
		
		titleView = new TextView(context);
		// setTextSize without a unit uses scaled pixels, so the title and the labels grow with the
		// user's font setting. The value views use DIP and do not.
		titleView.setTextSize(20);
		titleView.setText("订单详情");
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleView, tParams);
		
		productNameLayout = new RelativeLayout(context);
		// Each row takes the full card width with 2dp side margins. The value 45 is part of the
		// 225dp total above.
		LinearLayout.LayoutParams plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(productNameLayout, plParams);
		
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18);
		// Id 3 is unique only inside productNameLayout. The value view in the same row refers to
		// it in its RIGHT_OF rule.
		productNameLabel.setId(3);
		productNameLabel.setText("商品名称：");
		productNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		productNameLabel.setTextColor(Color.BLACK);
		// WRAP_CONTENT keeps the label only as wide as its text, so the value to its right gets
		// all the remaining width.
		RelativeLayout.LayoutParams ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		productNameLayout.addView(productNameLabel, ppParams);
		
		productNameView = new TextView(context);
		// Set in DIP, this size ignores the user's font scale and stays at 16dp. A long product
		// name can therefore only use the width left after the label.
		productNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		productNameView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		productNameView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		// MATCH_PARENT combined with RIGHT_OF id 3 stretches the value from the label's right edge
		// to 10dp short of the row's end. Right gravity then keeps short text flush right.
		vParams.addRule(RelativeLayout.RIGHT_OF, 3);
		productNameLayout.addView(productNameView, vParams);
		
		amountLayout = new RelativeLayout(context);
		// The same params variables are reused for each row. A fresh object is created every time,
		// because LayoutParams belong to the view they are added with, and sharing one object
		// would make later changes affect earlier rows.
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(amountLayout, plParams);
		
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18);
		amountLabel.setText("订单金额：");
		// Ids 4, 5 and 6 repeat the label-id pattern for the amount, time and merchant rows. Each
		// sits in its own RelativeLayout, so they cannot clash with ids in the root layout.
		amountLabel.setId(4);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		amountLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		amountLayout.addView(amountLabel, ppParams);
		
		amountView = new TextView(context);
		amountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		amountView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		amountView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 4);
		amountLayout.addView(amountView, vParams);
		
		timeLayout = new RelativeLayout(context);
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(timeLayout, plParams);
		
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18);
		timeLabel.setText("下单时间：");
		timeLabel.setId(5);
		timeLabel.setGravity(Gravity.CENTER_VERTICAL);
		timeLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		timeLayout.addView(timeLabel, ppParams);
		
		timeView = new TextView(context);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		timeView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		timeView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 5);
		timeLayout.addView(timeView, vParams);
		
		merchantLayout = new RelativeLayout(context);
		// This row is 50dp instead of 45. The total for the card stays at 225dp only while this
		// difference is kept.
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(merchantLayout, plParams);
		
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18);
		merchantLabel.setText("商户名称：");
		merchantLabel.setId(6);
		merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
		merchantLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		merchantLayout.addView(merchantLabel, ppParams);
		
		merchantView = new TextView(context);
		// At 15dp, this value is the smallest text in the card. Text that does not fit the space
		// beside the label may wrap inside the fixed 50dp row.
		merchantView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		merchantView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		merchantView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 6);
		merchantLayout.addView(merchantView, vParams);

		bankPhoneValue = new TextView(context);
		// Id 7 is the anchor for bankPhoneLabel, so the label always appears under this display
		// even while it is empty.
		bankPhoneValue.setId(7);
		bankPhoneValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		bankPhoneValue.setGravity(Gravity.CENTER_VERTICAL);
		bankPhoneValue.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams phoneLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 25));
		phoneLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 10), 0, 0);
		// BELOW id 2 places this under the whole content card instead of under the close button.
		// If contentLayout changed id, this rule and the views stacked after it would move.
		phoneLayoutParams.addRule(RelativeLayout.BELOW, 2);
		rootLayout.addView(bankPhoneValue, phoneLayoutParams);
		
		bankPhoneLabel = new TextView(context);
		bankPhoneLabel.setId(8);
		bankPhoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		bankPhoneLabel.setGravity(Gravity.CENTER_VERTICAL);
		bankPhoneLabel.setTextColor(Color.BLACK);
		bankPhoneLabel.setText("银行预留手机号");

		// Only 25dp tall with WRAP_CONTENT width. At 16dp text this leaves little vertical room.
		RelativeLayout.LayoutParams blLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(context, 25));
		blLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 10), 0, 0);
		blLayoutParams.addRule(RelativeLayout.BELOW, 7);
		rootLayout.addView(bankPhoneLabel, blLayoutParams);

		phoneInput = new EditText(context);
		phoneInput.setId(9);
		// LengthFilter caps the input at 11 characters, both while the user types and when text is
		// set in code. It does not restrict which characters are allowed, so digits must be
		// checked elsewhere.
		phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		phoneInput.setHint("请输入绑定的银行卡预留手机号");
		phoneInput.setTextColor(Color.BLACK);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		phoneInput.setGravity(Gravity.CENTER_VERTICAL);
		phoneInput.setPadding(dpToPx(context, 10), 0,0,0);
		
		RelativeLayout.LayoutParams eLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 35));
		// Stacks the input under the label (id 8), so the vertical order is card, phone display,
		// label, input.
		eLayoutParams.addRule(RelativeLayout.BELOW, 8);
		// CENTER_VERTICAL is added together with BELOW on the same params. The RelativeLayout
		// resolves the two vertical rules together to decide where the input lands.
		eLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		eLayoutParams.setMargins(dpToPx(context, 15), dpToPx(context, 10), dpToPx(context, 15), dpToPx(context, 0));
		rootLayout.addView(phoneInput, eLayoutParams);
		
		nextButton = new Button(context);
		nextButton.setId(10);
		nextButton.setText("下一步");
		nextButton.setPadding(0,0, 0, 0);
		nextButton.setGravity(Gravity.CENTER);
		nextButton.setTextSize(20);
		nextButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		// A fixed 140 by 35 dp button, centred horizontally and placed 20dp below the input (id
		// 9).
		RelativeLayout.LayoutParams nLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 140), dpToPx(context, 35));
		nLayoutParams.setMargins(dpToPx(context, 0), dpToPx(context, 20), dpToPx(context, 0), dpToPx(context, 0));
		nLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		nLayoutParams.addRule(RelativeLayout.BELOW, 9);
		rootLayout.addView(nextButton, nLayoutParams);
	}
	
	
	
  /**
   * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 45dp at
   * density 2.75 is 123.75 + 0.5 = 124.25, which gives 124 px, and 50dp at density 1.5 is 75.5 +
   * 0.5 = 76.0, which gives 76 px. The method is only ever called with values of zero or more,
   * where truncation and rounding agree.
   */
  private static int dpToPx(Context context, float dp) {
	    float density = context.getResources().getDisplayMetrics().density;
	    return (int) (dp * density + 0.5f);
	}
	
	/**
	 * Repeats, step for step, the same view tree the constructor builds, reassigning every field.
	 * Because of the single-child limit of ScrollView, this can only run on an instance that has
	 * no child yet.
	 */
	private void initViews(Context context) {
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Calling this on an already-built instance would throw here, before any field is
		// reassigned.
		addView(rootLayout);
		
		closeButton = new Button(context);
		closeButton.setId(1);
		closeButton.setText("关闭");
		closeButton.setPadding(0,0, 0, 0);
		closeButton.setGravity(Gravity.CENTER);
		closeButton.setTextSize(16);
		closeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		RelativeLayout.LayoutParams bParams = new RelativeLayout.LayoutParams(dpToPx(context, 50), dpToPx(context, 30));
		bParams.setMargins(dpToPx(context, 0), dpToPx(context, 6), dpToPx(context, 10), dpToPx(context, 0));
		bParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		bParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rootLayout.addView(closeButton, bParams);

		contentLayout = new LinearLayout(context);
		contentLayout.setId(2);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 225)));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 225));
		
		lLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 15), dpToPx(context, 10), dpToPx(context, 0));
		lLayoutParams.addRule(RelativeLayout.BELOW, 1);
		rootLayout.addView(contentLayout, lLayoutParams);
		
		titleLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 40));
		contentLayout.addView(titleLayout, rParams);
		
		titleView = new TextView(context);
		titleView.setTextSize(20);
		titleView.setText("订单详情");
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams tParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleView, tParams);
		
		productNameLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(productNameLayout, plParams);
		
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(18);
		productNameLabel.setId(3);
		productNameLabel.setText("商品名称：");
		productNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		productNameLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		productNameLayout.addView(productNameLabel, ppParams);
		
		productNameView = new TextView(context);
		productNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		productNameView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		productNameView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 3);
		productNameLayout.addView(productNameView, vParams);
		
		amountLayout = new RelativeLayout(context);
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(amountLayout, plParams);
		
		amountLabel = new TextView(context);
		amountLabel.setTextSize(18);
		amountLabel.setText("订单金额：");
		amountLabel.setId(4);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		amountLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		amountLayout.addView(amountLabel, ppParams);
		
		amountView = new TextView(context);
		amountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		amountView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		amountView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 4);
		amountLayout.addView(amountView, vParams);
		
		timeLayout = new RelativeLayout(context);
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 45));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(timeLayout, plParams);
		
		timeLabel = new TextView(context);
		timeLabel.setTextSize(18);
		timeLabel.setText("下单时间：");
		timeLabel.setId(5);
		timeLabel.setGravity(Gravity.CENTER_VERTICAL);
		timeLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		timeLayout.addView(timeLabel, ppParams);
		
		timeView = new TextView(context);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		timeView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		timeView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 5);
		timeLayout.addView(timeView, vParams);
		
		merchantLayout = new RelativeLayout(context);
		plParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 50));
		plParams.setMargins(dpToPx(context, 2), dpToPx(context, 0), dpToPx(context, 2), dpToPx(context, 0));
		contentLayout.addView(merchantLayout, plParams);
		
		merchantLabel = new TextView(context);
		merchantLabel.setTextSize(18);
		merchantLabel.setText("商户名称：");
		merchantLabel.setId(6);
		merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
		merchantLabel.setTextColor(Color.BLACK);
		
		ppParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		ppParams.setMargins(dpToPx(context, 10), 0, 0, 0);
		merchantLayout.addView(merchantLabel, ppParams);
		
		merchantView = new TextView(context);
		merchantView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		merchantView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		merchantView.setTextColor(Color.BLACK);
		vParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vParams.setMargins(0, 0, dpToPx(context, 10), 0);
		vParams.addRule(RelativeLayout.RIGHT_OF, 6);
		merchantLayout.addView(merchantView, vParams);

		bankPhoneValue = new TextView(context);
		bankPhoneValue.setId(7);
		bankPhoneValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		bankPhoneValue.setGravity(Gravity.CENTER_VERTICAL);
		bankPhoneValue.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams phoneLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 25));
		phoneLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 10), 0, 0);
		phoneLayoutParams.addRule(RelativeLayout.BELOW, 2);
		rootLayout.addView(bankPhoneValue, phoneLayoutParams);
		
		bankPhoneLabel = new TextView(context);
		bankPhoneLabel.setId(8);
		bankPhoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		bankPhoneLabel.setGravity(Gravity.CENTER_VERTICAL);
		bankPhoneLabel.setTextColor(Color.BLACK);
		bankPhoneLabel.setText("银行预留手机号");

		RelativeLayout.LayoutParams blLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(context, 25));
		blLayoutParams.setMargins(dpToPx(context, 10), dpToPx(context, 10), 0, 0);
		blLayoutParams.addRule(RelativeLayout.BELOW, 7);
		rootLayout.addView(bankPhoneLabel, blLayoutParams);

		phoneInput = new EditText(context);
		phoneInput.setId(9);
		phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		phoneInput.setHint("请输入绑定的银行卡预留手机号");
		phoneInput.setTextColor(Color.BLACK);
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		phoneInput.setGravity(Gravity.CENTER_VERTICAL);
		phoneInput.setPadding(dpToPx(context, 10), 0,0,0);
		
		RelativeLayout.LayoutParams eLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 35));
		eLayoutParams.addRule(RelativeLayout.BELOW, 8);
		eLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		eLayoutParams.setMargins(dpToPx(context, 15), dpToPx(context, 10), dpToPx(context, 15), dpToPx(context, 0));
		rootLayout.addView(phoneInput, eLayoutParams);
		
		nextButton = new Button(context);
		nextButton.setId(10);
		nextButton.setText("下一步");
		nextButton.setPadding(0,0, 0, 0);
		nextButton.setGravity(Gravity.CENTER);
		nextButton.setTextSize(20);
		nextButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

		RelativeLayout.LayoutParams nLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 140), dpToPx(context, 35));
		nLayoutParams.setMargins(dpToPx(context, 0), dpToPx(context, 20), dpToPx(context, 0), dpToPx(context, 0));
		nLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		nLayoutParams.addRule(RelativeLayout.BELOW, 9);
		rootLayout.addView(nextButton, nLayoutParams);
	}
	
	/**
	 * Each getter returns the live view, with no copy and no null check. Callers fill the value
	 * views and attach click handlers through them. The fields are set once in the constructor, so
	 * none of these returns null after construction.
	 */
	public final TextView getTitleView(){
		return titleView;
	}
	
	/**
	 * Returning the row layout rather than only its value view lets callers hide or restyle the
	 * whole row, label included.
	 */
	public final RelativeLayout getProductNameLayout(){
		return productNameLayout;
	}
	
	public final RelativeLayout getAmountLayout(){
		return amountLayout;
	}
	
	public final RelativeLayout getTimeLayout(){
		return timeLayout;
	}
	
	public final RelativeLayout getMerchantLayout(){
		return merchantLayout;
	}
	
	public final LinearLayout getContentLayout(){
		return contentLayout;
	}
	
	public final TextView getProductNameView(){
		return productNameView;
	}
	
	public final TextView getAmountView(){
		return amountView;
	}
	
	public final TextView getTimeView(){
		return timeView;
	}
	
	public final TextView getMerchantView(){
		return merchantView;
	}
	
	/**
	 * The only way to give the phone display any text, since this class never sets it.
	 */
	public final TextView getBankPhoneValue() {
		return bankPhoneValue;
	}
	
	/**
	 * Callers read the user's entry from here. The text can be empty or shorter than 11
	 * characters, because the filter only caps the length.
	 */
	public final EditText getPhoneInput(){
		return phoneInput;
	}
	
	/**
	 * The close and next buttons have no listeners attached in this class. Without a listener from
	 * the caller, tapping them does nothing.
	 */
	public final Button getCloseButton(){
		return closeButton;
	}
	
	public final Button getNextButton(){
		return nextButton;
	}
	
	/**
	 * Lets callers add further views to the same RelativeLayout. New views must avoid ids 1, 2 and
	 * 7 to 10, which the existing rules here depend on.
	 */
	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}
}
