/*
 * Builds a four-row numeric keypad entirely in code. A vertical LinearLayout with a background
 * image holds four horizontal rows of three buttons, laid out as 1-2-3, 4-5-6, 7-8-9 and
 * delete-0-confirm. The constructor runs buildLayout once, which creates every button and stores
 * it in a field. The getters hand out those same instances, so text and click handling can be
 * attached from outside: this class sets text only on the delete and confirm buttons and registers
 * no listeners. Row height depends on the screen height read from the hosting Activity.
 */
package com.talrirel.mobilepay.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talrirel.mobilepay.util.AssetsHelper;

public class LayoutKeyboard extends LinearLayout {

	/**
	 * Text size for every key, applied in dp units through TypedValue.COMPLEX_UNIT_DIP, so it
	 * scales with screen density but not with the user's font-size setting.
	 */
	private static float BTN_FONT_SIZE = 20.0f;
	
	/**
	 * Each row field is a horizontal LinearLayout added to this view in order, and the key fields
	 * after it are that row's children from left to right.
	 */
	private LinearLayout rowOne;
	
	private Button key1;
	
	private Button key2;
	
	private Button key3;
	
	private LinearLayout rowTwo;
	
	private Button key4;
	
	private Button key5;
	
	private Button key6;
	
	private LinearLayout rowThree;
	
	private Button key7;
	
	private Button key8;
	
	private Button key9;
	
	/**
	 * The bottom row holds delete on the left, zero in the middle and confirm on the right.
	 */
	private LinearLayout rowFour;
	
	private Button deleteButton;
	
	private Button key0;
	
	private Button confirmButton;
 	
	/**
	 * Everything is built in the constructor, so the getters return non-null buttons as soon as
	 * the object exists; the context must be an Activity because buildLayout casts it.
	 */
	public LayoutKeyboard(Context context) {
		super(context);
		buildLayout(context);
	}
	
