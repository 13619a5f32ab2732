/*
 * Builds a single shared error dialog that tells the user a card cannot be used to pay and how
 * many SMS code attempts remain. create must be called before setTexts, because it makes the
 * instance, stores the layout and its views in static fields, and loads three background images
 * from assets. setTexts then fills in the message, builds the detail text from the failure count
 * and makes the close button dismiss the dialog when the touch lifts.
 */
package com.talrirel.mobilepay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutWrongInfoDialog;
import com.talrirel.mobilepay.util.AssetsHelper;

public class WrongInfoDialog extends Dialog{

	private String messageText = null;
	private String detailText = null;
	private String titleText;
	private Context context = null;
	private static LayoutWrongInfoDialog layout = null;
	private static TextView messageView = null;
	private static TextView detailView = null;
	private static TextView titleView = null;
	private static Button closeButton = null;
	/**
	 * Holds only the last image loaded in create, the close-button background, since each load
	 * overwrites it.
	 */
	private static Bitmap bitmap = null;
	
	private static WrongInfoDialog instance = null;
	
	private WrongInfoDialog(Context context){
		super(context);
	}
	private WrongInfoDialog(Context context, int theme) {
		super(context, theme);
	}
	
	private static WrongInfoDialog getInstance(){
		return instance;
	}
	
	/**
	 * Returns the new instance without showing it; the caller chains setTexts and shows it.
	 */
	public static WrongInfoDialog create(Context c){
		
		layout = new LayoutWrongInfoDialog(c);
		instance = new WrongInfoDialog(c);
		instance.requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance.setContentView(layout);
		// Centres the window by setting the gravity on its layout attributes directly.
		instance.getWindow().getAttributes().gravity=Gravity.CENTER;
		instance.setCanceledOnTouchOutside(false);
		
		/**设置背景图*/
		bitmap = AssetsHelper.loadBitmap(c,"info.9.png");
		Drawable drawable = new BitmapDrawable(bitmap);
		layout.setBackgroundDrawable(drawable);
		/**设置标题块的背景图*/
		titleView = layout.getTitleView();
		bitmap = AssetsHelper.loadBitmap(c,"title.9.png");
		Drawable titleDrawable = new BitmapDrawable(bitmap);
		titleView.setBackgroundDrawable(titleDrawable);
		
		/**设置确定按钮背景图*/
		closeButton = layout.getCloseButton();
		bitmap = AssetsHelper.loadBitmap(c,"btn_simple.9.png");
		Drawable btnDrawable = new BitmapDrawable(bitmap);
		closeButton.setBackgroundDrawable(btnDrawable);
		
		return instance; 
	}
	
	/**设置此卡不能支付的相关信息*/
	public final WrongInfoDialog setTexts(String info,String num){
		messageView = layout.getMessageView();
		detailView = layout.getDetailView();
		
		// Parses num as an integer, so a non-numeric string throws NumberFormatException; a count
		// of 1 puts 3-1 = 2 remaining chances in the first message, and a count of 2 puts 1.
		int wrongNum = new Integer(num);
		if(wrongNum >0 && wrongNum < 3){
			detailText = "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u7ecf\u8f93\u5165\u9519\u8bef" + num + "\u6b21\uff01\n\u60a8\u8fd8\u6709" + (3-wrongNum) + "\u6b21\u673a\u4f1a\uff0c\u4e4b\u540e\u8be5\u5361\u53f7\u5c06\u4f1a\u88ab\u9501\u5b9a\uff0c\u5f53\u5929\u4e0d\u80fd\u518d\u6b21\u652f\u4ed8\uff0c\u8bf7\u8c28\u614e\u64cd\u4f5c";
			//短信验证码已经输入错误1次！\n您还有2次机会，之后该卡号将会被锁定，当天不能再次支付，请谨慎操作
		}else if(wrongNum == 3){
			// Exactly three failures selects the locked message; any other count, including 0 or
			// more than 3, leaves detailText as it was, which is null on a fresh instance.
			detailText = "\u60a8\u5df2\u7ecf\u8fde\u7eed\u8f93\u5165\u9519\u8bef" + wrongNum + "\u6b21\u77ed\u4fe1\u9a8c\u8bc1\u7801\uff01\n\u8be5\u5361\u53f7\u5df2\u88ab\u9501\u5b9a\uff0c\u5f53\u5929\u4e0d\u80fd\u518d\u6b21\u652f\u4ed8\uff0c\u9694\u5929\u89e3\u51bb";
			//您已经连续输入错误3次短信验证码！\n该卡号已被锁定，当天不能再次支付，隔天解冻
		}
		
		messageView.setText(info);
		detailView.setText(detailText);
		
		// Dismisses on ACTION_UP and returns false, so the touch is not consumed and the button
		// still handles it normally.
		closeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					WrongInfoDialog.this.dismiss();
				}
				return false;
			}
		});
		
		return instance;
	}
	
	/**
	 * Recycles only the bitmap held in the static field and clears it, so a second call skips the
	 * recycle.
	 */
	private void dismissAndRecycle(){
		this.dismiss();
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	private WrongInfoDialog bindCloseListener(){
		this.closeButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					WrongInfoDialog.this.dismiss();
				}
				return false;
			}
		});
		return instance;
	}
	
	@SuppressWarnings("unused")
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		if(instance == null){
			
		}
	}
}
