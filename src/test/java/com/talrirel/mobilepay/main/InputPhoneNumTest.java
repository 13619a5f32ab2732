/*
 * Tests InputPhoneNum, where the payer types a phone number on the SDK keypad popup and the
 * gateway's reply picks the next screen. submit starts an ICBC order, types the number key by key
 * and returns the next started intent. A number with a bound card goes to AgainPay and fills the
 * shared order, one without a card goes to FirstPay, and a reply whose signature fails goes to
 * PayFail. The other tests cover the keypad, the back key and images across the lifecycle.
 */
package com.talrirel.mobilepay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.ui.LayoutInputNumber;

import example.MerchantApp;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** InputPhoneNum: the phone number typed on the SDK keypad, then new card, bound card or failure. */
public class InputPhoneNumTest extends SdkTest {

	private Intent submit(String phone) throws Exception {
		InputPhoneNum screen = pay("ICBC");
		press(screen.phoneInput);
		typeOnKeypad(phone, screen.key0, screen.key1, screen.key2, screen.key3, screen.key4, screen.key5,
				screen.key6, screen.key7, screen.key8, screen.key9);
		screen.submitButton.performClick();
		return nextStarted();
	}

	@Test
	public void aBoundPhoneGoesToAgainPayWithItsCard() throws Exception {
		Intent next = submit("13800138000");
		assertEquals(AgainPay.class.getName(), next.getComponent().getClassName());
		// The bound card's id, its masked number and the phone are stored on the shared order in
		// AppManager.
		assertEquals("BC20001", AppManager.getInstance().getOrderInfo().getBindCardId());
		assertEquals("6222****8888", AppManager.getInstance().getOrderInfo().getCardNumber());
		assertEquals("13800138000", AppManager.getInstance().getOrderInfo().getMobileNumber());
	}

	@Test
	public void anUnboundPhoneGoesToFirstPayOnceThoughNextIsTappedTwice() throws Exception {
		InputPhoneNum screen = pay("ICBC");
		screen.phoneInput.setText("13700137000");
		screen.submitButton.performClick();
		// A second tap while the first request runs must not start another screen.
		screen.submitButton.performClick();
		assertEquals(FirstPay.class.getName(), nextStarted().getComponent().getClassName());
		assertNoneStartedWithin(1000);
	}

	@Test
	public void aWrongGatewaySignGoesToPayFail() throws Exception {
		String key = gateway.data.getProperty("public_key");
		// With a different key the gateway's reply fails verification; finally restores the
		// original even when an assertion fails.
		gateway.data.setProperty("public_key", "another gateway signing key");
		try {
			Intent next = submit("13800138000");
			assertEquals(PayFail.class.getName(), next.getComponent().getClassName());
			// PayFail is handed the merchant's notify class name.
			assertEquals("example.MerchantApp", next.getStringExtra("notify_classname"));
		} finally {
			gateway.data.setProperty("public_key", key);
		}
	}

	@Test
	public void theKeypadTypesAndNextIsEnabledOnlyWithANumber() throws Exception {
		InputPhoneNum screen = pay("ICBC");
		LayoutInputNumber layout = layoutOf(screen);
		assertEquals("示例商城", layout.getMerchantView().getText().toString());
		press(screen.phoneInput);
		PopupWindow first = screen.keyboardPopup;
		// Pressing the field again must not leave the first popup showing.
		press(screen.phoneInput);
		assertFalse(first.isShowing());
		typeOnKeypad("139", screen.key0, screen.key1, screen.key2, screen.key3, screen.key4, screen.key5,
				screen.key6, screen.key7, screen.key8, screen.key9);
		assertEquals("139", screen.phoneInput.getText().toString());
		// Three digits are enough to enable Next, and an empty field disables it again.
		assertTrue(screen.submitButton.isEnabled());
		screen.deleteButton.performClick();
		assertEquals("13", screen.phoneInput.getText().toString());
		// A long press on delete clears the whole field.
		screen.deleteButton.performLongClick();
		assertEquals("", screen.phoneInput.getText().toString());
		assertFalse(screen.submitButton.isEnabled());
		// The keypad's confirm key closes the popup.
		screen.confirmButton.performClick();
		assertFalse(screen.keyboardPopup.isShowing());
	}

	@Test
	public void backOnAPresetBankAsksBeforeLeaving() throws Exception {
		InputPhoneNum screen = pay("ICBC");
		// With a preset bank the back key is consumed and a confirm dialog opens, while the screen
		// keeps running.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出支付", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aScreenLeftAndReturnedToKeepsItsImages() throws Exception {
		ActivityController<InputPhoneNum> controller = payController(MerchantApp.authInfo("ICBC"));
		// A full stop and restart must leave the phone field's background bitmap unrecycled.
		controller.pause().stop().restart().start().resume();
		assertFalse(((BitmapDrawable) controller.get().phoneInput.getBackground()).getBitmap().isRecycled());
	}
}
