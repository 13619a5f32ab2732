/*
 * Builds, entirely in code, a scrollable screen for picking a payment bank: a close button at top
 * right, a title, a subtitle, a vertical list of six blank rows each holding an icon and a name,
 * and a centered button under the list. The constructor calls initViews once, which creates every
 * child and chains them vertically by numeric view IDs, each one placed BELOW the view with the
 * previous ID, 1 through 5. Callers fill in row names and images and attach listeners through the
 * getters. The content is about 533dp tall, so it can be taller than short screens.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class LayoutChoseBank extends ScrollView {

	public LayoutChoseBank(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		// initViews adds rootLayout as this ScrollView's only direct child; ScrollView throws
		// IllegalStateException if a second direct child is added, so any new view belongs inside
		// rootLayout.
		initViews(context);
	}

	/**
	 * Later siblings in rootLayout and in each row draw over earlier ones where they overlap, so
	 * the order of the addView calls also sets the drawing order.
	 */
	private void initViews(Context context){
		rootLayout = new RelativeLayout(context);
		// Inside a ScrollView the child is measured with no height bound, so FILL_PARENT height
		// acts like wrap-content here unless the ScrollView fills its viewport; rootLayout grows
		// to fit its children.
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));
		addView(rootLayout);
		closeButton = new Button(context);
		// IDs 1 to 5 are used only by the BELOW rules further down. Changing an ID without
		// changing the matching addRule leaves the dependent view with no anchor, and it falls to
		// the top of rootLayout.
		closeButton.setId(1);
		closeButton.setText("\u5173\u95ed");
		closeButton.setPadding(0, 0, 0, 0);
		closeButton.setGravity(Gravity.CENTER);
		// setTextSize without a unit uses scaled pixels, so this button and the bank names follow
		// the user's font-size setting, while the title and subtitle use DIP and do not.
		closeButton.setTextSize(16F);
		closeButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		RelativeLayout.LayoutParams button0Param = new RelativeLayout.LayoutParams(dipToPx(context, 45F), dipToPx(context, 28F));
		button0Param.setMargins(dipToPx(context, 0F), dipToPx(context, 5F), dipToPx(context, 10F), dipToPx(context, 0F));
		button0Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		button0Param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(closeButton, button0Param);

		titleTextView = new TextView(context);
		titleTextView.setId(2);
		titleTextView.setText("\u56fd\u4ed8\u5b9d\u4fe1\u7528\u5361\u5feb\u6377\u652f\u4ed8");
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextColor(Color.WHITE);
		// MATCH_PARENT here makes the title spans the width between its 10dp side margins.
		RelativeLayout.LayoutParams textView0Param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		// The close button's bottom is at 5 + 28 = 33dp, so with the 30dp top margin the title
		// starts 63dp from the top.
		textView0Param.addRule(RelativeLayout.BELOW, 1);
		textView0Param.setMargins(dipToPx(context, 10F), dipToPx(context, 30F), dipToPx(context, 10F), 0);
		rootLayout.addView(titleTextView, textView0Param);

		subtitleTextView = new TextView(context);
		subtitleTextView.setId(3);
		subtitleTextView.setText("\u9009\u62e9\u652f\u4ed8\u94f6\u884c");
		subtitleTextView.setTextColor(Color.BLACK);
		subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
		subtitleTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams textView1Param  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		textView1Param.addRule(RelativeLayout.BELOW, 2);
		textView1Param.setMargins(dipToPx(context, 10F), dipToPx(context, 15F), dipToPx(context, 10F), 0);
		rootLayout.addView(subtitleTextView, textView1Param);

		bankListLayout = new LinearLayout(context);
		bankListLayout.setId(4);
		bankListLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The six bank rows stack top to bottom.
		bankListLayout.setOrientation(LinearLayout.VERTICAL);
		// The 5dp top and bottom padding plus six 45dp rows with no vertical margins make the list
		// 5 + 6*45 + 5 = 280dp tall. It sits 15dp under the subtitle's bottom at 168dp, so it
		// spans 183dp to 463dp.
		bankListLayout.setPadding(
				dipToPx(context, 0F), dipToPx(context, 5F), 
				dipToPx(context, 0F), dipToPx(context, 5F));
		RelativeLayout.LayoutParams linearLayoutParam = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParam.setMargins(
				dipToPx(context, 10F), dipToPx(context, 15F), dipToPx(context, 10F), 0);
		linearLayoutParam.addRule(RelativeLayout.BELOW, 3);
		rootLayout.addView(bankListLayout, linearLayoutParam);
		
		bankRow1 = new RelativeLayout(context);
		// Rows are added in order 1 to 6 and have no IDs, so row N is child index N-1 of
		// getBankListLayout().
		LinearLayout.LayoutParams bankRowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow1, bankRowParam);
		bankName1 = new TextView(context);
		bankName1.setTextSize(20F);
		bankName1.setGravity(Gravity.CENTER);
		bankName1.setTextColor(Color.BLACK);
		// The name view fills the whole row and centers its text in the area to the right of this
		// 40dp left padding.
		bankName1.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow1.addView(bankName1, bankNameParam);
		// Added after the name view, so it draws on top of it. It shows nothing until a caller
		// sets an image.
		bankIcon1 = new ImageView(context);
		RelativeLayout.LayoutParams bankIconParam = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		// A 35x30dp box 10dp from the row's left edge, centered vertically in the 45dp row, which
		// leaves (45 - 30) / 2 = 7.5dp above and below.
		bankIconParam.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow1.addView(bankIcon1, bankIconParam);
		
		
		// Rows 2 to 6 repeat row 1 with their own param objects. A change to one row's size,
		// margins or padding has to be made in all six, or the rows stop lining up.
		bankRow2 = new RelativeLayout(context);
		LinearLayout.LayoutParams bankRowParam2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam2.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow2, bankRowParam2);
		bankName2 = new TextView(context);
		bankName2.setTextSize(20F);
		bankName2.setGravity(Gravity.CENTER);
		bankName2.setTextColor(Color.BLACK);
		bankName2.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow2.addView(bankName2, bankNameParam2);
		bankIcon2 = new ImageView(context);
		RelativeLayout.LayoutParams bankIconParam2 = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		bankIconParam2.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam2.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow2.addView(bankIcon2, bankIconParam2);
		
		
		bankRow3 = new RelativeLayout(context);
		LinearLayout.LayoutParams bankRowParam3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam3.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow3, bankRowParam3);
		bankName3 = new TextView(context);
		bankName3.setTextSize(20F);
		bankName3.setGravity(Gravity.CENTER);
		bankName3.setTextColor(Color.BLACK);
		bankName3.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow3.addView(bankName3, bankNameParam3);
		bankIcon3 = new ImageView(context);
		RelativeLayout.LayoutParams bankIconParam3 = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		bankIconParam3.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam3.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow3.addView(bankIcon3, bankIconParam3);
		
		
		bankRow4 = new RelativeLayout(context);
		LinearLayout.LayoutParams bankRowParam4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam4.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow4, bankRowParam4);
		bankName4 = new TextView(context);
		bankName4.setTextSize(20F);
		bankName4.setGravity(Gravity.CENTER);
		bankName4.setTextColor(Color.BLACK);
		bankName4.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow4.addView(bankName4, bankNameParam4);
		bankIcon4 = new ImageView(context);
		RelativeLayout.LayoutParams bankIconParam4 = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		bankIconParam4.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam4.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow4.addView(bankIcon4, bankIconParam4);
		
		
		bankRow5 = new RelativeLayout(context);
		LinearLayout.LayoutParams bankRowParam5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam5.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow5, bankRowParam5);
		bankName5 = new TextView(context);
		bankName5.setTextSize(20F);
		bankName5.setGravity(Gravity.CENTER);
		bankName5.setTextColor(Color.BLACK);
		bankName5.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow5.addView(bankName5, bankNameParam5);
		bankIcon5 = new ImageView(context);
		RelativeLayout.LayoutParams bankIconParam5 = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		bankIconParam5.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam5.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow5.addView(bankIcon5, bankIconParam5);
		
		
		bankRow6 = new RelativeLayout(context);
		LinearLayout.LayoutParams bankRowParam6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dipToPx(context, 45F));
		bankRowParam6.setMargins(dipToPx(context, 2F), dipToPx(context, 0F), dipToPx(context, 2F), dipToPx(context, 0F));
		bankListLayout.addView(bankRow6, bankRowParam6);
		bankName6 = new TextView(context);
		bankName6.setTextSize(20F);
		bankName6.setGravity(Gravity.CENTER);
		bankName6.setTextColor(Color.BLACK);
		bankName6.setPadding(dipToPx(context, 40F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		RelativeLayout.LayoutParams bankNameParam6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		bankRow6.addView(bankName6, bankNameParam6);
		bankIcon6 = new ImageView(context);
		
		RelativeLayout.LayoutParams bankIconParam6 = new RelativeLayout.LayoutParams(
				dipToPx(context, 35F), dipToPx(context, 30F));
		bankIconParam6.setMargins(dipToPx(context, 10F), dipToPx(context, 0F), dipToPx(context, 0F), dipToPx(context, 0F));
		bankIconParam6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankIconParam6.addRule(RelativeLayout.CENTER_VERTICAL);
		bankRow6.addView(bankIcon6, bankIconParam6);
		
		otherBankButton = new Button(context);
		otherBankButton.setId(5);
		otherBankButton.setText("\u9009\u62e9\u5176\u5b83\u94f6\u884c");
		otherBankButton.setPadding(0, 0, 0, 0);
		otherBankButton.setGravity(Gravity.CENTER);
		otherBankButton.setTextSize(18F);
		otherBankButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		// 140x35dp, 35dp below the list (ID 4) and centered across rootLayout, so its bottom is at
		// 463 + 35 + 35 = 533dp.
		RelativeLayout.LayoutParams buttonParam1 = new RelativeLayout.LayoutParams(dipToPx(context, 140F), dipToPx(context, 35F));
		buttonParam1.setMargins(dipToPx(context, 0F), dipToPx(context, 35F), dipToPx(context, 0F), dipToPx(context, 0F));
		buttonParam1.addRule(RelativeLayout.BELOW, 4);
		buttonParam1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(otherBankButton, buttonParam1);
	}

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, so positive results
	 * round to the nearest pixel. For example, 45dp at density 1.5 gives 67.5 + 0.5 = 68.0, which
	 * becomes 68, and 5dp at density 0.75 gives 4.25, which becomes 4. Every call here passes 0 or
	 * more; the cast truncates toward zero, so negative inputs would round differently.
	 */
	private static int dipToPx(Context context, float dipValue)
    {
        int pxValue = (int)((dipValue * context.getResources().getDisplayMetrics().density) + 0.5F);
        return pxValue;
    }

	/**
	 * Returns the vertical container whose six children are the bank rows, row N at index N-1.
	 */
	public final LinearLayout getBankListLayout() {
		return bankListLayout;
	}

	/**
	 * No click listener is set in this class, so this button and the other-bank button do nothing
	 * until a caller attaches one.
	 */
	public final Button getCloseButton() {
		return closeButton;
	}

	public final Button getOtherBankButton() {
		return otherBankButton;
	}

	/**
	 * The subtitle and title already carry their text from initViews; callers can overwrite it
	 * through these views.
	 */
	public final TextView getSubtitleTextView() {
		return subtitleTextView;
	}

	public final TextView getTitleTextView() {
		return titleTextView;
	}

	/**
	 * Returns row 1's name view. Its text starts empty, so the row shows only blank space until
	 * text is set, and rows 2 to 6 work the same way.
	 */
	public final TextView getBankName1() {
		return bankName1;
	}

	public final TextView getBankName2() {
		return bankName2;
	}

	public final TextView getBankName3() {
		return bankName3;
	}

	public final TextView getBankName4() {
		return bankName4;
	}
	
	public final TextView getBankName5() {
		return bankName5;
	}
	
	public final TextView getBankName6() {
		return bankName6;
	}

	/**
	 * Returns row 1's icon view, which has no image until one is set; the getters for rows 2 to 6
	 * follow the same pattern.
	 */
	public final ImageView getBankIcon1() {
		return bankIcon1;
	}

	public final ImageView getBankIcon2() {
		return bankIcon2;
	}

	public final ImageView getBankIcon3() {
		return bankIcon3;
	}

	public final ImageView getBankIcon4() {
		return bankIcon4;
	}
	
	public final ImageView getBankIcon5() {
		return bankIcon5;
	}
	
	public final ImageView getBankIcon6() {
		return bankIcon6;
	}

	/**
	 * Declared after the methods, but Java gives these fields their null defaults before the
	 * constructor body runs, so initViews can assign them.
	 */
	private LinearLayout bankListLayout;
    private Button closeButton;
    private Button otherBankButton;
	private TextView subtitleTextView;
	private TextView titleTextView;
	private RelativeLayout bankRow1;
	private RelativeLayout bankRow2;
	private RelativeLayout bankRow3;
	private RelativeLayout bankRow4;
	private RelativeLayout bankRow5;
	private RelativeLayout bankRow6;
	private TextView bankName1;
	private TextView bankName2;
	private TextView bankName3;
	private TextView bankName4;
	private TextView bankName5;
	private TextView bankName6;
	private ImageView bankIcon1;
	private ImageView bankIcon2;
	private ImageView bankIcon3;
	private ImageView bankIcon4;
	private ImageView bankIcon5;
	private ImageView bankIcon6;
	/**
	 * The only direct child of this ScrollView and the parent of every other view in the tree.
	 */
	private RelativeLayout rootLayout;
}
