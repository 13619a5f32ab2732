/*
 * Keeps one shared list of registered activities and the order entered during a purchase. Each
 * screen registers through addActivity, which also sets its window style and orientation and its
 * crash handling. finishAllAndStart closes every registered screen and may open another by class
 * name.
 */
package com.talrirel.mobilepay.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Window;

import com.talrirel.mobilepay.util.UncaughtExceptionHandler;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 负责对Activity进行管理。调用addActivity为activity堆栈添加元素，
 * addActivity内部实现里面加入了对默认未捕获异常处理器的设定，退出时调用finishAllAndStart结束所有Activity
 */
public class AppManager {
	private List activities = new LinkedList();
	private static AppManager instance;
	private OrderInfo orderInfo; // 保存购买时用户输入的订单信息

	private AppManager() {
	}

	/**
	 * 获得唯一实例
	 */
	public static AppManager getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public final void addActivity(Activity activity) {
		// Replaces the process-wide handler on each call, so the handler holds the most recently
		// added activity.
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
				activity));
		// Android requires window features to be requested before content is set, so this must run
		// before setContentView.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.setTheme(android.R.style.Theme_NoTitleBar);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Finished activities stay in the list until finishAllAndStart empties it.
		activities.add(activity);

	}

	/**
	 * 结束所有Activity，并在给出类名时启动该Activity
	 */
	public final void finishAllAndStart(Context context, String clsName) {
		for (int i = 0; i < activities.size(); i++) {
			// Activities that are already finishing are skipped.
			if (!((Activity) activities.get(i)).isFinishing()) {
				((Activity) activities.get(i)).finish();
			}
		}
		activities.clear();

		// With a null context or an empty name, screens are only closed; an unknown class name is
		// printed and nothing starts.
		if (context != null && clsName != null && !"".equals(clsName)) {
			try {
				Intent it = new Intent(context, Class.forName(clsName));
				context.startActivity(it);

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 结束单个Activity并将其移出堆栈
	 */
	public final void finishSingleActivity(Activity activity) {
		activities.remove(activity);
		activity.finish();
	}

	/**
	 * 保存购买时用户的订单信息
	 */
	public final void setOrderInfo(OrderInfo order) {
		orderInfo = order;
	}

	/*
	 * 获得购买时用户的订单信息
	 */
	public final OrderInfo getOrderInfo() {
		return orderInfo;
	}
}
