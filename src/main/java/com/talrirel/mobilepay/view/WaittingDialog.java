/*
 * Shows a modal, non-cancelable waiting dialog with a looping eight-frame progress animation
 * loaded from assets. initDialog must run before showDialog, setMessage or dismissDialog, because
 * it creates the layout, icon view and animation they use. dismissDialog recycles every frame
 * bitmap and clears currentBitmap, which showDialog reads as the sign to load the frames again.
 */
package com.talrirel.mobilepay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.widget.ImageView;

import com.talrirel.mobilepay.ui.LayoutWaittingDialog;
import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * 等待对话框。
 */
public class WaittingDialog extends Dialog {

	/**
	 * Static, so setMessage works without an instance but reaches the layout of whichever dialog
	 * ran initDialog last.
	 */
	private static LayoutWaittingDialog layout = null;
	private Context context = null;
	private ImageView iconView = null;
	private AnimationDrawable animation = null;
	/**
	 * Holds the last frame loaded; null means the frames have been recycled.
	 */
	private Bitmap currentBitmap = null;
	public WaittingDialog(Context context) {
		super(context);
		this.context = context;
	}
	private WaittingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static void setMessage(String text) {
		layout.getMessageView().setText(text);
	}

	public final void initDialog() {
		layout = new LayoutWaittingDialog(this.context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(layout);
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
		iconView = layout.getIconView();
		animation = new AnimationDrawable();
		//把8张图片逐帧添加
		for(int i = 1;i<9;i++){
			currentBitmap = AssetsHelper.loadBitmap(context, "progress_" + i + ".9.png");
			Drawable drawable= new BitmapDrawable(currentBitmap);
			animation.addFrame(drawable, 90);
		}
		animation.setOneShot(false);
		iconView.setImageDrawable(animation);
	}

	/**
	 * Loads the eight frames again when dismissDialog has freed them.
	 */
	public final void showDialog() {
		if(currentBitmap == null){
			animation = new AnimationDrawable();
			for(int i = 1;i<9;i++){
				currentBitmap = AssetsHelper.loadBitmap(context, "progress_" + i + ".9.png");
				animation.addFrame(new BitmapDrawable(currentBitmap), 90);
			}
			iconView.setImageDrawable(animation);
		}
		animation.start();
		this.show();
	}

	/**
	 * Frees the bitmaps of all eight frames.
	 */
	public final void dismissDialog() {
		animation.stop();
		this.dismiss();
		for(int i = 0;i<animation.getNumberOfFrames();i++){
			((BitmapDrawable) animation.getFrame(i)).getBitmap().recycle();
		}
		currentBitmap=null;
	}

}
