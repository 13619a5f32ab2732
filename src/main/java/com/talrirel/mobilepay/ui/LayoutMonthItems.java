/*
 * Builds a scrollable month picker. A ScrollView wraps one vertical LinearLayout holding twelve
 * clickable, centred text rows labelled 01 to 12, each 50 dp high and sharing one background
 * image. The constructor calls buildLayout once, which creates every row and collects it into
 * items in month order, so index 0 holds 01 and index 11 holds 12. Callers get that list through
 * getItems to read a row or react to it, because this class registers no click listeners itself.
 */
package com.talrirel.mobilepay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirel.mobilepay.util.AssetsHelper;

import java.util.ArrayList;

public class LayoutMonthItems extends ScrollView {
    
    private TextView month1;
    private TextView month2;
    private TextView month3;
    private TextView month4;
    private TextView month5;
    private TextView month6;
    private TextView month7;
    private TextView month8;
    private TextView month9;
    private TextView month10;
    private TextView month11;
    private TextView month12;
	
    /**
     * Raw list of the twelve TextViews in the order they were added, which matches their on-screen
     * order from top to bottom; the colour loop and getItems both rely on it.
     */
    private ArrayList items = new ArrayList();
    
	public LayoutMonthItems(Context context) {
		super(context);
		buildLayout(context);
	}
	
	private static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	private void buildLayout(Context context) {
		this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		// A ScrollView can hold only one direct child, so every month row goes into this inner
		// vertical container. Its height wraps its content, which gives the scroll view something
		// taller than itself to scroll.
		LinearLayout _view = new LinearLayout(context);
		_view.setOrientation(LinearLayout.VERTICAL);
		_view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.addView(_view);
		
		month1 = new TextView(context);
		month1.setText("01");
		// The single-argument setTextSize uses scaled pixels, so these labels follow the user's
		// font-size setting, unlike the keyboard keys.
		month1.setTextSize(20.0f);
        month1.setClickable(true);
        month1.setGravity(Gravity.CENTER);
		// The background bitmap is loaded once, and this one BitmapDrawable d1 is set on all
		// twelve rows.
		Bitmap _bitmap = AssetsHelper.loadBitmap(context, "banklist_simple.9.png");
		BitmapDrawable d1 = new BitmapDrawable(_bitmap);
		month1.setBackgroundDrawable(d1);
		// Each row is a fixed 50 dp tall, converted with the same rounding as the keyboard's
		// dpToPx: at density 2.0 that is 100 px, so twelve rows make 1200 px of content.
		month1.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
		_view.addView(month1);
		items.add(month1);
        
		month2 = new TextView(context);
		month2.setText("02");
		month2.setTextSize(20.0f);
        month2.setClickable(true);
        month2.setGravity(Gravity.CENTER);
        month2.setBackgroundDrawable(d1);
        month2.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month2);
		items.add(month2);
        
        month3 = new TextView(context);
		month3.setText("03");
		month3.setTextSize(20.0f);
        month3.setClickable(true);
        month3.setGravity(Gravity.CENTER);
        month3.setBackgroundDrawable(d1);
        month3.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month3);
		items.add(month3);
		
        month4 = new TextView(context);
		month4.setText("04");
		month4.setTextSize(20.0f);
        month4.setClickable(true);
        month4.setGravity(Gravity.CENTER);
        month4.setBackgroundDrawable(d1);
        month4.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month4);
		items.add(month4);
		
        month5 = new TextView(context);
		month5.setText("05");
		month5.setTextSize(20.0f);
        month5.setClickable(true);
        month5.setGravity(Gravity.CENTER);
        month5.setBackgroundDrawable(d1);
        month5.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month5);
		items.add(month5);
		
        month6 = new TextView(context);
		month6.setText("06");
		month6.setTextSize(20.0f);
        month6.setClickable(true);
        month6.setGravity(Gravity.CENTER);
        month6.setBackgroundDrawable(d1);
        month6.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month6);
		items.add(month6);
		
        month7 = new TextView(context);
		month7.setText("07");
		month7.setTextSize(20.0f);
        month7.setClickable(true);
        month7.setGravity(Gravity.CENTER);
        month7.setBackgroundDrawable(d1);
        month7.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month7);
		items.add(month7);
		
        month8 = new TextView(context);
		month8.setText("08");
		month8.setTextSize(20.0f);
        month8.setClickable(true);
        month8.setGravity(Gravity.CENTER);
        month8.setBackgroundDrawable(d1);
        month8.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month8);
		items.add(month8);
		
        month9 = new TextView(context);
		month9.setText("09");
		month9.setTextSize(20.0f);
        month9.setClickable(true);
        month9.setGravity(Gravity.CENTER);
        month9.setBackgroundDrawable(d1);
        month9.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month9);
		items.add(month9);
		
        month10 = new TextView(context);
		month10.setText("10");
		month10.setTextSize(20.0f);
        month10.setClickable(true);
        month10.setGravity(Gravity.CENTER);
        month10.setBackgroundDrawable(d1);
        month10.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month10);
		items.add(month10);
		
        month11 = new TextView(context);
		month11.setText("11");
		month11.setTextSize(20.0f);
        month11.setClickable(true);
        month11.setGravity(Gravity.CENTER);
        month11.setBackgroundDrawable(d1);
        month11.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month11);
		items.add(month11);
		
        month12 = new TextView(context);
		month12.setText("12");
		month12.setTextSize(20.0f);
        month12.setClickable(true);
        month12.setGravity(Gravity.CENTER);
        month12.setBackgroundDrawable(d1);
        month12.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dpToPx(context, 50)));
        _view.addView(month12);
		items.add(month12);
  
		
		// Text colour is applied in one pass over items after all rows exist, so a row added to
		// the layout but not to items would keep the default colour.
		for(int i = 0; i < items.size(); i++) {
			((TextView)items.get(i)).setTextColor(Color.BLACK);
		}
	}

	private static int getDefaultHeight() {
		return 300;
	}

	private static int getDefaultWidth() {
		return 100;
	}

	/**
	 * @return the items
	 */
	public final ArrayList getItems() {
		// Returns the field itself rather than a copy, so any change a caller makes to the list
		// affects the instance held here.
		return items;
	}
	
	
}
