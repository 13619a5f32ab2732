/*
 * Runs the first step of a mobile payment. An activity takes a merchant's order map from the
 * launching intent, checks each field for presence and length, and posts the fields with device
 * data and position to the payment server on a background thread. onCreate stores the map in
 * static authInfo, builds the layout and wait dialog, and configures the location client. onResume
 * reads device data and, on its first run only, validates the map and starts the worker. The
 * worker shows the dialog through a main-thread handler, starts locating, waits, posts the request
 * and opens the next screen for each reply before finishing. Order fields live in static strings
 * and in an OrderInfo registered with AppManager, which later screens and failure branches read.
 */
package com.talrirel.mobilepay.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talrirel.mobilepay.main.AppManager;
import com.talrirel.mobilepay.main.ChoseBank;
import com.talrirel.mobilepay.main.InputPhoneNum;
import com.talrirel.mobilepay.main.PayFail;
import com.talrirel.mobilepay.main.PayOvertime;
import com.talrirel.mobilepay.ui.LayoutApplyAuth;
import com.talrirel.mobilepay.util.AssetsHelper;
import com.talrirel.mobilepay.util.HttpUtil;
import com.talrirel.mobilepay.util.MyLocationListener;
import com.talrirel.mobilepay.view.WaittingDialog;
import com.talrirel.mobilepay.vo.BankInfo;
import com.talrirel.mobilepay.vo.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * Each outcome of the flow starts another activity and then calls finish. Because onKeyDown
 * swallows the back key, the user cannot back out while the request is pending.
 */
public class ApplyAuth extends Activity {

	private LayoutApplyAuth layout;
	private Bitmap background;
	/**
	 * Stays null until onResume starts the request thread. Its non-null value is the guard that
	 * keeps a later resume from sending the request again.
	 */
	private Thread worker;
	private BankInfo bankInfo;
	/**
	 * Rebuilt from scratch on each call to requestMobilePay, so values from an earlier attempt are
	 * never carried over.
	 */
	ArrayList requestParams;

	/**
	 * 报文字段列表
	 */
	static String version; // 版本号
	static String merId; // 商户编号
	static String merName; // 商户中文名称
	static String merOrderId; // 商户唯一订单号
	/**
	 * Is filled only from the server reply in requestMobilePay. Because the field is static, the
	 * OrderInfo built during validation receives whatever value a previous run left here, or null
	 * on the first run.
	 */
	static String gopayOrderId; // 平台唯一订单号
	static String merDatetime; // 商户日期
	static String bankCode; // 支付银行
	static String bankName; // 银行名称
	static String receiverAccount; // 转入账户
	static String notifyUrl; // 异步回调地址
	static String goodsName; // 商品名称
	static String goodsInfo; // 商品信息
	static String feeAmt; // 提留金
	static String amount; // 订单金额
	static String currencyType; // 支付币种
	/**
	 * Is copied into every PayFail bundle through the OrderInfo, so it must be read and stored
	 * before any validation branch can fail.
	 */
	private static String notifyClassname; // 商家返回的通知接口类
	static String issuePk;
	static String tranCode; // 交易类型
	static String bidPayDtlSeq; // bid执行单号
	/**
	 * Is written only by setLocation. It is read when the request is built, so it holds null
	 * unless a position was stored before that point.
	 */
	static String mobilePosition; // 移动终端位置信息
	private static String mobileCoordinate; // 移动终端坐标系
	static String signValue; // 签名字段
	static String deviceModel; // 设备型号
	static String imeiCode; // IMEI

	/**
	 * 保留字段
	 */
	private static String reservedField;
	private static String reservedValue;
	private static String reservedParam;
	private static String reservedText;
	private static String reservedData;
	private static String reservedInfo;
	private static String reservedCode;
	private static String reservedName;
	private static String reservedExtra;

	private static String reservedNote;
	private static String reservedKey;
	private static String reservedMemo;
	private boolean reservedFlag;

	/**
	 * 硬件定位信息
	 */
	static LocationClient locationClient = null;
	/**
	 * Is registered with locationClient in onCreate.
	 */
	private BDLocationListener locationListener = new MyLocationListener();

