/*
 * Implements a button that, when tapped, opens a popup list of year entries below itself and then
 * shows the tapped entry as its own text. The constructor builds the item layout first, then
 * registers the click listener, then creates the popup. The popup's constructor reads the button's
 * yearItems, and the popup is stored in dropDown only after that constructor returns. Each item
 * listener dismisses the popup through button.dropDown and copies the item's text into the button.
 * The popup's size is fixed in density-independent pixels and converted with dpToPx.
 */
package com.talrirel.mobilepay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import com.talrirel.mobilepay.ui.LayoutYearItems;

public class SpinnerYearButton extends Button{
	
	private Context context = null;
	LayoutYearItems yearItems = null;
	UMSpinnerDropDownItems dropDown = null;
	
	public SpinnerYearButton(Context context) {
		super(context);
		this.context = context;
		// Built before the popup below, whose constructor reads button.yearItems and would find
		// null otherwise.
		yearItems = new LayoutYearItems(this.context);
		this.setOnClickListener(new UMSpinnerButtonOnClickListener(this));
		dropDown = new UMSpinnerDropDownItems(this, this.context);
	}

	/**
	 * Converts dp to pixels by multiplying by the screen density and adding 0.5 before the int
	 * cast truncates, which rounds to the nearest pixel: 10 dp at density 0.75 gives 7.5, plus 0.5
	 * is 8.0, cast to 8, where a bare cast would give 7.
	 */
	public static int dpToPx(Context c,float dp){
		 float density = c.getResources().getDisplayMetrics().density;  
		 return (int) (dp * density + 0.5f); 
	}
	
	/**
	 * Replaces the item layout with a fresh one and registers a new click listener; the popup
	 * keeps showing the old layout until updateSize sets the new one as its content and binds its
	 * items.
	 */
	private void resetLayout(){
		yearItems = new LayoutYearItems(context);
		this.setOnClickListener(new UMSpinnerButtonOnClickListener(this));
	}
	
	private void setDropDown(UMSpinnerDropDownItems dropDown){
		this.dropDown = dropDown;
	}
	
	/**
	 * Closes the popup before setting the chosen text, the same two steps each item listener
	 * performs.
	 */
	private void selectText(String text){
		dropDown.dismiss();
		this.setText(text);
	}
	
	private PopupWindow getDropDown(){
		return dropDown;
	}
	
	private void dismissDropDown(){
		dropDown.dismiss();
	}

	/**
	 * Static nested class holding an explicit reference to the button, from which it reads
	 * dropDown at click time.
	 */
	static class UMSpinnerButtonOnClickListener implements OnClickListener{

		private SpinnerYearButton button = null;
		
		UMSpinnerButtonOnClickListener (SpinnerYearButton button){
			this.button = button;
		}
		
		@Override
		public void onClick(View v) {
			// Shows the popup anchored below the button with a y offset of -1 pixel, so it
			// overlaps the button's bottom edge by one pixel; the isShowing test keeps a second
			// tap from showing it again while it is open.
			if(button.dropDown != null){
				if(!button.dropDown.isShowing())
					button.dropDown.showAsDropDown(button, 0, -1);				
			}
		}

	}

	/**
	 * Popup whose content view is the button's yearItems layout and whose first twelve item views
	 * each write their text back into the button.
	 */
	public static class UMSpinnerDropDownItems extends PopupWindow{
		
		private Context context = null;
		final SpinnerYearButton button;
		/**
		 * Measured size of the item layout in pixels, filled by measureView; the popup's real
		 * width and height come from fixed dp values instead.
		 */
		private int heightPx ,widthPx;

		public UMSpinnerDropDownItems(final SpinnerYearButton fatherButton, Context context) {
			super(context);
			this.button = fatherButton;
			this.context = context;
			
			// Measures the layout before it becomes the content view; the result only updates
			// widthPx and heightPx.
			measureView(button.yearItems);
			
			// getYearViews must return at least twelve views, since indices 0 to 11 are used
			// below; fewer would throw IndexOutOfBoundsException.
			final ArrayList<TextView> year = button.yearItems.getYearViews();
			
			// Fixed 100 by 150 dp, independent of the measured size; at density 2.0 the popup is
			// 200 by 300 pixels.
			this.setWidth(dpToPx(this.context,100));
			this.setHeight(dpToPx(this.context,150));
			this.setContentView(button.yearItems);
			year.get(0).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// button.dropDown refers to this popup once the button constructor has
					// assigned it, which has happened before any item can be tapped.
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(1).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(2).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(3).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(4).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(5).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(6).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(7).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(8).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(9).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(10).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(11).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			// Focusable so the popup takes input focus while it is shown.
			this.setFocusable(true);
		}
		
		/**
		 * Repeats the constructor's setup against the current button.yearItems, so this is the
		 * step that puts a layout created by resetLayout into the popup with working item
		 * listeners.
		 */
		private void updateSize(){
			
			measureView(button.yearItems);
			
			final ArrayList<TextView> year = button.yearItems.getYearViews();
			
			this.setWidth(dpToPx(this.context,100));
			this.setHeight(dpToPx(this.context,150));
			this.setContentView(button.yearItems);
			year.get(0).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(1).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(2).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(3).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(4).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(5).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(6).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(7).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(8).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(9).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(10).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			year.get(11).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					button.dropDown.dismiss();
					button.setText(((TextView)v).getText().toString());
				}
			});
			
			this.setFocusable(true);
		}
		
		private void setWidthPx(int width){
			this.widthPx = width;
		}
		
		private void measureView(View view){
			// UNSPECIFIED specs with size 0 put no limit on the view, so it reports the full size
			// it wants.
			int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
	        int h = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
	        view.measure(w, h); 
	        widthPx = view.getMeasuredWidth();
	        heightPx = view.getMeasuredHeight();
		}
		
		private int getWidthPx(){
			return this.widthPx;
		}

		private void setHeightPx(int height){
			this.heightPx = height;
		}
		
		private int getHeightPx(){
			return this.heightPx;
		}
		
	}
}
