/*
 * Tests bank selection, which ApplyAuth leads to when the order has no bank code. ChoseBank shows
 * six fixed banks and a button to MoreBanks, a sectioned, searchable list with an A to Z index
 * bar. Either way the chosen bank is written to the shared order in AppManager and InputPhoneNum
 * opens. The last two tests pin the five-minute session: its clock restarts on resume, and a tap
 * after it ends opens PayOvertime.
 */
package com.talrirel.mobilepay.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.ui.LayoutBankListItem;
import com.talrirel.mobilepay.ui.LayoutChoseBank;
import com.talrirel.mobilepay.ui.LayoutInputNumber;
import com.talrirel.mobilepay.ui.LayoutMoreBanks;
import com.talrirel.mobilepay.view.IndexBar;
import com.talrirel.mobilepay.vo.BankInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** ChoseBank and MoreBanks: the bank is chosen when the merchant gives none. */
public class BankChoiceTest extends SdkTest {

	private static void clickRow(ListView list, int position) {
		// Builds the row from the adapter rather than the list's children, which may not be laid
		// out, and passes the position as the id too.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
	}

	private static String section(ListView list, int position) {
		LayoutBankListItem row = (LayoutBankListItem) list.getAdapter().getView(position, null, list);
		// A row shows its title only when it opens a letter section, so every other row gives an
		// empty string.
		return row.getTitleView().getVisibility() == View.VISIBLE ? row.getTitleView().getText().toString() : "";
	}

	@Test
	public void chosenBankGoesOnTheOrderAndToThePhoneNumber() throws Exception {
		ChoseBank screen = pay("");
		LayoutChoseBank layout = layoutOf(screen);
		assertEquals("中国工商银行 中国农业银行 中国银行 中国建设银行 交通银行 招商银行",
				layout.getBankName1().getText() + " " + layout.getBankName2().getText() + " " + layout.getBankName3().getText()
						+ " " + layout.getBankName4().getText() + " " + layout.getBankName5().getText() + " "
						+ layout.getBankName6().getText());
		// The third slot is 中国银行, whose code BOC must reach the order and whose name must show on
		// the phone screen.
		layout.getBankName3().performClick();
		InputPhoneNum phoneScreen = openNext();
		assertEquals("BOC", AppManager.getInstance().getOrderInfo().getBankInfo().getBankCode());
		assertEquals("中国银行", ((LayoutInputNumber) layoutOf(phoneScreen)).getBankPhoneValue().getText().toString());
	}

	@Test
	public void moreBanksAreSortedInSectionsAndFiltered() throws Exception {
		ChoseBank choseBank = pay("");
		((LayoutChoseBank) layoutOf(choseBank)).getOtherBankButton().performClick();
		MoreBanks screen = openNext();
		ListView list = screen.bankList;
		assertEquals(13, list.getCount());
		// Rows 0 and 1 share section C, and rows 2 to 5 each open one of J, P, X and Z.
		assertEquals("C,,J,P,X,Z,", section(list, 0) + "," + section(list, 1) + "," + section(list, 2) + ","
				+ section(list, 3) + "," + section(list, 4) + "," + section(list, 5) + "," + section(list, 6));

		// Setting the search text filters the list at once, leaving a single matching bank.
		screen.searchEdit.setText("长沙");
		assertEquals(1, list.getCount());
		clickRow(list, 0);
		assertEquals(InputPhoneNum.class.getName(), nextStarted().getComponent().getClassName());
		BankInfo chosen = AppManager.getInstance().getOrderInfo().getBankInfo();
		assertEquals("CSCB 长沙银行", chosen.getBankCode() + " " + chosen.getBankName());
	}

	@Test
	public void theIndexBarJumpsToALetter() throws Exception {
		ChoseBank choseBank = pay("");
		((LayoutChoseBank) layoutOf(choseBank)).getOtherBankButton().performClick();
		MoreBanks screen = openNext();
		LayoutMoreBanks layout = layoutOf(screen);
		IndexBar indexBar = layout.getIndexBar();
		shadowOf(Looper.getMainLooper()).idle();
		// The bar is split into 26 letter slots, with the slot height taken by integer division. A
		// touch at 23 slot heights plus one pixel falls in slot index 23, which is X.
		float row = indexBar.getMeasuredHeight() / 26;
		long now = SystemClock.uptimeMillis();
		indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, row * 23 + 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("X", layout.getLetterOverlay().getText().toString());
		assertEquals(View.VISIBLE, layout.getLetterOverlay().getVisibility());
		// Position 4 is where section X starts, as the section check in the sorting test shows.
		assertEquals(4, screen.bankList.getFirstVisiblePosition());
	}

	@Test
	public void aScreenLeftAndResumedGetsAFullSession() throws Exception {
		ChoseBank choseBank = pay("");
		((LayoutChoseBank) layoutOf(choseBank)).getOtherBankButton().performClick();
		ActivityController<MoreBanks> controller = controller(nextStarted());
		controller.pause();
		// Four paused minutes plus two after resume make six in all, past five, yet the tap still
		// works because resume restarts the session.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		clickRow(controller.get().bankList, 0);
		assertEquals(InputPhoneNum.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aTapAfterTheSessionEndsOpensPayOvertime() throws Exception {
		ChoseBank choseBank = pay("");
		((LayoutChoseBank) layoutOf(choseBank)).getOtherBankButton().performClick();
		MoreBanks screen = openNext();
		// Five idle minutes end the session, so a row tap opens PayOvertime.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		clickRow(screen.bankList, 0);
		assertEquals(PayOvertime.class.getName(), nextStarted().getComponent().getClassName());
	}
}
