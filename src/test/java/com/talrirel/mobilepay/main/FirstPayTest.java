/*
 * Tests FirstPay, the new-card screen that a phone number without a bound card leads to. newCard
 * runs the order through InputPhoneNum and keeps the controller so lifecycle calls can follow. The
 * card number and CVN are typed on the screen's keypad, and the month and year come from popup
 * lists. The confirm button checks every field in a fixed order before paying. The agreement box
 * is reached through the FirstPay class, not an instance, so each test sets it as it needs.
 */
package com.talrirel.mobilepay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.ui.LayoutFirstPay;
import com.talrirel.mobilepay.ui.LayoutMonthItems;
import com.talrirel.mobilepay.ui.LayoutYearItems;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** FirstPay: paying by a new card, typed on the SDK keypad. */
public class FirstPayTest extends SdkTest {

	private FirstPay newCardScreen(String phone) throws Exception {
		return newCard(phone).get();
	}

	/**
	 * Returns the controller rather than the activity, so a test can pause and resume the screen.
	 */
	private ActivityController<FirstPay> newCard(String phone) throws Exception {
		InputPhoneNum phoneScreen = pay("ICBC");
		phoneScreen.phoneInput.setText(phone);
		phoneScreen.submitButton.performClick();
		return controller(nextStarted());
	}

	/**
	 * Hands the ten digit keys to the SdkTest helper in order 0 to 9.
	 */
	private static void typeOnKeypad(FirstPay screen, String digits) {
		typeOnKeypad(digits, screen.keyButton0, screen.keyButton1, screen.keyButton2, screen.keyButton3,
				screen.keyButton4, screen.keyButton5, screen.keyButton6, screen.keyButton7, screen.keyButton8,
				screen.keyButton9);
	}

	/** Fills the form as it passes every check, with the SMS code given. */
	private void fill(FirstPay screen, String smsCode) {
		// The number is set directly, with the grouping spaces the keypad itself adds.
		screen.cardNumberEdit.setText("6222 0212 3456 7890");
		screen.monthSpinner.setText("08");
		screen.yearSpinner.setText("2024");
		screen.cvnEdit.setText("123");
		screen.cardHolderEdit.setText("张三");
		screen.identityCodeEdit.setText("11010519491231002X");
		screen.smsCodeEdit.setText(smsCode);
	}

	@Test
	public void aNewCardPaysTheOrder() throws Exception {
		FirstPay screen = newCardScreen("13700137000");
		press(screen.cardNumberEdit);
		typeOnKeypad(screen, "6222021234567890");
		screen.monthSpinner.performClick();
		PopupWindow months = shadowOf(app).getLatestPopupWindow();
		((TextView) ((LayoutMonthItems) months.getContentView()).getItems().get(7)).performClick();
		screen.yearSpinner.performClick();
		PopupWindow years = shadowOf(app).getLatestPopupWindow();
		((TextView) ((LayoutYearItems) years.getContentView()).getYearViews().get(11)).performClick();
		assertEquals("08 2024", screen.monthSpinner.getText() + " " + screen.yearSpinner.getText());
		press(screen.cvnEdit);
		typeOnKeypad(screen, "123");
		screen.cardHolderEdit.setText("张三");
		screen.identityCodeEdit.setText("11010519491231002X");
		screen.captchaButton.performClick();
		screen.smsCodeEdit.setText(smsCodeFor("13700137000"));
		screen.confirmButton.performClick();
		assertEquals(PaySucceed.class.getName(), nextStarted().getComponent().getClassName());
		// cardNumber keeps the digits without the display spaces.
		assertEquals("6222021234567890", screen.cardNumber);
	}

	@Test
	public void everyMonthIsAsWideAsTheList() {
		LayoutMonthItems months = new LayoutMonthItems(app);
		// Exact 480 by 300 specs force the list to that size before layout.
		months.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		months.layout(0, 0, 480, 300);
		for (Object month : months.getItems()) {
			assertEquals(480, ((TextView) month).getWidth());
		}
	}

	@Test
	public void theKeypadGroupsTheCardNumberByFour() throws Exception {
		FirstPay screen = newCardScreen("13700137002");
		press(screen.cardNumberEdit);
		// Seventeen digits show as four groups of four and a lone 1.
		typeOnKeypad(screen, "62220212345678901");
		assertEquals("6222 0212 3456 7890 1", screen.cardNumberEdit.getText().toString());
		assertEquals("62220212345678901", screen.cardNumber);
		screen.keyDeleteButton.performClick();
		// One delete removes the last digit but leaves the space before it, while a long press
		// clears everything.
		assertEquals("6222 0212 3456 7890 ", screen.cardNumberEdit.getText().toString());
		screen.keyDeleteButton.performLongClick();
		assertEquals("", screen.cardNumberEdit.getText().toString());
	}

