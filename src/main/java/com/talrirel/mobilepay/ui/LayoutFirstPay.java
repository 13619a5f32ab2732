/*
 * Builds, entirely in code, a scrollable form for opening quick pay on a credit card and paying: a
 * title, an order-detail row, a red tip line, input rows for card number, expiry month and year,
 * card verification code, name, certificate type, certificate number, a read-only mobile line, an
 * SMS code field with a request button, an agreement line and a confirm button. The constructor
 * runs buildLayout once, which creates every widget and stacks the rows top to bottom inside one
 * RelativeLayout. Each row is placed with a BELOW rule pointing at the id of the row before it.
 * Inside a row, the input is placed with RIGHT_OF its label's id. Code outside reads the fields
 * and wires behaviour only through the getters; no listeners, validation or text for the tip,
 * order detail or mobile number are set here.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.view.SpinnerMonthButton;
import com.talrirel.mobilepay.view.SpinnerTypeButton;
import com.talrirel.mobilepay.view.SpinnerYearButton;

/**
 * Every child widget exists once the constructor returns, so each getter returns a non-null view
 * from then on.
 */
public class LayoutFirstPay extends ScrollView {

	/**
	 * The single direct child of this ScrollView, since a ScrollView accepts only one child; every
	 * row is added to this layout rather than to the ScrollView itself.
	 */
	private RelativeLayout rootLayout;

	// 标题栏
	private TextView titleView;

	// 订单详情条
	private RelativeLayout orderDetailRow;
	/**
	 * Created with no text, so it stays blank until a caller fills it through getOrderDetailLabel.
	 */
	private TextView orderDetailLabel;
	private Button orderDetailButton;

	// 提示
	private TextView tipView;

	// 输入调
	private RelativeLayout cardNumberRow;
	private TextView cardNumberLabel;
	private EditText cardNumberEdit;
	private RelativeLayout expiryRow;
	private TextView expiryLabel;
	private SpinnerMonthButton monthSpinner;
	private SpinnerYearButton yearSpinner;
	private RelativeLayout cvvRow;
	private TextView cvvLabel;
	private EditText cvvEdit;
	private RelativeLayout nameRow;
	private TextView nameLabel;
	private EditText nameEdit;
	private RelativeLayout certTypeRow;
	private TextView certTypeLabel;
	private SpinnerTypeButton certTypeSpinner;
	private RelativeLayout idRow;
	private TextView idLabel;
	private EditText idEdit;
	private RelativeLayout mobileRow;
	private TextView mobileLabel;
	/**
	 * A TextView rather than an EditText, so the user cannot type the number; it shows only what a
	 * caller sets through getMobileView.
	 */
	private TextView mobileView;
	private RelativeLayout smsRow;
	private TextView smsLabel;
	private EditText smsCodeEdit;
	private Button captchaButton;
	private RelativeLayout agreementRow;
	/**
	 * Starts checked, set in buildLayout, so agreement is on by default until the user clears it.
	 */
	private CheckBox agreeCheckBox;
	private TextView agreeLabel;
	private TextView agreementView;
	private TextView payAgreementLabel;

	// 确认支付按钮
	private Button confirmButton;

	/**
	 * Building happens eagerly here, so a fresh instance is ready to attach and query with no
	 * further setup call.
	 */
	public LayoutFirstPay(Context context) {
		super(context);

		buildLayout(context);

	}

