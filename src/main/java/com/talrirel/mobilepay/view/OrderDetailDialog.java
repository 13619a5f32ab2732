/*
 * Shows one OrderInfo in an untitled dialog that outside touches do not close; its close button
 * dismisses it on release. create builds a new instance together with its LayoutOrderDetailDialog.
 * fillOrder needs that layout and binds the product, amount, formatted time and merchant. It
 * returns the same dialog, so calls can be chained.
 */
package com.talrirel.mobilepay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talrirel.mobilepay.ui.LayoutOrderDetailDialog;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.math.BigDecimal;

/**
 * 订单详情对话框
 * 
 */
public class OrderDetailDialog extends Dialog {

	/**
	 * 对话框唯一实例
	 */
	private static OrderDetailDialog instance = null;

	/**
	 * 控件布局
	 */
	private LayoutOrderDetailDialog layout;

	/**
	 * 上下文引用
	 */
	private Context context;

	/**
	 * 订单名
	 */
	private TextView orderNameText;

	/**
	 * 金额
	 */
	private TextView amountText;

	/**
	 * 时间
	 */
	private TextView timeText;

	/**
	 * 商户名
	 */
	private TextView merchantText;

	/**
	 * 关闭按钮
	 */
	private Button closeButton;

	private OrderDetailDialog(Context context) {
		super(context);
	}

	/**
	 * 生成并返回唯一的对话框实例
	 */
	public static OrderDetailDialog create(Context context) {
		instance = new OrderDetailDialog(context);
		// 初始化对话框布局
		instance.layout = new LayoutOrderDetailDialog(context);
		instance.requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance.setContentView(instance.layout);
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	/**
	 * 填充订单信息
	 */
	public final OrderDetailDialog fillOrder(OrderInfo order) {
		// 当前指定控件实例并读入指定内容
		orderNameText = layout.getProductValue();
		amountText = layout.getAmountValue();
		timeText = layout.getTimeValue();
		merchantText = layout.getMerchantValue();
		closeButton = layout.getCloseButton();

		orderNameText.setText(order.getProductName());
		String amount = order.getOrderAmount();
		// The amount must parse as a decimal. setScale(2) without rounding throws
		// ArithmeticException when dropping digits would need rounding, as with "1.234"; "12.5" is
		// shown as "12.50元".
		BigDecimal b = new BigDecimal(amount);
		amountText.setText(b.setScale(2) + "元");
		// The order time must have at least 12 characters, read in groups of 4.2.2 2:2, so
		// "123456789012" becomes "1234.56.78 90:12" and any later characters are ignored.
		String time = order.getOrderTime().substring(0, 4) + "." + 
				order.getOrderTime().substring(4, 6) + "." +
				order.getOrderTime().substring(6, 8) + " " + 
				order.getOrderTime().substring(8, 10) + ":" + 
				order.getOrderTime().substring(10, 12);
		timeText.setText(time);
		merchantText.setText(order.getMerchantName());

		// 关闭按钮事件处理
		closeButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Dismissal waits for the finger to lift, and returning false leaves the button's
				// own touch handling running.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return false;
			}
		});
		return this;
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