	@Test
	public void theInputsAreCheckedInOrder() throws Exception {
		FirstPay screen = newCardScreen("13700137003");
		// Rows are field, value and expected toast, in the order the screen checks them. An empty
		// toast means the value is accepted, so the next check, the short SMS code, reports
		// instead. A 15-digit ID passes where a 16-digit one fails.
		String[][] steps = { { "cardNumber", "", "请先输入银行卡卡号，请进行支付" },
				{ "cardNumber", "1234", "您输入的银行卡卡号错误，请重新输入" },
				{ "month", "--月--", "请选择正确的信用卡有效期" }, { "cvn", "12", "您输入的银行卡CVN格式不对，请重新输入" },
				{ "name", "", "请输入您的真实姓名" }, { "id", "", "请输入您的证件号码" },
				{ "id", "110105194912310", "" }, { "id", "1101051949123100", "您输入的身份证号码不正确，请重新输入" },
				{ "type", "护照", "您输入的证件号码格式不正确，请重新输入" }, { "sms", "12345", "您输入的短信验证码格式不对，请重新输入" },
				{ "agree", "", "请同意《样例钱包用户许可协议》后再确认支付" } };
		for (String[] step : steps) {
			// Every round refills a passing form, so only the row's field is wrong.
			fill(screen, "123456");
			screen.typeSpinner.setText("身份证");
			FirstPay.agreeCheckBox.setChecked(true);
			String field = step[0];
			if (field.equals("cardNumber")) {
				screen.cardNumberEdit.setText(step[1]);
			} else if (field.equals("month")) {
				screen.monthSpinner.setText(step[1]);
			} else if (field.equals("cvn")) {
				screen.cvnEdit.setText(step[1]);
			} else if (field.equals("name")) {
				screen.cardHolderEdit.setText(step[1]);
			} else if (field.equals("id")) {
				screen.identityCodeEdit.setText(step[1]);
				// The 2-digit SMS code gives an accepted ID a later check to fail on.
				screen.smsCodeEdit.setText("12");
			} else if (field.equals("type")) {
				screen.typeSpinner.setText(step[1]);
				// The passport type with G12 must fail the format check for that type.
				screen.identityCodeEdit.setText("G12");
			} else if (field.equals("sms")) {
				screen.smsCodeEdit.setText(step[1]);
			} else {
				FirstPay.agreeCheckBox.setChecked(false);
			}
			screen.confirmButton.performClick();
			// An empty expectation maps to the SMS format message that the short code set above
			// causes.
			String expected = step[2].isEmpty() ? "您输入的短信验证码格式不对，请重新输入" : step[2];
			assertEquals(field + " " + step[1], expected, ShadowToast.getTextOfLatestToast());
			// After each refusal the confirm button is enabled again.
			assertTrue(screen.confirmButton.isEnabled());
		}
	}

	@Test
	public void aCardOfAnotherBankIsRefused() throws Exception {
		FirstPay screen = newCardScreen("13700137004");
		fill(screen, "123456");
		// Changing the order's bank after filling makes the card no longer match the paying bank.
		AppManager.getInstance().getOrderInfo().getBankInfo().setBankCode("NOBANK");
		screen.confirmButton.performClick();
		assertEquals("您输入的银行卡卡号与付款银行不符，请重新输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongSmsCodeShowsTheTriesLeft() throws Exception {
		FirstPay screen = newCardScreen("13700137001");
		// The code 111111 is refused, which leaves two chances and clears the SMS field.
		fill(screen, "111111");
		screen.confirmButton.performClick();
		waitForDialogText("您还有2次机会");
		assertEquals("", screen.smsCodeEdit.getText().toString());
		assertTrue(screen.confirmButton.isEnabled());
	}

	@Test
	public void theSmsButtonCountsDownThenIsEnabledAgain() throws Exception {
		FirstPay screen = newCardScreen("13700137005");
		screen.captchaButton.performClick();
		smsCodeFor("13700137005");
		// Two seconds in, the button is disabled and its label shows one digit after 5, that is 50
		// to 59 seconds left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(screen.captchaButton.isEnabled());
		assertTrue(screen.captchaButton.getText().toString().matches("获取验证码5\\d\\(s\\)"));
		// Another 60 seconds end the countdown, and the plain label returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(screen.captchaButton.isEnabled());
		assertEquals("获取验证码", screen.captchaButton.getText().toString());
	}

	@Test
	public void theAgreementAndTheOrderDetailOpenAndTheSessionExpires() throws Exception {
		ActivityController<FirstPay> controller = newCard("13700137006");
		FirstPay screen = controller.get();
		LayoutFirstPay layout = layoutOf(screen);
		FirstPay.agreeCheckBox.setChecked(false);
		layout.getAgreementView().performClick();
		String agreement = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		assertTrue(agreement.contains("用户许可协议"));
		Button confirm = null;
		// Finds the dialog's confirm button by its text among the touchables; if none matches,
		// confirm stays null and the dispatch below throws.
		for (android.view.View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
			if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
				confirm = (Button) v;
			}
		}
		long now = SystemClock.uptimeMillis();
		// A lone ACTION_UP is enough to accept the agreement and tick the box.
		confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(FirstPay.agreeCheckBox.isChecked());

		layout.getOrderDetailButton().performClick();
		String detail = textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// Each order field appears on its own line in the dialog text.
		assertTrue(detail, detail.contains("示例商品\n") && detail.contains("128.50元\n")
				&& detail.contains("2026.12.15 09:30\n") && detail.contains("示例商城\n"));

		// a screen left and resumed gets a full session
		controller.pause();
		// Four paused minutes plus two after resume still leave a live session, so confirm gives a
		// validation toast. Three more minutes, five since resume, end the session.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		screen.confirmButton.performClick();
		assertEquals("请先输入银行卡卡号，请进行支付", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		screen.confirmButton.performClick();
		assertEquals(PayOvertime.class.getName(), nextStarted().getComponent().getClassName());
	}
}
