/*
 * Tests AgainPay, the bound-card payment screen that a phone number with a card leads to.
 * boundCardScreen runs the chain from the order through InputPhoneNum, so each test starts on a
 * screen filled from the gateway's bound-card reply. The CVN is typed on the screen's own keypad
 * after its field is pressed. The SMS button asks for a code, and confirm sends both. The tests
 * follow the success, lost-network, wrong-code and input-check branches.
 */
package com.talrirel.mobilepay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.ui.LayoutAgainPay;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** AgainPay: paying by the bound card with CVN2 and the SMS code. */
public class AgainPayTest extends SdkTest {

	/**
	 * The phone number decides which bound card the gateway returns, so each test picks the one
	 * for the branch it needs.
	 */
	private AgainPay boundCardScreen(String phone, String bank) throws Exception {
		InputPhoneNum phoneScreen = pay(bank);
		phoneScreen.phoneInput.setText(phone);
		phoneScreen.submitButton.performClick();
		return openNext();
	}

	private void enterCvn(AgainPay screen, String cvn) {
		press(screen.cvnEdit);
		// Keys are passed in digit order, 0 to 9, so the helper can map each typed digit to its
		// button.
		typeOnKeypad(cvn, screen.key0Button, screen.key1Button, screen.key2Button, screen.key3Button,
				screen.key4Button, screen.key5Button, screen.key6Button, screen.key7Button, screen.key8Button,
				screen.key9Button);
	}

	@Test
	public void theSmsCodeFromTheGatewayPaysTheOrder() throws Exception {
		AgainPay screen = boundCardScreen("13800138001", "CMB");
		LayoutAgainPay layout = layoutOf(screen);
		assertEquals("银行卡号:           6225****6666", layout.getTipText().getText().toString());
		assertEquals("示例商城", layout.getMerchantValue().getText().toString());
		// Polls up to 250 times with 20 ms sleeps, about five seconds. It idles the main looper
		// each round so the posted logo update can run, and stops as soon as a drawable appears.
		for (int i = 0; i < 250 && layout.getBankLogo().getDrawable() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull(layout.getBankLogo().getDrawable());
		enterCvn(screen, "123");
		assertEquals("123", screen.cvnEdit.getText().toString());
		screen.smsButton.performClick();
		// smsCodeFor is called only after the SMS button, which requests the code, has been
		// clicked.
		screen.smsCodeEdit.setText(smsCodeFor("13800138001"));
		screen.confirmButton.performClick();
		assertEquals(PaySucceed.class.getName(), nextStarted().getComponent().getClassName());
		assertFinishes(screen);
	}

	@Test
	public void aNetworkLostWhileTheResultIsPolledOpensPayOvertimeOnce() throws Exception {
		AgainPay screen = boundCardScreen("13800138001", "CMB");
		enterCvn(screen, "123");
		screen.smsButton.performClick();
		screen.smsCodeEdit.setText(smsCodeFor("13800138001"));
		screen.confirmButton.performClick();
		// The real-time sleep lets result polling begin before the network is dropped.
		Thread.sleep(1000);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(PayOvertime.class.getName(), nextStarted().getComponent().getClassName());
		// Nothing else starts over 5500 ms, so the lost network yields a single PayOvertime.
		assertNoneStartedWithin(5500);
	}

	@Test
	public void wrongSmsCodesShowTheTriesLeftThenFreezeTheCard() throws Exception {
		AgainPay screen = boundCardScreen("13800138000", "ICBC");
		enterCvn(screen, "456");
		screen.smsButton.performClick();
		String code = smsCodeFor("13800138000");
		// Picks a six-digit code that differs from the real one.
		String wrong = code.equals("111111") ? "222222" : "111111";
		for (int tries = 1; tries <= 2; tries++) {
			screen.smsCodeEdit.setText(wrong);
			screen.confirmButton.performClick();
			// Tries 1 and 2 leave 2 and then 1 chance, and each refusal clears the SMS field and
			// enables confirm again.
			waitForDialogText("您还有" + (3 - tries) + "次机会");
			assertEquals("", screen.smsCodeEdit.getText().toString());
			assertTrue(screen.confirmButton.isEnabled());
		}
		screen.smsCodeEdit.setText(wrong);
		// The third wrong code opens PayFreeze with freezeInfo "vld_cd_lock".
		screen.confirmButton.performClick();
		Intent freeze = nextStarted();
		assertEquals(PayFreeze.class.getName(), freeze.getComponent().getClassName());
		assertEquals("vld_cd_lock", freeze.getStringExtra("freezeInfo"));
	}

	@Test
	public void cvnAndSmsFormatsAreCheckedAndTheSessionExpires() throws Exception {
		AgainPay screen = boundCardScreen("13800138000", "ICBC");
		// Rows are CVN, SMS code and expected toast, in the order the screen checks them: empty
		// CVN, 2-digit CVN, empty SMS, 5-digit SMS.
		String[][] inputs = { { "", "", "请输入银行卡验证码" }, { "12", "", "银行卡CVN格式不对，请重新输入" },
				{ "123", "", "请输入短信验证码" }, { "123", "12345", "短信验证码格式不对，请重新输入" } };
		for (String[] input : inputs) {
			screen.cvnEdit.setText(input[0]);
			screen.smsCodeEdit.setText(input[1]);
			screen.confirmButton.performClick();
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
			assertTrue(screen.confirmButton.isEnabled());
		}
		// Five idle minutes end the session, so the next confirm opens PayOvertime instead of
		// checking the inputs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		screen.confirmButton.performClick();
		assertEquals(PayOvertime.class.getName(), nextStarted().getComponent().getClassName());
	}
}