	/**
	 * Converts dp to whole pixels, rounding to nearest by adding 0.5 before the truncating cast:
	 * at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px; at density 2.0, 3 dp gives 6 + 0.5 = 6.5,
	 * truncated to 6 px.
	 */
	private static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	private void buildLayout(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// The keyboard fills its parent, with 5 dp left and right margins and none above or below.
		LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		_params.setMargins(dpToPx(context, 5.0f), 0, dpToPx(context, 5.0f), 0);
		this.setLayoutParams(_params);
		
		// The bitmap is wrapped in a plain BitmapDrawable, so it is drawn as an ordinary bitmap
		// scaled to the view's bounds.
		Bitmap bitmap = AssetsHelper.loadBitmap(context, "keyboard.9.png");
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		this.setBackgroundDrawable(drawable);
		
		// key row height in dp, reduced on short screens
		int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		int btnHeight = 50;
		// The cast above throws ClassCastException if context is not an Activity. Below 860 px the
		// row height is derived from the pixel height but then used as dp, with integer division
		// truncating at each step: for 800 px, (800 / 6 - 9) / 4 = (133 - 9) / 4 = 31 dp; at 859
		// px it is (143 - 9) / 4 = 33 dp; from 860 px up it stays 50 dp.
		if(screenHeight < 860) {
			btnHeight = (screenHeight / 6 - 9) / 4;
		}
		
		rowOne = new LinearLayout(context);
		rowOne.setOrientation(LinearLayout.HORIZONTAL);
		// Every row gets the same computed height; the first row has a 3 dp top margin and the
		// later rows 1 dp.
		LinearLayout.LayoutParams _params1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, btnHeight));
		_params1.setMargins(dpToPx(context, 5.0f), dpToPx(context, 3.0f), dpToPx(context, 5.0f), 0);
		rowOne.setLayoutParams(_params1);
		this.addView(rowOne);
		
		// first button in first linear layout(row)
		key1 = new Button(context);

		// The first key in each row has no left margin and each later key gets 3 dp, so gaps
		// appear only between keys; weight 1 on every key lets the three share the row width.
		LinearLayout.LayoutParams _params11 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params11.weight = 1;
		key1.setLayoutParams(_params11);
		// Clears the padding the button background would otherwise supply, leaving the whole key
		// area for the label.
		key1.setPadding(0, 0, 0, 0);
		key1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key1.setTextColor(Color.BLACK);
		rowOne.addView(key1);
		
		key2 = new Button(context);
		LinearLayout.LayoutParams _params12 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params12.weight = 1;
		// This 3 dp left margin separates the key from its left neighbour, and the same pattern
		// repeats in every row.
		_params12.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key2.setLayoutParams(_params12);
		key2.setPadding(0, 0, 0, 0);
		key2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key2.setTextColor(Color.BLACK);
		rowOne.addView(key2);
		
		key3 = new Button(context);
		LinearLayout.LayoutParams _params13 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params13.weight = 1;
		_params13.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key3.setLayoutParams(_params13);
		key3.setPadding(0, 0, 0, 0);
		key3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key3.setTextColor(Color.BLACK);
		rowOne.addView(key3);
		
		
		rowTwo = new LinearLayout(context);
		rowTwo.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams _params2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, btnHeight));
		_params2.setMargins(dpToPx(context, 5.0f), dpToPx(context, 1.0f), dpToPx(context, 5.0f), 0);
		rowTwo.setLayoutParams(_params2);
		this.addView(rowTwo);
		
		// first button in second linear layout(row)
		key4 = new Button(context);
		LinearLayout.LayoutParams _params21 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params21.weight = 1;
		key4.setLayoutParams(_params21);
		key4.setPadding(0, 0, 0, 0);
		key4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key4.setTextColor(Color.BLACK);
		rowTwo.addView(key4);
		
		key5 = new Button(context);
		LinearLayout.LayoutParams _params22 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params22.weight = 1;
		_params22.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key5.setLayoutParams(_params22);
		key5.setPadding(0, 0, 0, 0);
		key5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key5.setTextColor(Color.BLACK);
		rowTwo.addView(key5);
		
		key6 = new Button(context);
		LinearLayout.LayoutParams _params23 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params23.weight = 1;
		_params23.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key6.setLayoutParams(_params23);
		key6.setPadding(0, 0, 0, 0);
		key6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key6.setTextColor(Color.BLACK);
		rowTwo.addView(key6);
		

		rowThree = new LinearLayout(context);
		rowThree.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams _params3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, btnHeight));
		_params3.setMargins(dpToPx(context, 5.0f), dpToPx(context, 1.0f), dpToPx(context, 5.0f), 0);
		rowThree.setLayoutParams(_params3);
		this.addView(rowThree);
		
		// first button in third linear layout(row)
		key7 = new Button(context);
		LinearLayout.LayoutParams _params31 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params31.weight = 1;
		key7.setLayoutParams(_params31);
		key7.setPadding(0, 0, 0, 0);
		key7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key7.setTextColor(Color.BLACK);
		rowThree.addView(key7);
		
		key8 = new Button(context);
		LinearLayout.LayoutParams _params32 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params32.weight = 1;
		_params32.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key8.setLayoutParams(_params32);
		key8.setPadding(0, 0, 0, 0);
		key8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key8.setTextColor(Color.BLACK);
		rowThree.addView(key8);
		
		key9 = new Button(context);
		LinearLayout.LayoutParams _params33 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params33.weight = 1;
		_params33.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key9.setLayoutParams(_params33);
		key9.setPadding(0, 0, 0, 0);
		key9.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key9.setTextColor(Color.BLACK);
		rowThree.addView(key9);
		
		
		rowFour = new LinearLayout(context);
		rowFour.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams _params4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, btnHeight));
		// Only the last row has a bottom margin (5 dp), which keeps the keys off the lower edge of
		// the background.
		_params4.setMargins(dpToPx(context, 5.0f), dpToPx(context, 1.0f), dpToPx(context, 5.0f), dpToPx(context, 5.0f));
		rowFour.setLayoutParams(_params4);
		this.addView(rowFour);
		
		// first button in fourth linear layout(row)
		deleteButton = new Button(context);
		LinearLayout.LayoutParams _params41 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params41.weight = 1;
		deleteButton.setLayoutParams(_params41);
		deleteButton.setPadding(0, 0, 0, 0);
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		deleteButton.setTextColor(Color.BLACK);
		// Only the delete and confirm buttons get text in this class; the digit keys are left
		// blank here.
		deleteButton.setText("删除");
		rowFour.addView(deleteButton);
		
		key0 = new Button(context);
		LinearLayout.LayoutParams _params42 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params42.weight = 1;
		_params42.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		key0.setLayoutParams(_params42);
		key0.setPadding(0, 0, 0, 0);
		key0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		key0.setTextColor(Color.BLACK);
		rowFour.addView(key0);
		
		// Added last, so confirm sits at the right end of the bottom row.
		confirmButton = new Button(context);
		LinearLayout.LayoutParams _params43 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		_params43.weight = 1;
		_params43.setMargins(dpToPx(context, 3.0f), 0, 0, 0);
		confirmButton.setLayoutParams(_params43);
		confirmButton.setPadding(0, 0, 0, 0);
		confirmButton.setText("完成");
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BTN_FONT_SIZE);
		confirmButton.setTextColor(Color.BLACK);
		rowFour.addView(confirmButton);
	}

	/**
	 * @return the key1
	 */
	public final Button getKey1() {
		// Returns the button created in buildLayout, never a new one, so listeners set on it act
		// on the key that is on screen.
		return key1;
	}

	/**
	 * @return the key2
	 */
	public final Button getKey2() {
		return key2;
	}

	/**
	 * @return the key3
	 */
	public final Button getKey3() {
		return key3;
	}

	/**
	 * @return the key4
	 */
	public final Button getKey4() {
		return key4;
	}

	/**
	 * @return the key5
	 */
	public final Button getKey5() {
		return key5;
	}

	/**
	 * @return the key6
	 */
	public final Button getKey6() {
		return key6;
	}

	/**
	 * @return the key7
	 */
	public final Button getKey7() {
		return key7;
	}

	/**
	 * @return the key8
	 */
	public final Button getKey8() {
		return key8;
	}

	/**
	 * @return the key9
	 */
	public final Button getKey9() {
		return key9;
	}

	/**
	 * @return the key0
	 */
	public final Button getKey0() {
		return key0;
	}

	/**
	 * @return the deleteButton
	 */
	public final Button getDeleteButton() {
		return deleteButton;
	}

	/**
	 * @return the confirmButton
	 */
	public final Button getConfirmButton() {
		return confirmButton;
	}
	
	
	
}
