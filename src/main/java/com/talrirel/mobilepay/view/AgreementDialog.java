/*
 * Builds a centred, untitled agreement dialog whose text comes from the "agreement" entry of the
 * strings.xml asset. create must run before setupAgreement, because setupAgreement reads the
 * static layout that create stores, and every create call replaces both the static layout and the
 * static instance. The cancel button closes the dialog, while the confirm button, on finger lift,
 * calls FirstPay.checkAgreementIfUnchecked before closing it. setupAgreement returns the static
 * instance, so the two calls can be chained.
 */
package com.talrirel.mobilepay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrirel.mobilepay.main.FirstPay;
import com.talrirel.mobilepay.ui.LayoutAgreementDialog;
import com.talrirel.mobilepay.util.AssetsHelper;

/**
 * 协议对话框
 * 
 */
public class AgreementDialog extends Dialog {

	/**
	 * 对话框唯一实例
	 */
	private static AgreementDialog instance = null;

	/**
	 * 控件布局
	 */
	private static LayoutAgreementDialog layout;

	/**
	 * 上下文引用
	 */
	private Context context;

	/**
	 * 取消按钮
	 */
	private Button dismissButton;

	/**
	 * 确定按钮
	 */
	private Button confirmButton;

	private AgreementDialog(Context context) {
		super(context);
	}

	/**
	 * 生成并返回唯一的对话框实例
	 */
	public static AgreementDialog create(Context context) {
		// 初始化对话框布局
		layout = new LayoutAgreementDialog(context);

		instance = new AgreementDialog(context);
		// The no-title feature has to be requested before setContentView, as Android rejects
		// feature requests once content has been added.
		instance.requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance.setContentView(layout);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		// Touches outside the window leave the dialog open.
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	/**
	 * 设置协议
	 */
	public final AgreementDialog setupAgreement(Context context) {
		TextView agreementTextView = layout.getContentView();
		agreementTextView.setText(AssetsHelper.readXmlValue(
				context,
				"strings.xml", "agreement"));

		dismissButton = layout.getCancelButton();
		dismissButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dismiss();
				// Returning false leaves the button's own touch handling running after the
				// dismissal.
				return false;
			}
		});

		confirmButton = layout.getConfirmButton();
		confirmButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					// Acting only on ACTION_UP runs the check and the dismissal once per tap, not
					// once for each down and move event.
					FirstPay.checkAgreementIfUnchecked();
					dismiss();
				}
				return false;
			}
		});
		return instance;
	}

	/**
	 * 处理获得焦点事件
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}
}
