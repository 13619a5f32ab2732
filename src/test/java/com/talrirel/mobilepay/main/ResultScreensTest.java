/*
 * Checks, under Robolectric, four things about the payment-result activities: the texts they show,
 * that their buttons close every open SDK screen and start the merchant activity, that they
 * swallow Back, and that an uncaught exception sends the user to PayFail. Before every test,
 * order() puts one known order into the AppManager singleton. PaySucceed is built with no extras,
 * so whatever it shows must come from that order. screen() builds an activity from key-value
 * extras, layoutOf (inherited from SdkTest) gives the layout object whose views the assertions
 * read, and nextStarted() reads back the intents the activities started.
 */
package com.talrirel.mobilepay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.ui.LayoutPayFail;
import com.talrirel.mobilepay.ui.LayoutPayFreeze;
import com.talrirel.mobilepay.ui.LayoutPayOvertime;
import com.talrirel.mobilepay.ui.LayoutPaySucceed;
import com.talrirel.mobilepay.vo.BankInfo;
import com.talrirel.mobilepay.vo.OrderInfo;

import example.MerchantApp;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

/** The four screens a payment ends on, the return to the merchant, and the crash path. */
public class ResultScreensTest extends SdkTest {

	@Before
	public void order() {
		// These are the positional values the tests read back: merchant 示例商城, date-time
		// 20261215093000, product 示例商品, amount 128.5, and MerchantApp as the notify class. A fresh
		// OrderInfo is set before every test, so the order an earlier test used is always
		// replaced.
		AppManager.getInstance().setOrderInfo(new OrderInfo("1.0", true, "100001", "示例商城", "M1", "20261215093000",
				"", "", "0", "示例商品", "", "156", "128.5", "GP00000001", null, null, null, null,
				MerchantApp.class.getName(), new BankInfo(), new ArrayList()));
	}

	private <T extends Activity> T screen(Class<T> cls, String... extras) {
		Intent intent = new Intent(app, cls);
		// Extras alternate key and value, so an odd number of them makes extras[i + 1] throw
		// ArrayIndexOutOfBoundsException at the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		// setup() takes the activity through create, start, postCreate, resume and visible, so its
		// views are filled before any assertion reads them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private String payFailText(String count, String message) {
		// A null count or message is still put as an extra, and reading it back gives null, just
		// as if the extra were absent.
		LayoutPayFail layout = layoutOf(screen(PayFail.class, "pay_err_count", count, "err_msg", message));
		return layout.getDetailText().getText().toString();
	}

	@Test
	public void paySucceedShowsTheOrder() {
		LayoutPaySucceed layout = layoutOf(screen(PaySucceed.class));
		assertEquals("示例商品", layout.getProductNameValue().getText().toString());
		// The order amount 128.5 is shown with two decimals and the yuan sign, and the date-time
		// on the next line loses its seconds.
		assertEquals("128.50元", layout.getAmountValue().getText().toString());
		assertEquals("2026.12.15 09:30", layout.getTimeValue().getText().toString());
		assertEquals("示例商城", layout.getMerchantValue().getText().toString());
	}

	@Test
	public void payFailShowsTheCountOrTheMessage() {
		// Worked cases: a count of 1 leaves 2 chances, a count of 3 reads as frozen, a message
		// replaces the count text even with a count of 2, and with neither extra the text is
		// empty.
		assertEquals("您已经连续支付失败1次！\n您还有2次机会,之后该卡号将会被冻结,当天不能再次支付,隔天解冻,请谨慎操作",
				payFailText("1", null));
		assertEquals("您已经连续支付失败3次！\n该卡号已被冻结,当天不能再次支付,隔天解冻", payFailText("3", null));
		assertEquals("卡号有误", payFailText("2", "卡号有误"));
		assertEquals("", payFailText(null, null));
	}

	@Test
	public void payFreezeNamesTheLock() {
		String[][] reasons = { { "pay_err_lock", "抱歉，您已经连续支付失败三次！\n为了您的用卡安全，该卡已被冻结，隔日解冻" },
				{ "vld_cd_lock", "抱歉，您已经连续输错三次短信验证码！\n为了您的用卡安全，该卡已被冻结，隔日解冻" },
				{ "console_lock", "抱歉，该卡已被冻结，无法完成支付" } };
		for (String[] reason : reasons) {
			LayoutPayFreeze layout = layoutOf(screen(PayFreeze.class, "freezeInfo", reason[0]));
			assertEquals(reason[1], layout.getMessageText().getText().toString());
		}
	}

	@Test
	public void theButtonFinishesEverySdkScreenAndReturnsToTheMerchant() throws Exception {
		// Only PayFail is given the notify class as an extra. The other three can reach
		// MerchantApp only through the order set in order(), so the merchant check in the loop
		// covers both routes.
		Activity[] screens = { screen(PaySucceed.class), screen(PayFail.class, "notify_classname", MerchantApp.class.getName()),
				screen(PayFreeze.class, "freezeInfo", "console_lock"), screen(PayOvertime.class) };
		TextView[] buttons = { ((LayoutPaySucceed) layoutOf(screens[0])).getReturnButton(),
				((LayoutPayFail) layoutOf(screens[1])).getBackButton(), ((LayoutPayFreeze) layoutOf(screens[2])).getBackButton(),
				((LayoutPayOvertime) layoutOf(screens[3])).getBackButton() };
		for (int i = 0; i < screens.length; i++) {
			// A second SDK screen is opened before each click and must finish too. This shows the
			// button closes every open SDK activity, not only its own.
			Activity other = screen(PayOvertime.class);
			buttons[i].performClick();
			assertEquals(MerchantApp.class.getName(), nextStarted().getComponent().getClassName());
			assertTrue(screens[i].isFinishing());
			assertTrue(other.isFinishing());
		}
	}

	@Test
	public void backIsSwallowedOnTheResultScreens() {
		Activity[] screens = { screen(PaySucceed.class), screen(PayFail.class, "err_msg", "x"), screen(PayFreeze.class, "freezeInfo", ""),
				screen(PayOvertime.class) };
		for (Activity screen : screens) {
			// onKeyDown returning true means the key was consumed, and the screen still not
			// finishing shows Back did nothing.
			KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void anUncaughtExceptionOpensPayFail() throws Exception {
		// With this set, Robolectric throws when an activity that is not declared in the manifest
		// is started, so the start of PayFail is checked against the manifest too.
		shadowOf(app).checkActivities(true);
		Activity screen = screen(PayOvertime.class);
		// The default handler is called directly, as the runtime would call it on a crash, so
		// nothing is actually thrown through the test.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
		Intent intent = nextStarted();
		assertEquals(PayFail.class.getName(), intent.getComponent().getClassName());
		// PayFail gets the merchant class from the order, which lets its button return there after
		// the restart.
		assertEquals(MerchantApp.class.getName(), intent.getStringExtra("notify_classname"));
		assertTrue(screen.isFinishing());
		// the main thread died, so the process ends and Android opens PayFail in a new one
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