	/**
	 * Each widget is created, given an id where another rule refers to it, then added with
	 * RelativeLayout params. A view's id must be set before a later rule reads it with getId(); if
	 * setId came after, getId() would return View.NO_ID and the BELOW or RIGHT_OF rule would not
	 * attach. Ids only need to differ among siblings of the same parent, because RelativeLayout
	 * resolves rules within one container. Every size and margin goes through dipToPx so spacing
	 * scales with screen density.
	 */
	private void buildLayout(Context context) {
		ScrollView.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(layoutParams);

		// The parent is the ScrollView, so its params come from the FrameLayout family that
		// ScrollView inherits. The RelativeLayout.LayoutParams used below belong to rootLayout's
		// own children.
		rootLayout = new RelativeLayout(context);
		rootLayout
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));

		this.addView(rootLayout);

		//标题栏
		titleView = new TextView(context);
		// Id 1 is the anchor for orderDetailRow's BELOW rule. The title is the only rootLayout
		// child with no vertical rule, so its 45dp top margin sets where the whole stack begins.
		titleView.setId(1);
		titleView.setText("开通快捷并支付");
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		// With a 35dp height and a 45dp top margin, the order-detail row starts 80dp down the
		// scrolled content.
		titleLP.setMargins(0, dipToPx(context, 45), 0, 0);
		rootLayout.addView(titleView, titleLP);

		//订单详情条
		orderDetailRow = new RelativeLayout(context);
		orderDetailRow.setId(2);
		RelativeLayout.LayoutParams orderDetailRowLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dipToPx(context, 37));
		orderDetailRowLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 5),
				0);
		// The label fills the row width minus its margins. The 90dp right margin keeps a strip
		// free at the right end, where the button is aligned.
		orderDetailRowLP.addRule(RelativeLayout.BELOW, titleView.getId());
		rootLayout.addView(orderDetailRow, orderDetailRowLP);

		orderDetailLabel = new TextView(context);
		orderDetailLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		orderDetailLabel.setGravity(Gravity.CENTER_VERTICAL);
		orderDetailLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams orderDetailLabelLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dipToPx(context, 35));
		orderDetailLabelLP.setMargins(dipToPx(context, 30), 0,
				dipToPx(context, 90), 0);
		orderDetailLabelLP.addRule(RelativeLayout.CENTER_VERTICAL);
		orderDetailRow.addView(orderDetailLabel, orderDetailLabelLP);

		orderDetailButton = new Button(context);
		orderDetailButton.setText("订单详情");
		orderDetailButton.setPadding(0, 0, 0, 0);
		orderDetailButton.setGravity(Gravity.CENTER);
		orderDetailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		orderDetailButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams buttonRelParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dipToPx(context, 31));
		buttonRelParams.setMargins(0, 0, dipToPx(context, 10), 0);
		// ALIGN_PARENT_RIGHT plus a 10dp right margin pins the button to the row's right edge,
		// whatever width WRAP_CONTENT gives it.
		buttonRelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonRelParams.addRule(RelativeLayout.CENTER_VERTICAL);
		orderDetailRow.addView(orderDetailButton, buttonRelParams);

		//tip
		tipView = new TextView(context);
		// Created empty and red. Height is fixed at 30dp even with no text, so the card row below
		// keeps the same position whether or not a tip is shown.
		tipView.setId(3);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tipView.setGravity(Gravity.CENTER);
		tipView.setTextColor(Color.RED);
		RelativeLayout.LayoutParams tipViewLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				dipToPx(context, 30));
		tipViewLP.setMargins(0, dipToPx(context, 2), 0, dipToPx(context, 2));
		tipViewLP.addRule(RelativeLayout.BELOW, orderDetailRow.getId());
		// WRAP_CONTENT width with CENTER_HORIZONTAL centres the tip text under the order row
		// instead of left-aligning it.
		tipViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(tipView, tipViewLP);

		//卡号
		cardNumberRow = new RelativeLayout(context);
		cardNumberRow.setId(4);
		RelativeLayout.LayoutParams cardNumberRowLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dipToPx(context, 35));
		cardNumberRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		// From here each field row is 35dp tall with 3dp above and below, so consecutive rows
		// start 41dp apart. At density 2.0 that is 70 + 6 + 6 = 82px.
		cardNumberRowLP.addRule(RelativeLayout.BELOW, tipView.getId());
		rootLayout.addView(cardNumberRow, cardNumberRowLP);

		cardNumberLabel = new TextView(context);
		// Label ids 101 to 109 are referenced only by RIGHT_OF rules inside their own row. Each
		// label is a fixed 105dp wide after a 10dp left margin, so every input column starts at 10
		// + 105 + 5 = 120dp from the row's left edge.
		cardNumberLabel.setId(101);
		cardNumberLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		cardNumberLabel.setGravity(Gravity.CENTER_VERTICAL);
		cardNumberLabel.setTextColor(Color.BLACK);
		cardNumberLabel.setText("信用卡卡号:");
		RelativeLayout.LayoutParams cardNumberLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		cardNumberLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		cardNumberRow.addView(cardNumberLabel, cardNumberLabelLP);

		cardNumberEdit = new EditText(context);
		// The only limit on card-number input is this 30-character length filter; no input type is
		// set, so the default text keyboard is used.
		cardNumberEdit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30) });
		cardNumberEdit.setHint("请输入银行卡号");
		cardNumberEdit.setTextColor(Color.BLACK);
		cardNumberEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		cardNumberEdit.setGravity(Gravity.CENTER_VERTICAL);
		cardNumberEdit.setPadding(dipToPx(context, 10), 0, 0, 0);
		RelativeLayout.LayoutParams cardNumberEditLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The edit takes MATCH_PARENT width but starts right of its label. It therefore fills what
		// remains of the row minus its 5dp left and 10dp right margins.
		cardNumberEditLP.addRule(RelativeLayout.RIGHT_OF, 101);
		cardNumberEditLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 10), 0);
		cardNumberRow.addView(cardNumberEdit, cardNumberEditLP);

		//有效期
		expiryRow = new RelativeLayout(context);
		expiryRow.setId(5);
		RelativeLayout.LayoutParams expiryRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		expiryRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		expiryRowLP.addRule(RelativeLayout.BELOW, cardNumberRow.getId());
		rootLayout.addView(expiryRow, expiryRowLP);

		expiryLabel = new TextView(context);
		expiryLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		expiryLabel.setId(102);
		expiryLabel.setGravity(Gravity.CENTER_VERTICAL);
		expiryLabel.setTextColor(Color.BLACK);
		expiryLabel.setText("信用卡有效期:");
		RelativeLayout.LayoutParams expiryLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		expiryLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		expiryRow.addView(expiryLabel, expiryLabelLP);

		// The month and year buttons get fixed 100dp widths with placeholder text; how a value is
		// chosen is up to the button classes themselves.
		monthSpinner = new SpinnerMonthButton(context);
		monthSpinner.setPadding(0, 0, 0, 0);
		monthSpinner.setText("--月--");
		monthSpinner.setId(103);
		monthSpinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		RelativeLayout.LayoutParams monthSpinnerLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 100), dipToPx(context, 30));
		// Month sits right of the expiry label (102). Year sits right of month (103), giving the
		// chain label, month, year across the row.
		monthSpinnerLP.addRule(RelativeLayout.RIGHT_OF, 102);
		monthSpinnerLP.addRule(RelativeLayout.CENTER_VERTICAL);
		monthSpinnerLP.setMargins(dipToPx(context, 5), 0, 0, 0);
		expiryRow.addView(monthSpinner, monthSpinnerLP);

		yearSpinner = new SpinnerYearButton(context);
		yearSpinner.setId(6);
		yearSpinner.setText("--年--");
		yearSpinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		yearSpinner.setPadding(0, 0, 0, 0);
		RelativeLayout.LayoutParams yearSpinnerLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 100), dipToPx(context, 30));
		yearSpinnerLP.setMargins(dipToPx(context, 5), 0, 0, 0);
		yearSpinnerLP.addRule(RelativeLayout.CENTER_VERTICAL);
		yearSpinnerLP.addRule(RelativeLayout.RIGHT_OF, 103);
		expiryRow.addView(yearSpinner, yearSpinnerLP);

		//cvv
		cvvRow = new RelativeLayout(context);
		cvvRow.setId(7);
		RelativeLayout.LayoutParams cvvRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		cvvRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		cvvRowLP.addRule(RelativeLayout.BELOW, expiryRow.getId());
		rootLayout.addView(cvvRow, cvvRowLP);

		cvvLabel = new TextView(context);
		cvvLabel.setId(104);
		cvvLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		cvvLabel.setGravity(Gravity.CENTER_VERTICAL);
		cvvLabel.setTextColor(Color.BLACK);
		cvvLabel.setText("卡验证码:");
		RelativeLayout.LayoutParams cvvLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		cvvLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		cvvRow.addView(cvvLabel, cvvLabelLP);

		cvvEdit = new EditText(context);
		// Input is capped at three characters and limited to the number input class, matching the
		// three-digit hint.
		cvvEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		cvvEdit.setHint("信用卡背面签名栏末三位数字");
		cvvEdit.setTextColor(Color.BLACK);
		cvvEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		cvvEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		cvvEdit.setGravity(Gravity.CENTER_VERTICAL);
		cvvEdit.setPadding(dipToPx(context, 10), 0, 0, 0);
		RelativeLayout.LayoutParams cvvEditLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		cvvEditLP.addRule(RelativeLayout.RIGHT_OF, 104);
		cvvEditLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 10), 0);
		cvvRow.addView(cvvEdit, cvvEditLP);

		//name
		nameRow = new RelativeLayout(context);
		nameRow.setId(8);
		RelativeLayout.LayoutParams nameRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		nameRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		nameRowLP.addRule(RelativeLayout.BELOW, cvvRow.getId());
		rootLayout.addView(nameRow, nameRowLP);

		nameLabel = new TextView(context);
		nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameLabel.setId(105);
		nameLabel.setGravity(Gravity.CENTER_VERTICAL);
		nameLabel.setTextColor(Color.BLACK);
		nameLabel.setText("您的姓名:");
		RelativeLayout.LayoutParams nameLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		nameLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		nameRow.addView(nameLabel, nameLabelLP);

		nameEdit = new EditText(context);
		nameEdit.setHint("请输入真实姓名");
		nameEdit.setTextColor(Color.BLACK);
		nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		nameEdit.setGravity(Gravity.CENTER_VERTICAL);
		nameEdit.setPadding(dipToPx(context, 10), 0, 0, 0);
		RelativeLayout.LayoutParams nameEditLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The name and id rows repeat the card-row pattern: fixed-width label, then an edit
		// filling the rest. Neither edit has a length filter or input type.
		nameEditLP.addRule(RelativeLayout.RIGHT_OF, 105);
		nameEditLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 10), 0);
		nameRow.addView(nameEdit, nameEditLP);

		//certType
		certTypeRow = new RelativeLayout(context);
		certTypeRow.setId(9);
		RelativeLayout.LayoutParams certTypeRowLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dipToPx(context, 35));
		certTypeRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		certTypeRowLP.addRule(RelativeLayout.BELOW, nameRow.getId());
		rootLayout.addView(certTypeRow, certTypeRowLP);

		certTypeLabel = new TextView(context);
		certTypeLabel.setId(106);
		certTypeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		certTypeLabel.setGravity(Gravity.CENTER_VERTICAL);
		certTypeLabel.setTextColor(Color.BLACK);
		certTypeLabel.setText("选择证件类型:");
		RelativeLayout.LayoutParams certTypeLabelLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 105), LayoutParams.MATCH_PARENT);
		certTypeLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		certTypeRow.addView(certTypeLabel, certTypeLabelLP);

		certTypeSpinner = new SpinnerTypeButton(context);
		certTypeSpinner.setPadding(0, 0, 0, 0);
		// Text starts as the first certificate type so the row never shows an empty choice. At
		// 160dp this button is wider than the 100dp expiry buttons.
		certTypeSpinner.setText("身份证");
		certTypeSpinner.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		RelativeLayout.LayoutParams certTypeSpinnerLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 160), dipToPx(context, 30));
		certTypeSpinnerLP.setMargins(dipToPx(context, 5), 0, 0, 0);
		certTypeSpinnerLP.addRule(RelativeLayout.CENTER_VERTICAL);
		certTypeSpinnerLP.addRule(RelativeLayout.RIGHT_OF, 106);
		certTypeRow.addView(certTypeSpinner, certTypeSpinnerLP);

		//id
		idRow = new RelativeLayout(context);
		idRow.setId(10);
		RelativeLayout.LayoutParams idRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		idRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		idRowLP.addRule(RelativeLayout.BELOW, certTypeRow.getId());
		rootLayout.addView(idRow, idRowLP);

		idLabel = new TextView(context);
		idLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		idLabel.setId(107);
		idLabel.setGravity(Gravity.CENTER_VERTICAL);
		idLabel.setTextColor(Color.BLACK);
		idLabel.setText("您的证件号码:");
		RelativeLayout.LayoutParams idLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		idLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		idRow.addView(idLabel, idLabelLP);

		idEdit = new EditText(context);
		idEdit.setHint("请输入证件号码");
		idEdit.setTextColor(Color.BLACK);
		idEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		idEdit.setGravity(Gravity.CENTER_VERTICAL);
		idEdit.setPadding(dipToPx(context, 10), 0, 0, 0);
		RelativeLayout.LayoutParams idEditLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		idEditLP.addRule(RelativeLayout.RIGHT_OF, 107);
		idEditLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 10), 0);
		idRow.addView(idEdit, idEditLP);

		//mobile
		mobileRow = new RelativeLayout(context);
		mobileRow.setId(11);
		RelativeLayout.LayoutParams mobileRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		mobileRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		mobileRowLP.addRule(RelativeLayout.BELOW, idRow.getId());
		rootLayout.addView(mobileRow, mobileRowLP);

		mobileLabel = new TextView(context);
		mobileLabel.setId(108);
		mobileLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		mobileLabel.setGravity(Gravity.CENTER_VERTICAL);
		mobileLabel.setTextColor(Color.BLACK);
		mobileLabel.setText("手机号:");
		RelativeLayout.LayoutParams mobileLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				LayoutParams.MATCH_PARENT);
		mobileLabelLP.setMargins(dipToPx(context, 10), 0, 0, 0);
		mobileRow.addView(mobileLabel, mobileLabelLP);

		mobileView = new TextView(context);
		mobileView.setTextColor(Color.BLACK);
		mobileView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		mobileView.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams mobileViewLP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mobileViewLP.addRule(RelativeLayout.RIGHT_OF, 108);
		mobileViewLP.setMargins(dipToPx(context, 5), 0, dipToPx(context, 10), 0);
		mobileRow.addView(mobileView, mobileViewLP);

		//sms
		smsRow = new RelativeLayout(context);
		smsRow.setId(12);
		RelativeLayout.LayoutParams smsRowLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				dipToPx(context, 35));
		smsRowLP.setMargins(0, dipToPx(context, 3), 0, dipToPx(context, 3));
		smsRowLP.addRule(RelativeLayout.BELOW, mobileRow.getId());
		rootLayout.addView(smsRow, smsRowLP);

		smsLabel = new TextView(context);
		smsLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		smsLabel.setId(109);
		smsLabel.setGravity(Gravity.CENTER_VERTICAL);
		smsLabel.setTextColor(Color.BLACK);
		smsLabel.setText("短信验证码:");
		RelativeLayout.LayoutParams smsLabelLP = new RelativeLayout.LayoutParams(dipToPx(context, 105),
				dipToPx(context, 30));
		smsLabelLP.setMargins(dipToPx(context, 10), dipToPx(context, 0), 0, 0);
		smsRow.addView(smsLabel, smsLabelLP);

		smsCodeEdit = new EditText(context);
		smsCodeEdit.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(6) });
		smsCodeEdit.setHint("请输入验证码");
		// Id 13 is set only so captchaButton can anchor RIGHT_OF it. Input is numeric and capped
		// at six characters.
		smsCodeEdit.setId(13);
		smsCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeEdit.setTextColor(Color.BLACK);
		smsCodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		smsCodeEdit.setGravity(Gravity.CENTER_VERTICAL);
		smsCodeEdit.setPadding(dipToPx(context, 5), 0, 0, 0);
		RelativeLayout.LayoutParams smsCodeEditLP = new RelativeLayout.LayoutParams(dipToPx(context, 100),
				LayoutParams.MATCH_PARENT);
		// Across this row the widths add to 10 + 105 + 5 + 100 + 5 + 130 + 10 = 365dp, counting
		// the label, edit, button and their margins.
		smsCodeEditLP.addRule(RelativeLayout.RIGHT_OF, 109);
		smsCodeEditLP.setMargins(dipToPx(context, 5), 0, 0, 0);
		smsRow.addView(smsCodeEdit, smsCodeEditLP);

		captchaButton = new Button(context);
		captchaButton.setText("获取验证码");
		captchaButton.setPadding(0, 0, 0, 0);
		captchaButton.setGravity(Gravity.CENTER);
		captchaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		captchaButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams captchaButtonLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 130), dipToPx(context, 35));
		captchaButtonLP.setMargins(dipToPx(context, 5), 0,
				dipToPx(context, 10), 0);
		// The request button follows the code field, not the label, so it moves if the edit's
		// 100dp width changes.
		captchaButtonLP.addRule(RelativeLayout.RIGHT_OF, smsCodeEdit.getId());
		smsRow.addView(captchaButton, captchaButtonLP);

		//注册协议
		agreementRow = new RelativeLayout(context);
		agreementRow.setId(14);
		RelativeLayout.LayoutParams agreementRowLP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, dipToPx(context, 35));
		agreementRowLP.setMargins(0, dipToPx(context, 3), 0,
				dipToPx(context, 3));
		agreementRowLP.addRule(RelativeLayout.BELOW, smsRow.getId());
		agreementRowLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(agreementRow, agreementRowLP);

		agreeCheckBox = new CheckBox(context);
		// The checkbox gets a fixed 35dp width, so the text chain after it starts at a known
		// offset within the centred row.
		agreeCheckBox.setChecked(true);
		agreeCheckBox.setId(14);
		RelativeLayout.LayoutParams agreeCheckBoxLP = new RelativeLayout.LayoutParams(dipToPx(context, 35),
				LayoutParams.MATCH_PARENT);
		agreementRow.addView(agreeCheckBox, agreeCheckBoxLP);

		agreeLabel = new TextView(context);
		agreeLabel.setId(15);
		agreeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		agreeLabel.setGravity(Gravity.CENTER_VERTICAL);
		agreeLabel.setTextColor(Color.BLACK);
		agreeLabel.setText("同意");
		RelativeLayout.LayoutParams agreeLabelLP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// This rule is resolved among agreementRow's children, where id 14 belongs to the
		// checkbox. The chain is checkbox (14), then agreeLabel (15), then agreementView (16),
		// then payAgreementLabel (17), each placed right of the one before.
		agreeLabelLP.addRule(RelativeLayout.RIGHT_OF, 14);
		agreementRow.addView(agreeLabel, agreeLabelLP);

		agreementView = new TextView(context);
		agreementView.setId(16);
		agreementView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		agreementView.setGravity(Gravity.CENTER_VERTICAL);
		agreementView.setTextColor(Color.BLUE);
		agreementView.setText("《云钱包用户许可协议》");
		RelativeLayout.LayoutParams agreementViewLP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Blue, one size larger than its neighbours, to set the agreement title apart; no click
		// handling is attached here, so a caller wires it through getAgreementView.
		agreementViewLP.addRule(RelativeLayout.RIGHT_OF, 15);
		agreementRow.addView(agreementView, agreementViewLP);

		payAgreementLabel = new TextView(context);
		payAgreementLabel.setId(17);
		payAgreementLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		payAgreementLabel.setGravity(Gravity.CENTER_VERTICAL);
		payAgreementLabel.setTextColor(Color.BLACK);
		payAgreementLabel.setText("并开通快捷支付");
		RelativeLayout.LayoutParams payAgreementLabelLP = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		payAgreementLabelLP.addRule(RelativeLayout.RIGHT_OF, 16);
		agreementRow.addView(payAgreementLabel, payAgreementLabelLP);

		//确认支付按钮
		confirmButton = new Button(context);
		confirmButton.setId(18);
		confirmButton.setText("确认支付");
		confirmButton.setPadding(0, 0, 0, 0);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		confirmButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams confirmButtonLP = new RelativeLayout.LayoutParams(
				dipToPx(context, 140), dipToPx(context, 40));
		confirmButtonLP.setMargins(dipToPx(context, 0), dipToPx(context, 10),
				dipToPx(context, 0), dipToPx(context, 0));
		confirmButtonLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The button hangs below the agreement row, with a 10dp gap, and is centred at a fixed 140
		// by 40dp.
		confirmButtonLP.addRule(RelativeLayout.BELOW, agreementRow.getId());
		rootLayout.addView(confirmButton, confirmButtonLP);

		// An empty 1dp-tall view below the confirm button with a 35dp top margin. It extends the
		// scrolled content 36dp past the button, leaving space under the button at the end of the
		// scroll.
		TextView tv0 = new TextView(context);
		RelativeLayout.LayoutParams tl0LP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				dipToPx(context, 1));
		tl0LP.addRule(RelativeLayout.BELOW, confirmButton.getId());
		tl0LP.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tl0LP.setMargins(dipToPx(context, 0), dipToPx(context, 35),
				dipToPx(context, 0), dipToPx(context, 0));
		rootLayout.addView(tv0, tl0LP);

	}

	/**
	 * Converts a density-independent size to whole pixels by multiplying by the display density.
	 * Adding 0.5 before the int cast rounds to the nearest pixel for the non-negative values used
	 * here. Example: 35dp at density 1.5 gives 52.5 + 0.5 = 53.0, so 53px; at density 0.75 it
	 * gives 26.25 + 0.5 = 26.75, so 26px.
	 */
	private static int dipToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// The int cast truncates toward zero, so the 0.5 offset rounds correctly only for
		// non-negative inputs; every call in buildLayout passes zero or more.
		return (int) (dipValue * scale + 0.5f);
	}

	// px 转换为 dp
	private static int pxToDip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * The getters return the live widgets, not copies, so a caller's listeners, text and enabled
	 * state act on what is on screen.
	 */
	public final RelativeLayout getOrderDetailRow() {
		return orderDetailRow;
	}

	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}

	public final CheckBox getAgreeCheckBox() {
		return agreeCheckBox;
	}

	/**
	 * The placeholder text set in buildLayout stays until something changes it; read the chosen
	 * value through the button's own API.
	 */
	public final SpinnerMonthButton getMonthSpinner() {
		return monthSpinner;
	}

	public final SpinnerYearButton getYearSpinner() {
		return yearSpinner;
	}

	public final SpinnerTypeButton getCertTypeSpinner() {
		return certTypeSpinner;
	}

	public final Button getOrderDetailButton() {
		return orderDetailButton;
	}

	public final Button getCaptchaButton() {
		return captchaButton;
	}

	public final Button getConfirmButton() {
		return confirmButton;
	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final TextView getTipView() {
		return tipView;
	}

	/**
	 * The only way to fill the mobile line, since it has no text and takes no typing.
	 */
	public final TextView getMobileView() {
		return mobileView;
	}

	/**
	 * Pairs with getTipView: both views start empty and are the places a caller puts order or
	 * status text.
	 */
	public final TextView getOrderDetailLabel() {
		return orderDetailLabel;
	}

	public final TextView getAgreementView() {
		return agreementView;
	}

	/**
	 * Input here is limited only by length, so format checks on the card number rest with the
	 * caller.
	 */
	public final EditText getCardNumberEdit() {
		return cardNumberEdit;
	}

	public final EditText getCvvEdit() {
		return cvvEdit;
	}

	/**
	 * Returns the field whose id (13) anchors the captcha button's position; changing its id would
	 * detach that rule.
	 */
	public final EditText getSmsCodeEdit() {
		return smsCodeEdit;
	}

	public final EditText getNameEdit() {
		return nameEdit;
	}

	public final EditText getIdEdit() {
		return idEdit;
	}
}