	OrderInfo orderInfo;
	WaittingDialog waitDialog = null;
	/**
	 * Starts empty and is handed to the OrderInfo constructor. The bank list returned by the
	 * server is later passed to orderInfo.setBankList.
	 */
	private ArrayList bankList = new ArrayList();

	/**
	 * Is static, so code holding no reference to the activity can store a position.
	 * mobileCoordinate is copied into the OrderInfo during validation, while mobilePosition is
	 * read later, when the request is built.
	 */
	public static void setLocation(String coordinate, String position) {
		mobileCoordinate = coordinate;
		mobilePosition = position;
	}

	final static private int MSG_SHOW_DIALOG = 0;
	final static private int MSG_CLOSE_DIALOG = 1;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
	 * thread. The worker thread therefore posts MSG_SHOW_DIALOG and MSG_CLOSE_DIALOG here instead
	 * of touching the dialog directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_DIALOG:
				showWaitDialog();
				break;
			case MSG_CLOSE_DIALOG:
				dismissWaitDialog();
				break;
			}
		}
	};

	/**
	 * Is static, so it survives across instances. If an intent carries no "AuthInfo" extra, the
	 * map stored by an earlier instance is validated again.
	 */
	private static HashMap authInfo;

	protected void onCreate(Bundle savedInstanceState) {
		// Registers this activity with AppManager before anything else runs.
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		// The thread policy only logs disk and network access on the main thread. The VM policy
		// kills the process when a SQLite object leaks.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
				.build());
		layout = new LayoutApplyAuth(this);
		// The bitmap is kept in a field so that onDestroy can recycle it.
		background = AssetsHelper.loadBitmap(this, "animation.jpg");

		final BitmapDrawable drawable = new BitmapDrawable(
				background);
		layout.setBackgroundDrawable(drawable);
		setContentView(layout);

		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle.get("AuthInfo") != null) {
				authInfo = (HashMap) bundle.get("AuthInfo");
			}
		}

		// The dialog is built here but shown only when the worker posts MSG_SHOW_DIALOG. Its
		// window is made transparent and moved 50 pixels up from the centre.
		waitDialog = new WaittingDialog(ApplyAuth.this);
		waitDialog.initDialog();
		WaittingDialog.setMessage("支付申请中，请稍候......");
		waitDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		WindowManager.LayoutParams wl = waitDialog.getWindow().getAttributes();
		wl.x = 0;
		wl.y = -50;
		waitDialog.getWindow().setAttributes(wl);

		/**
		 * 开启定位启动
		 */
		locationClient = new LocationClient(this);
		locationClient.b(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.a(true);
		option.b("all");
		option.a("bd09ll");
		option.a(600000);
		option.b(true);
		locationClient.setLocOption(option);
	}

	/**
	 * dismissWaitDialog runs here as well, because the network-failure paths finish the activity
	 * without posting MSG_CLOSE_DIALOG.
	 */
	protected void onDestroy() {
		super.onDestroy();
		locationClient.c();
		dismissWaitDialog();
		// Checking isRecycled first avoids recycling the same bitmap twice. Setting the field to
		// null afterwards blocks any further use.
		if (background != null && background.isRecycled() == false) {
			background.recycle();
			background = null;
		}
		System.gc();
	}

	/**
	 * Consuming KEYCODE_BACK stops the user from leaving while the request is in flight. Every
	 * other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Device data is read on every resume. Validation and the worker run on the first resume only,
	 * so a resume during the wait sends no second request.
	 */
	protected void onResume() {
		super.onResume();
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		imeiCode = telephonyManager.getDeviceId();
		deviceModel = Build.MODEL;
		// Because of short-circuit evaluation, validateAuthInfo is not called once worker is set,
		// so its PayFail launch cannot repeat on a later resume.
		boolean validateResult = worker == null && validateAuthInfo();
		if (validateResult) {
			worker = new Thread(workRunnable);
			worker.start();
		}
	}

	/**
	 * 读取并校验报文字段，首个出错字段跳转到支付失败界面
	 */
	private boolean validateAuthInfo() {
		// Every field is read into the statics first, and only then checked. issue_pk, tran_code
		// and bid_pay_dtl_seq fall back to an empty string, so they are never null in the request.
		// The other fields stay null if their key is missing.
		version = (String) authInfo.get("version");
		merId = (String) authInfo.get("mer_id");
		bankCode = (String) authInfo.get("bank_code");
		receiverAccount = (String) authInfo.get("receiver_account");
		notifyUrl = (String) authInfo.get("notify_url");
		goodsName = (String) authInfo.get("goods_name");
		goodsInfo = (String) authInfo.get("goods_info");
		merOrderId = (String) authInfo.get("mer_order_id");
		merDatetime = (String) authInfo.get("mer_datetime");
		currencyType = (String) authInfo.get("currency_type");
		amount = (String) authInfo.get("amount");
		feeAmt = (String) authInfo.get("fee_amt");
		notifyClassname = (String) authInfo.get("notify_classname");
		if (authInfo.get("issue_pk") != null) {
			issuePk = (String) authInfo.get("issue_pk");
		} else {
			issuePk = "";
		}
		if (authInfo.get("tran_code") != null) {
			tranCode = (String) authInfo.get("tran_code");
		} else {
			tranCode = "";
		}
		if (authInfo.get("bid_pay_dtl_seq") != null) {
			bidPayDtlSeq = (String) authInfo.get("bid_pay_dtl_seq");
		} else {
			bidPayDtlSeq = "";
		}
		signValue = (String) authInfo.get("sign_value");
		boolean validateResult;

		bankInfo = new BankInfo();
		bankInfo.setBankCode(bankCode);

		// The OrderInfo is built and registered before any check, because every failure branch
		// below reads the notify class name back through AppManager. merName and gopayOrderId
		// still hold values from before the reply at this point.
		orderInfo = new OrderInfo(version, false, merId, merName, merOrderId,
				merDatetime, notifyUrl, receiverAccount, feeAmt, goodsName,
				goodsInfo, currencyType, amount, gopayOrderId, null,
				mobileCoordinate, null, null, notifyClassname, bankInfo,
				bankList);
		AppManager.getInstance().setOrderInfo(orderInfo);
		// The checks run in a fixed order, and only the first failing field reaches PayFail. A
		// field fails when it is null or longer than its limit, so an empty string passes. For
		// example, version "1.10" has 4 characters, exceeds 3 and fails, while "2.1" passes.
		if (version == null || version.length() > 3) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "版本号字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (merId == null || merId.length() > 10) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商户编号字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (bankCode == null || bankCode.length() > 10) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "支付银行字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (receiverAccount == null || receiverAccount.length() > 19) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商户转入示例支付平台账户字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (notifyUrl == null || notifyUrl.length() > 128) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "服务器异步通知地址字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (goodsName == null || goodsName.length() > 32) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商品名称字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (goodsInfo == null || goodsInfo.length() > 64) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商品描述信息字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (merOrderId == null || merOrderId.length() > 30) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商户唯一订单号字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (merDatetime == null || merDatetime.length() > 14) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "商户订单日期字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (currencyType == null || currencyType.length() > 3) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "付款币种字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (amount == null || amount.length() > 13) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "订单金额字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (feeAmt == null || feeAmt.length() > 13) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "提留金字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (notifyClassname == null || notifyClassname.length() > 50) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "返回商户通知界面字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else if (signValue == null || signValue.length() > 32) {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", "报文签名字符出错");
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			validateResult = false;
		} else {
			validateResult = true;
		}
		return validateResult;
	}

	/**
	 * Runs off the main thread, so the network calls in startLocating and requestMobilePay do not
	 * block the UI.
	 */
	private Runnable workRunnable = new Runnable() {
		public void run() {
			handler.obtainMessage(MSG_SHOW_DIALOG).sendToTarget();
			startLocating();
			// Without a network startLocating has already opened PayOvertime.
			if (isFinishing()) {
				// startLocating has already called finish in this case, so isFinishing is true and
				// no request is sent.
				return;
			}
			requestMobilePay();
		}
	};

	/**
	 * 申请支付
	 */
	private void requestMobilePay() {
		try {
			// The pause comes before mobilePosition is read below, so a position stored through
			// setLocation within these 3000 ms goes into the request. An interrupt is only
			// printed, and the request still goes ahead.
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		requestParams = new ArrayList();
		// The service name, charset, response format, user_type, device_type and the empty
		// mobile_number are fixed values. Every other value comes from the validated statics or
		// from the device.
		requestParams.add(new BasicNameValuePair("service", "mobile_pay_request"));
		requestParams.add(new BasicNameValuePair("version", version));
		requestParams.add(new BasicNameValuePair("charset", "utf8"));
		requestParams.add(new BasicNameValuePair("mer_id", merId));
		requestParams.add(new BasicNameValuePair("resp_format", "json"));
		requestParams.add(new BasicNameValuePair("bank_code", bankCode));
		requestParams.add(new BasicNameValuePair("user_type", "3"));
		requestParams.add(new BasicNameValuePair("receiver_account",
				receiverAccount));
		requestParams.add(new BasicNameValuePair("notify_url", notifyUrl));
		requestParams.add(new BasicNameValuePair("goods_name", goodsName));
		requestParams.add(new BasicNameValuePair("goods_info", goodsInfo));
		requestParams.add(new BasicNameValuePair("mer_order_id", merOrderId));
		requestParams.add(new BasicNameValuePair("mer_datetime", merDatetime));
		requestParams.add(new BasicNameValuePair("amount", amount));
		requestParams.add(new BasicNameValuePair("fee_amt", feeAmt));
		requestParams.add(new BasicNameValuePair("currency_type", currencyType));
		requestParams.add(new BasicNameValuePair("device_type", "1"));
		requestParams.add(new BasicNameValuePair("device_model", deviceModel));
		requestParams.add(new BasicNameValuePair("mobile_number", ""));
		requestParams.add(new BasicNameValuePair("imei_code", imeiCode));
		requestParams.add(new BasicNameValuePair("mobile_position",
				mobilePosition));
		requestParams.add(new BasicNameValuePair("issue_pk", issuePk));
		requestParams.add(new BasicNameValuePair("tran_code", tranCode));
		requestParams.add(new BasicNameValuePair("bid_pay_dtl_seq",
				bidPayDtlSeq));
		requestParams.add(new BasicNameValuePair("sign_value", signValue));
		String resultJson = HttpUtil.postForm(requestParams, this);
		String code = HttpUtil.getJsonString(resultJson, "code");
		// The bank step is reached only when both "code" and "result" in the reply equal
		// "success". The equals call on the literal also treats a null from getJsonString as a
		// failure.
		if ("success".equals(code)) {
			String result = HttpUtil.getJsonString(resultJson, "result");
			if ("success".equals(result)) {
				// The bank list is fetched in this thread before any screen opens. Without a
				// network the activity goes to PayOvertime and returns before the merchant name,
				// order id or bank name are read. The dialog is then closed by onDestroy.
				if (HttpUtil.isNetworkAvailable(this)) {
					ArrayList params = new ArrayList();
					params.add(new BasicNameValuePair("service", "get_gopay_banks"));
					params.add(new BasicNameValuePair("version", orderInfo.getVersion()));
					params.add(new BasicNameValuePair("charset", "utf8"));
					params.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
					params.add(new BasicNameValuePair("resp_format", "json"));
					orderInfo.setBankList(HttpUtil.parseBankList(HttpUtil
							.postForm(params, this)));
				} else {
					Intent intent = new Intent(this, PayOvertime.class);
					startActivity(intent);
					finish();
					return;
				}

				// These values come from the first reply, not the bank-list reply. They are
				// written both to the statics and to the shared OrderInfo.
				merName = HttpUtil.getJsonString(resultJson, "mer_name");
				orderInfo.setMerchantName(merName);
				gopayOrderId = HttpUtil.getJsonString(resultJson,
						"gopay_order_id");
				orderInfo.setGopayOrderId(gopayOrderId);
				bankName = HttpUtil.getJsonString(resultJson, "bank_name");
				orderInfo.getBankInfo().setBankName(bankName);

				// For example, an empty bank_code that passed validation leads to ChoseBank with
				// bankPreset false. Any other code, such as a 3-character one, leads to
				// InputPhoneNum with the code stored again on the BankInfo.
				if ("".equals(bankCode)) {
					orderInfo.setBankPreset(false);
					Intent intent = new Intent(this, ChoseBank.class);
					startActivity(intent);
					handler.obtainMessage(MSG_CLOSE_DIALOG).sendToTarget();
					finish();
				} else {
					orderInfo.setBankPreset(true);
					orderInfo.getBankInfo().setBankCode(bankCode);
					Intent intent = new Intent(this, InputPhoneNum.class);
					startActivity(intent);
					handler.obtainMessage(MSG_CLOSE_DIALOG).sendToTarget();
					finish();
				}
			} else if ("stop_pay_version".equals(result)) {
				handler.obtainMessage(MSG_CLOSE_DIALOG).sendToTarget();
				Intent intent = new Intent(this, PayFail.class);
				Bundle bundle = new Bundle();
				bundle.putString("pay_err_count", null);
				bundle.putString("err_msg", "客户端版本过低，无法继续支付，请更新后再进行支付！");
				bundle.putString("notify_classname", AppManager.getInstance()
						.getOrderInfo().getNotifyClassName());
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this, PayFail.class);
				Bundle bundle = new Bundle();
				bundle.putString("pay_err_count", null);
				bundle.putString("err_msg", null);
				bundle.putString("notify_classname", AppManager.getInstance()
						.getOrderInfo().getNotifyClassName());
				intent.putExtras(bundle);
				startActivity(intent);
				handler.obtainMessage(MSG_CLOSE_DIALOG).sendToTarget();
				finish();
			}
		} else {
			Intent intent = new Intent(this, PayFail.class);
			Bundle bundle = new Bundle();
			bundle.putString("pay_err_count", null);
			bundle.putString("err_msg", null);
			bundle.putString("notify_classname", AppManager.getInstance()
					.getOrderInfo().getNotifyClassName());
			intent.putExtras(bundle);
			startActivity(intent);
			handler.obtainMessage(MSG_CLOSE_DIALOG).sendToTarget();
			finish();
		}
	}

	/**
	 * Reads the same two values that onResume reads. getDeviceId requires the phone-state
	 * permission.
	 */
	private void loadDeviceInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);
		imeiCode = telephonyManager.getDeviceId();
		deviceModel = Build.MODEL;
	}

	/**
	 * 启动定位
	 */
	private void startLocating() {
		// Whether the network is available is checked once. If it is available, the client's b()
		// is called. If it is not, PayOvertime opens and the activity finishes, which workRunnable
		// detects through isFinishing.
		if (HttpUtil.isNetworkAvailable(this)) {
			locationClient.b();
		} else {
			Intent intent = new Intent(this, PayOvertime.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 开启线程
	 */
	private void startWorker() {
		// Unlike onResume, this does not check worker first, so every call starts a new thread and
		// sends another request.
		worker = new Thread(workRunnable);
		worker.start();
	}

	/**
	 * Sends the same get_gopay_banks request that requestMobilePay sends inline. The version and
	 * merchant id come from orderInfo, so validateAuthInfo must have built that object first.
	 */
	private void fetchBankList() {
		if (HttpUtil.isNetworkAvailable(this)) {
			ArrayList params = new ArrayList();
			params.add(new BasicNameValuePair("service", "get_gopay_banks"));
			params.add(new BasicNameValuePair("version", orderInfo.getVersion()));
			params.add(new BasicNameValuePair("charset", "utf8"));
			params.add(new BasicNameValuePair("mer_id", orderInfo.getMerchantId()));
			params.add(new BasicNameValuePair("resp_format", "json"));
			orderInfo.setBankList(HttpUtil.parseBankList(HttpUtil.postForm(
					params, this)));
		} else {
			Intent intent = new Intent(this, PayOvertime.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Must run on the main thread. The worker reaches it only through MSG_SHOW_DIALOG.
	 */
	private void showWaitDialog() {
		waitDialog.showDialog();
	}

	/**
	 * Nulls the field after dismissing, so a second call, from the handler and then from
	 * onDestroy, does nothing.
	 */
	final void dismissWaitDialog() {
		if (waitDialog != null) {
			waitDialog.dismissDialog();
			waitDialog = null;
		}
	}

}
