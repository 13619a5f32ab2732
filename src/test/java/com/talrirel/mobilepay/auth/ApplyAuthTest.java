/*
 * Drives ApplyAuth, the entry screen that receives the merchant's order as a map under the
 * "AuthInfo" extra, and checks which screen it starts next. Each test builds the order with
 * MerchantApp.authInfo, may break one field or the network, opens the screen through the SdkTest
 * helpers and reads the next started intent. A bad field lands on PayFail with that field's
 * message. A valid order goes to ChoseBank when it has no bank code and to InputPhoneNum when it
 * has one. The last test checks the waiting dialog's animation frames on their own.
 */
package com.talrirel.mobilepay.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.main.AppManager;
import com.talrirel.mobilepay.main.ChoseBank;
import com.talrirel.mobilepay.main.InputPhoneNum;
import com.talrirel.mobilepay.main.PayFail;
import com.talrirel.mobilepay.main.PayOvertime;
import com.talrirel.mobilepay.ui.LayoutWaittingDialog;
import com.talrirel.mobilepay.view.WaittingDialog;

import example.MerchantApp;

import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;

/** ApplyAuth: the merchant's order checked, then the payment request and where it leads. */
public class ApplyAuthTest extends SdkTest {

	private Intent request(HashMap<String, String> authInfo) {
		// The order travels under the "AuthInfo" key, which is the only extra these tests set.
		Intent intent = new Intent(app, ApplyAuth.class);
		intent.putExtra("AuthInfo", authInfo);
		return intent;
	}

	private ApplyAuth start(HashMap<String, String> authInfo) throws Exception {
		return open(request(authInfo));
	}

	@Test
	public void withoutBankCodeTheUserChoosesABankAndTheLocationIsSent() throws Exception {
		// With no bank code the user must pick a bank, so ChoseBank is started, the position goes
		// into the request parameters and the order is marked not cancelable.
		ApplyAuth applyAuth = start(MerchantApp.authInfo(""));
		assertEquals(ChoseBank.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(applyAuth.requestParams.contains(new BasicNameValuePair("mobile_position", "北京市东城区东长安街")));
		assertFinishes(applyAuth);
		assertEquals(false, AppManager.getInstance().getOrderInfo().isCancelable());
	}

	@Test
	public void theFirstBadFieldOpensPayFailWithItsMessage() throws Exception {
		// Each row holds a field name, a value the screen rejects and the err_msg expected for it.
		String[][] fields = { { "version", "1.00", "版本号字符出错" }, { "mer_id", "10000100001", "商户编号字符出错" },
				{ "bank_code", "ICBC-BRANCH", "支付银行字符出错" },
				{ "receiver_account", "00001000010000100001", "商户转入示例支付平台账户字符出错" },
				{ "notify_url", null, "服务器异步通知地址字符出错" }, { "goods_name", "x".repeat(33), "商品名称字符出错" },
				{ "goods_info", "x".repeat(65), "商品描述信息字符出错" }, { "mer_order_id", "x".repeat(31), "商户唯一订单号字符出错" },
				{ "mer_datetime", "202612150930001", "商户订单日期字符出错" }, { "currency_type", "1560", "付款币种字符出错" },
				{ "amount", "12345678901.00", "订单金额字符出错" }, { "fee_amt", "12345678901.00", "提留金字符出错" },
				{ "notify_classname", "x".repeat(51), "返回商户通知界面字符出错" }, { "sign_value", "x".repeat(33), "报文签名字符出错" } };
		for (String[] field : fields) {
			HashMap<String, String> authInfo = MerchantApp.authInfo("ICBC");
			authInfo.put(field[0], field[1]);
			// a later field that is also bad does not change the message
			authInfo.put("sign_value", field[0].equals("sign_value") ? field[1] : "x".repeat(33));
			ApplyAuth applyAuth = start(authInfo);
			Intent intent = nextStarted();
			assertEquals(PayFail.class.getName(), intent.getComponent().getClassName());
			// The field name is the assertion message, so a failure names its row.
			assertEquals(field[0], field[2], intent.getStringExtra("err_msg"));
			assertTrue(applyAuth.isFinishing());
		}
		HashMap<String, String> authInfo = MerchantApp.authInfo("ICBC");
		// Ten integer digits pass where the eleven in the amount row fail, so this order reaches
		// the next screen.
		authInfo.put("amount", "1234567890.00");
		start(authInfo);
		// The replace turns the ChoseBank class name into InputPhoneNum's, which lives in the same
		// package.
		assertEquals(ChoseBank.class.getName().replace("ChoseBank", "InputPhoneNum"),
				nextStarted().getComponent().getClassName());
	}

	@Test
	public void anOldVersionIsStopped() throws Exception {
		HashMap<String, String> authInfo = MerchantApp.authInfo("ICBC");
		authInfo.put("version", "0.9");
		start(authInfo);
		Intent intent = nextStarted();
		assertEquals(PayFail.class.getName(), intent.getComponent().getClassName());
		assertEquals("客户端版本过低，无法继续支付，请更新后再进行支付！", intent.getStringExtra("err_msg"));
	}

	@Test
	public void noNetworkOpensPayOvertime() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network stands for no connection at all.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		start(MerchantApp.authInfo("ICBC"));
		assertEquals(PayOvertime.class.getName(), nextStarted().getComponent().getClassName());
		// the request is not sent after the wait
		assertNoneStartedWithin(3500);
	}

	@Test
	public void aResumeDuringTheWaitSendsNoSecondRequest() throws Exception {
		// A pause and resume before the request goes out must not send it twice: one InputPhoneNum
		// starts, then nothing more within 1000 ms.
		controller(request(MerchantApp.authInfo("ICBC"))).pause().resume();
		assertEquals(InputPhoneNum.class.getName(), nextStarted().getComponent().getClassName());
		assertNoneStartedWithin(1000);
	}

	@Test
	public void theWaitingDialogFreesItsFramesAndLoadsThemToShowAgain() throws Exception {
		WaittingDialog dialog = new WaittingDialog(Robolectric.buildActivity(MerchantApp.class).setup().get());
		dialog.initDialog();
		// The dialog's content view holds the LayoutWaittingDialog as its first child.
		LayoutWaittingDialog layout = (LayoutWaittingDialog) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		dialog.showDialog();
		dialog.dismissDialog();
		// Dismissing recycles eight frame bitmaps; showing again must load new ones, and
		// recycledFrames reads the drawable afresh, so zero means fresh bitmaps are in place.
		assertEquals(8, recycledFrames(layout));
		dialog.showDialog();
		assertEquals(0, recycledFrames(layout));
		assertTrue(dialog.isShowing());
	}

	/**
	 * Counts recycled bitmaps among the frames of the animation now on the icon view; each frame
	 * must be a BitmapDrawable or the cast throws.
	 */
	private static int recycledFrames(LayoutWaittingDialog layout) {
		AnimationDrawable animation = (AnimationDrawable) layout.getIconView().getDrawable();
		int recycled = 0;
		for (int i = 0; i < animation.getNumberOfFrames(); i++) {
			recycled += ((BitmapDrawable) animation.getFrame(i)).getBitmap().isRecycled() ? 1 : 0;
		}
		return recycled;
	}
}
