/*
 * Base class for Robolectric tests of the SDK. One PaymentGateway runs for the whole test class,
 * each test's application is granted phone-state permission, and the helpers carry a test from the
 * merchant's pay call through each screen the SDK starts. Screens start one another on the main
 * looper while gateway replies arrive on other threads, so most helpers poll: idle the main
 * looper, check, sleep 20 ms, until a result appears or a deadline passes.
 */
package com.talrirel.mobilepay;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import example.MerchantApp;
import gateway.PaymentGateway;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the SDK's screens under Robolectric against the gateway stand-in, as a device would: the
 * merchant app grants READ_PHONE_STATE, and each screen that a screen starts is built from the
 * intent it was started with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
	/**
	 * Static, so one server serves every test of the class; tests read its smsCodes map.
	 */
	protected static PaymentGateway gateway;
	protected Application app;

	@BeforeClass
	public static void startGateway() throws Exception {
		gateway = new PaymentGateway().start();
	}

	@AfterClass
	public static void stopGateway() {
		gateway.stop();
	}

	@Before
	public void grantPhoneState() {
		app = RuntimeEnvironment.getApplication();
		// Done in @Before so each test's application holds the permission before any screen asks
		// for it.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Runs the main looper until some screen starts another one, or fails after 20 seconds. */
	protected Intent nextStarted() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Idling runs queued main-thread work, such as a start posted from a background
			// thread, before the check.
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so each started screen is
			// handed out only once.
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no screen was started");
	}

	/** Builds, starts and resumes the screen that an intent names. */
	protected <T extends Activity> T open(Intent intent) throws Exception {
		return this.<T>controller(intent).get();
	}

	/** The same, with the controller that drives the screen's lifecycle on. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> ActivityController<T> controller(Intent intent) throws Exception {
		// The class is loaded by the name in the intent's component, so the intent must name its
		// target class explicitly.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the screen through create, start, post-create, resume and becoming
		// visible.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** The screen that comes next, built from its intent. */
	protected <T extends Activity> T openNext() throws Exception {
		return open(nextStarted());
	}

	/** The payment request as the merchant app makes it, up to the first SDK screen after it. */
	protected <T extends Activity> T pay(String bankCode) throws Exception {
		return pay(MerchantApp.authInfo(bankCode));
	}

	protected <T extends Activity> T pay(HashMap<String, String> authInfo) throws Exception {
		return this.<T>payController(authInfo).get();
	}

	protected <T extends Activity> ActivityController<T> payController(HashMap<String, String> authInfo) throws Exception {
		MerchantApp merchant = Robolectric.buildActivity(MerchantApp.class).setup().get();
		merchant.pay(authInfo);
		// The first screen the merchant's request starts is built only so it can start the next
		// one; the controller returned belongs to that second screen.
		open(nextStarted());
		return controller(nextStarted());
	}

	/** Fails unless a screen that a background thread finishes after starting the next is finishing within a second. */
	protected static void assertFinishes(Activity screen) throws InterruptedException {
		// 50 checks 20 ms apart give the one-second limit.
		for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
			Thread.sleep(20);
		}
		assertTrue(screen.isFinishing());
	}

	/** Fails if a screen starts another one within the given time. */
	protected void assertNoneStartedWithin(long millis) throws InterruptedException {
		// Sleeps first so background threads get the full time, then idles once so starts they
		// posted are delivered before the check.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** The view a screen built in code and set as its content. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T layoutOf(Activity screen) {
		// android.R.id.content is the frame holding the view set as content, so its first child is
		// that view.
		return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** All text that a view tree shows, one piece a line. */
	protected static String textOf(View view) {
		if (view instanceof TextView) {
			// Buttons and EditTexts are TextViews too, so their labels and typed text are
			// collected.
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder text = new StringBuilder();
		// Views that are neither TextViews nor ViewGroups, such as images, add nothing.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(textOf(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	/** Clicks, for each digit, the keypad key that shows it: the keys are shuffled. */
	protected static void typeOnKeypad(String digits, Button... keys) {
		for (char digit : digits.toCharArray()) {
			for (Button key : keys) {
				// Labels are compared at click time, and every key showing the digit is clicked; a
				// digit that no key shows is skipped without failing. "12" clicks the "1" key,
				// then the "2" key.
				if (key.getText().toString().equals(String.valueOf(digit))) {
					key.performClick();
				}
			}
		}
	}

	/** Waits for the SMS code that the gateway stand-in sends to a phone. */
	protected static String smsCodeFor(String phone) throws InterruptedException {
		// 500 rounds of 20 ms give about ten seconds; after that, get returns null instead of
		// failing.
		for (int i = 0; i < 500 && !gateway.smsCodes.containsKey(phone); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return gateway.smsCodes.get(phone);
	}

	/** Runs the main looper until the latest dialog shows a text, or fails after 10 seconds. */
	protected static void waitForDialogText(String text) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// The latest dialog is looked up again each round, so a dialog shown later takes over the
		// search.
		while (System.currentTimeMillis() < end && (ShadowDialog.getLatestDialog() == null
				|| !textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text))) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
	}

	/** A finger put down on a view: what its touch listener does on ACTION_DOWN. */
	protected static void press(View view) {
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, at (1, 1) with meta state 0. No ACTION_UP follows, so a
		// pressed background set by the listener stays.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}
}
