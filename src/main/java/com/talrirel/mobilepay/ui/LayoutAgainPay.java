/*
 * Builds, in code and without XML, a scrollable payment screen: an order-details block with a
 * title and four label/value rows (product name, amount, order time, merchant), then a paying-bank
 * row with a logo and a link to choose another card, a tip line, a card-code input row, an
 * SMS-code row with a request button, and a confirm button. The constructor runs initLayout once,
 * so every widget exists as soon as the view is created. The blocks are stacked with
 * RelativeLayout rules that point at integer ids set in initLayout, chaining 1, 6, 9, 10 and 13
 * from top to bottom. Other code fills the value views and wires up the buttons and inputs through
 * the getters.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

/*
 * 支付界面之改卡支付
 */
public class LayoutAgainPay extends ScrollView {
	
	/**
	 * Converts density-independent pixels to pixels by scaling with the display density and adding
	 * 0.5 before the int cast truncates, which rounds a positive result to the nearest pixel; for
	 * example at density 1.5, 15dp gives 22.5 + 0.5 = 23 pixels and 225dp gives 337.5 + 0.5 = 338.
	 */
	private static int dpToPx(final Context context, final float f) {
        return (int) (context.getResources().getDisplayMetrics().density * f + 0.5f);
    }
	
	/**
	 * Creates every child view and stores it in the fields below; the getters return these same
	 * instances, so this must run before any getter is used. Each RIGHT_OF or BELOW rule names one
	 * of the integer ids set here, so changing an id means changing every rule that names it.
	 */
	private void initLayout(Context context) {
		final LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Inside a ScrollView the unqualified LayoutParams is the FrameLayout one inherited
		// through ScrollView; the screen asks to fill its parent in both directions.
		setLayoutParams(layoutParams);

		rootLayout = new RelativeLayout(context);
		rootLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// A ScrollView accepts a single direct child, so every other widget is placed inside
		// rootLayout rather than added here.
		addView(rootLayout);
		
		orderContainer = new LinearLayout(context);
		// Id 1 is the anchor for bankRow's BELOW rule, which is what places the bank section under
		// the order details.
		orderContainer.setId(1);
		orderContainer.setOrientation(LinearLayout.VERTICAL);
		// The fixed 225dp height equals the sum of what is stacked inside: the 40dp title bar,
		// three 45dp rows and the 50dp merchant row (40 + 135 + 50), so changing a row height
		// without changing this value clips or pads the block; the 55dp top margin leaves space
		// above the details.
		RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 225.0f));
		relLayoutParams.setMargins(dpToPx(context, 15.0f),
				dpToPx(context, 55.0f), dpToPx(context, 15.0f),
				dpToPx(context, 0.0f));
		rootLayout.addView(orderContainer, relLayoutParams);
		
		titleBar = new RelativeLayout(context);
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 40.0f));
		orderContainer.addView(titleBar, relLayoutParams);
		
		titleText = new TextView(context);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		titleText.setText("订单详情");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleBar.addView(titleText, relLayoutParams);
	
		// 第一行
		productNameRow = new RelativeLayout(context);
		// Each detail row sits in the vertical LinearLayout, so it takes LinearLayout params; the
		// 2dp side margins inset the rows slightly from the container edges.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 45.0f));
		linearLayoutParams.setMargins(dpToPx(context, 2.0f),
				dpToPx(context, 0.0f), dpToPx(context, 2.0f),
				dpToPx(context, 0.0f));
		orderContainer.addView(productNameRow, linearLayoutParams);

		// 商品名称
		productNameLabel = new TextView(context);
		productNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		// Id 2 lets productNameValue be placed to the right of this label through RIGHT_OF.
		productNameLabel.setId(2);
		productNameLabel.setText("商品名称:");
		productNameLabel.setGravity(Gravity.CENTER_VERTICAL);
		productNameLabel.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		relLayoutParams.setMargins(dpToPx(context, 10.0f), 0, 0, 0);
		productNameRow.addView(productNameLabel, relLayoutParams);

		// 商品名称的值
		productNameValue = new TextView(context);
		productNameValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		productNameValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		productNameValue.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relLayoutParams.setMargins(0, 0, dpToPx(context, 10.0f), 0);
		// Width MATCH_PARENT together with RIGHT_OF the label makes the value take all the width
		// left after the label; the right gravity and 10dp right margin push the text to the row's
		// right edge, so values in every row line up on the right.
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 2);
		productNameRow.addView(productNameValue, relLayoutParams);

		// 第二行
		amountRow = new RelativeLayout(context);
		linearLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 45.0f));
		linearLayoutParams.setMargins(dpToPx(context, 2.0f),
				dpToPx(context, 0.0f), dpToPx(context, 2.0f),
				dpToPx(context, 0.0f));
		orderContainer.addView(amountRow, linearLayoutParams);
		 
		// 订单金额
		amountLabel = new TextView(context);
		amountLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		amountLabel.setText("订单金额:");
		amountLabel.setId(3);
		amountLabel.setGravity(Gravity.CENTER_VERTICAL);
		amountLabel.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		relLayoutParams.setMargins(dpToPx(context, 10.0f), 0, 0, 0);
		amountRow.addView(amountLabel, relLayoutParams);  

		// 金额值
		amountValue = new TextView(context);
		amountValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
		amountValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		amountValue.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		relLayoutParams.setMargins(0, 0, dpToPx(context, 10.0f), 0);
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 3);
		amountRow.addView(amountValue, relLayoutParams);
		
		// 第三行
				timeRow = new RelativeLayout(context);
				linearLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, dpToPx(context, 45.0f));
				linearLayoutParams.setMargins(dpToPx(context, 2.0f),
						dpToPx(context, 0.0f), dpToPx(context, 2.0f),
						dpToPx(context, 0.0f));
				orderContainer.addView(timeRow, linearLayoutParams);

				// 下单时间
				timeLabel = new TextView(context);
				timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				timeLabel.setText("下单时间:");
				timeLabel.setId(4);
				timeLabel.setGravity(Gravity.CENTER_VERTICAL);
				timeLabel.setTextColor(Color.parseColor("#000000"));
				relLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				relLayoutParams.setMargins(dpToPx(context, 10.0f), 0, 0, 0);
				timeRow.addView(timeLabel, relLayoutParams);

				// 时间值
				timeValue = new TextView(context);
				timeValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
				timeValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				timeValue.setTextColor(Color.parseColor("#000000"));
				relLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				relLayoutParams.setMargins(0, 0, dpToPx(context, 10.0f), 0);
				relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 4);
				timeRow.addView(timeValue, relLayoutParams);
				
				// 第四行，商户名称
				merchantRow = new RelativeLayout(context);
				linearLayoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, dpToPx(context, 50.0f));
				linearLayoutParams.setMargins(dpToPx(context, 2.0f),
						dpToPx(context, 0.0f), dpToPx(context, 2.0f),
						dpToPx(context, 0.0f));
				orderContainer.addView(merchantRow, linearLayoutParams);

				// 商户名称
				merchantLabel = new TextView(context);
				merchantLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				merchantLabel.setText("商户名称:");
				merchantLabel.setId(5);
				merchantLabel.setGravity(Gravity.CENTER_VERTICAL);
				merchantLabel.setTextColor(Color.parseColor("#000000"));
				relLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				relLayoutParams.setMargins(dpToPx(context, 10.0f), 0, 0, 0);
				merchantRow.addView(merchantLabel, relLayoutParams);

				// 商户名称的值
				merchantValue = new TextView(context);
				merchantValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
				merchantValue.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				merchantValue.setTextColor(Color.parseColor("#000000"));
				relLayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				relLayoutParams.setMargins(0, 0, dpToPx(context, 10.0f), 0);
				relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 5);
				merchantRow.addView(merchantValue, relLayoutParams);

		// 付款银行行
		bankRow = new RelativeLayout(context);
		bankRow.setId(6);
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relLayoutParams.setMargins(dpToPx(context, 0.0f),
				dpToPx(context, 15.0f), dpToPx(context, 0.0f),
				dpToPx(context, 0.0f));
		// BELOW 1 places this row under orderContainer; its own id 6 is in turn the anchor for
		// tipText.
		relLayoutParams.addRule(RelativeLayout.BELOW, 1);
		rootLayout.addView(bankRow, relLayoutParams);
		
		// 付款银行
		bankLabel = new TextView(context);
		bankLabel.setId(7);
		bankLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		bankLabel.setGravity(Gravity.CENTER_VERTICAL);
		bankLabel.setTextColor(Color.parseColor("#000000"));
		bankLabel.setText("付款银行:");
		relLayoutParams = new RelativeLayout.LayoutParams(
				dpToPx(context, 100.0f), dpToPx(context, 30.0f));
		relLayoutParams.setMargins(dpToPx(context, 10.0f),
				dpToPx(context, 0.0f), 0, 0);
		bankRow.addView(bankLabel, relLayoutParams);
		
		// 银行图标
		bankLogo = new ImageView(context);
		// FIT_XY stretches whatever image callers set to exactly 90 by 30dp, ignoring its aspect
		// ratio.
		bankLogo.setScaleType(ImageView.ScaleType.FIT_XY);
		bankLogo.setId(8);
		relLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context,
				90.0f), dpToPx(context, 30.0f));
		relLayoutParams.setMargins(dpToPx(context, 5.0f), 0, 0, 0);
		relLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Sits right of the bank label (id 7) and is centred vertically in the row.
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 7);
		bankRow.addView(bankLogo, relLayoutParams);
		
		// 选择改卡
		otherCardLink = new TextView(context);
		otherCardLink.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
		otherCardLink.setGravity(Gravity.CENTER_VERTICAL);
		// Color.parseColor accepts a set of named colours as well as hex strings, so "blue"
		// resolves without a leading hash.
		otherCardLink.setTextColor(Color.parseColor("blue"));
		otherCardLink.setText("选择该银行其他卡");
		relLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, dpToPx(context,
						30.0f));
		relLayoutParams.setMargins(dpToPx(context, 5.0f), 0, 0, 0);
		// Chained right of the logo (id 8), so label, logo and link follow one another along one
		// line.
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 8);
		bankRow.addView(otherCardLink, relLayoutParams);
		
		// 提示文本
		tipText = new TextView(context);
		// Starts with no text; its id 9 anchors the card-code row, and its fixed 25dp height keeps
		// the rows beneath in place even while the tip is empty.
		tipText.setId(9);
		tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		tipText.setGravity(Gravity.CENTER_VERTICAL);
		tipText.setTextColor(Color.parseColor("#000000"));
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, dpToPx(context, 25.0f));
		relLayoutParams.setMargins(dpToPx(context, 10.0f),
				dpToPx(context, 5.0f), 0, 0);
		relLayoutParams.addRule(RelativeLayout.BELOW, 6);
		rootLayout.addView(tipText, relLayoutParams);
		
		// 卡验证码行
		cardCodeRow = new RelativeLayout(context);
		cardCodeRow.setId(10);
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relLayoutParams.setMargins(dpToPx(context, 0.0f),
				dpToPx(context, 10.0f), dpToPx(context, 0.0f),
				dpToPx(context, 0.0f));
		relLayoutParams.addRule(RelativeLayout.BELOW, 9);
		rootLayout.addView(cardCodeRow, relLayoutParams);
		
		// 信用卡验证码Label
		cardCodeLabel = new TextView(context);
		cardCodeLabel.setId(11);
		cardCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		cardCodeLabel.setGravity(Gravity.CENTER_VERTICAL);
		cardCodeLabel.setTextColor(Color.parseColor("#000000"));
		cardCodeLabel.setText("卡验证码:");
		relLayoutParams = new RelativeLayout.LayoutParams(
				dpToPx(context, 100.0f), dpToPx(context, 30.0f));
		relLayoutParams.setMargins(dpToPx(context, 10.0f),
				dpToPx(context, 0.0f), 0, 0);
		cardCodeRow.addView(cardCodeLabel, relLayoutParams);

		// 信用卡验证码输入
		cardCodeInput = new EditText(context);
		// The length filter stops input after three characters; unlike the SMS field no input type
		// is set here, so the keyboard is not limited to digits.
		cardCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				3) });
		cardCodeInput.setEms(10);
		cardCodeInput.setId(12);
		cardCodeInput.setSingleLine(true);
		cardCodeInput.setHint("信用卡背面签名栏末三位数字");
		cardCodeInput.setTextColor(Color.parseColor("#000000"));
		cardCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
		cardCodeInput.setGravity(Gravity.CENTER_VERTICAL);
		cardCodeInput.setPadding(dpToPx(context, 5.0f), 0, 0, 0);
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				dpToPx(context, 30.0f));
		// Placed right of the card-code label (id 11) and stretched over the row's remaining
		// width, minus 5dp on each side.
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 11);
		relLayoutParams.setMargins(dpToPx(context, 5.0f), 0,
				dpToPx(context, 5.0f), 0);
		cardCodeRow.addView(cardCodeInput, relLayoutParams);
		
		// 短信验证码行
		smsCodeRow = new RelativeLayout(context);
		smsCodeRow.setId(13);
		relLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		relLayoutParams.setMargins(dpToPx(context, 0.0f),
				dpToPx(context, 10.0f), dpToPx(context, 0.0f),
				dpToPx(context, 0.0f));
		// BELOW 10 keeps the SMS row under the card-code row; its id 13 anchors the confirm
		// button.
		relLayoutParams.addRule(RelativeLayout.BELOW, 10);
		rootLayout.addView(smsCodeRow, relLayoutParams);

		// 短信验证码Label
		smsCodeLabel = new TextView(context);
		smsCodeLabel.setId(14);
		smsCodeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		smsCodeLabel.setGravity(Gravity.CENTER_VERTICAL);
		smsCodeLabel.setTextColor(Color.parseColor("#000000"));
		smsCodeLabel.setText("短信验证码:");
		relLayoutParams = new RelativeLayout.LayoutParams(
				dpToPx(context, 100.0f), dpToPx(context, 30.0f));
		relLayoutParams.setMargins(dpToPx(context, 10.0f),
				dpToPx(context, 0.0f), 0, 0);
		smsCodeRow.addView(smsCodeLabel, relLayoutParams);

		// 短信验证码输入
		smsCodeInput = new EditText(context);
		smsCodeInput.setId(15);
		smsCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				6) });
		smsCodeInput.setHint("请输入验证码");
		// The numeric input type plus the six-character filter limit this field to a short digit
		// code.
		smsCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeInput.setTextColor(Color.parseColor("#000000"));
		smsCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
		smsCodeInput.setGravity(Gravity.CENTER_VERTICAL);
		smsCodeInput.setPadding(dpToPx(context, 5.0f), 0, 0, 0);
		// The field's background image comes from the assets through AssetsHelper.loadBitmap and
		// is wrapped in a BitmapDrawable before being set.
		final Bitmap bitmap = AssetsHelper.loadBitmap(context, "edittext.9.png");
		final BitmapDrawable drawable = new BitmapDrawable(bitmap);
		smsCodeInput.setBackgroundDrawable(drawable);
		relLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 90.0f),
				dpToPx(context, 30.0f));
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 14);
		relLayoutParams.setMargins(dpToPx(context, 5.0f), 0, 0, 0);
		smsCodeRow.addView(smsCodeInput, relLayoutParams);
		//获取验证码按钮
		getCodeButton = new Button(context);
		getCodeButton.setText("获取验证码");
		getCodeButton.setPadding(0, 0, 0, 0);
		getCodeButton.setGravity(Gravity.CENTER);
		getCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
		getCodeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		relLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 110.0f),
				dpToPx(context, 30.0f));
		relLayoutParams.setMargins(dpToPx(context, 5.0f), 0, 0, dpToPx(context, 5.0f));
		// Right of the SMS input (id 15); along the row the fixed widths add up to 10dp margin,
		// 100dp label, 5dp, 90dp input, 5dp and 110dp button, 320dp in all from the row's left
		// edge.
		relLayoutParams.addRule(RelativeLayout.RIGHT_OF, 15);
		smsCodeRow.addView(getCodeButton, relLayoutParams);
		//确认支付按钮
		confirmButton = new Button(context);
		confirmButton.setText("确认支付");
		confirmButton.setPadding(0, 0, 0, 0);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
		confirmButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		relLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 140.0f),
				dpToPx(context, 40.0f));
		relLayoutParams.setMargins(dpToPx(context, 0.0f), dpToPx(context, 30.0f), dpToPx(context, 0.0f), dpToPx(context, 0.0f));
		relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Centred horizontally and placed 30dp below the SMS-code row (id 13), which makes it the
		// last link in the chain and the bottom of the scrollable content.
		relLayoutParams.addRule(RelativeLayout.BELOW, 13);
		rootLayout.addView(confirmButton, relLayoutParams);
	}
	
	/**
	 * Builds the whole hierarchy at once, so every getter returns a non-null view as soon as
	 * construction finishes.
	 */
	public LayoutAgainPay(Context context) {
		super(context);
		initLayout(context);
		
	}
	
	/**
	 * Direct and single child of this ScrollView; holds the order block and every row below it.
	 */
	private RelativeLayout rootLayout;
	private LinearLayout orderContainer;
	//标题行
	private RelativeLayout titleBar;
	//标题
	private TextView titleText;
	//第一行
	private RelativeLayout productNameRow;
	//商品名称
	private TextView productNameLabel;
	//商品值
	private TextView productNameValue;
	//第二行，
	private RelativeLayout amountRow;
	private TextView amountLabel;
	private TextView amountValue; 
	//第三行,下单时间
	private RelativeLayout timeRow;
	private TextView timeLabel;
	private TextView timeValue;
	//第四行，商户名称
	private RelativeLayout merchantRow;
	private TextView merchantLabel;
	private TextView merchantValue;
	

	//银行
	private RelativeLayout bankRow;
	private TextView bankLabel;// 付款银行
	private ImageView bankLogo;
	private TextView otherCardLink;

	private TextView tipText;

	// 卡验证码
	private RelativeLayout cardCodeRow;
	private TextView cardCodeLabel;
	private EditText cardCodeInput;// 验证码

	// 短信验证码
	private RelativeLayout smsCodeRow;
	private TextView smsCodeLabel;
	private EditText smsCodeInput;
	private Button getCodeButton;
	private Button confirmButton;

	/**
	 * The getters return the field references themselves, so text set or listeners attached by
	 * callers change what this screen shows.
	 */
	public final LinearLayout getOrderContainer() {
		return this.orderContainer;
	}

	public final RelativeLayout getProductNameRow() {
		return this.productNameRow;
	}
	
	public final RelativeLayout getAmountRow() {
		return this.amountRow;
	}
	
	public final RelativeLayout getTimeRow() {
		return this.timeRow;
	}

	/**
	 * Returned as a plain View although it is a RelativeLayout, so callers must cast to reach
	 * ViewGroup or RelativeLayout methods.
	 */
	public final View getRootLayout() {
		return this.rootLayout;
	}

	/**
	 * No click listeners are set on either button in this class, so callers attach them through
	 * these getters.
	 */
	public final Button getConfirmButton() {
		return this.confirmButton;
	}

	public final Button getGetCodeButton() {
		return this.getCodeButton;
	}

	public final EditText getSmsCodeInput() {
		return this.smsCodeInput;
	}

	public final EditText getCardCodeInput() {
		return this.cardCodeInput;
	}

	public final TextView getTipText() {
		return this.tipText;
	}

	public final TextView getOtherCardLink() {
		return this.otherCardLink;
	}
	
	public final ImageView getBankLogo() {
		return this.bankLogo;
	}
	
	public final TextView getProductNameValue() {
		return this.productNameValue;
	}

	public final TextView getAmountValue() {
		return this.amountValue;
	}
	public final TextView getTimeValue() {
		return this.timeValue;
	}
	public final TextView getMerchantValue() {
		return this.merchantValue;
	}
	public final TextView getTitleText() {
		return this.titleText;
	}

}
