/*
 * One end-to-end run from the merchant's pay (inherited from SdkTest, with a preset bank) through
 * ApplyAuth to InputPhoneNum. It checks that AppManager's order was completed from the gateway's
 * answers and that the phone screen shows the order.
 */
package example;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.main.AppManager;
import com.talrirel.mobilepay.main.InputPhoneNum;
import com.talrirel.mobilepay.ui.LayoutInputNumber;
import com.talrirel.mobilepay.vo.OrderInfo;

import org.junit.Test;

/**
 * The start: the merchant app pays an order with a preset bank, and the SDK, after the payment
 * request to the gateway stand-in, shows its phone number screen with the order filled in.
 */
public class MerchantAppTest extends SdkTest {

	@Test
	public void merchantAppReachesThePhoneNumberScreen() throws Exception {
		Activity screen = pay("ICBC");
		System.out.println("The SDK reached " + screen.getClass().getSimpleName());

		assertEquals(InputPhoneNum.class, screen.getClass());
		OrderInfo order = AppManager.getInstance().getOrderInfo();
		// authInfo has no merchant name, so this value can only come from the mer_name the gateway
		// returns for merchant 100001.
		assertEquals("示例商城", order.getMerchantName());
		// The bank name likewise comes from the gateway's answer for ICBC and not from the
		// merchant's map.
		assertEquals("中国工商银行", order.getBankInfo().getBankName());
		// 13 must equal the number of bank.* entries that PaymentGateway lists for
		// get_gopay_banks.
		assertEquals(13, order.getBankList().size());
		LayoutInputNumber layout = layoutOf(screen);
		assertEquals("示例商城", layout.getMerchantView().getText().toString());
		assertEquals("128.50元", layout.getAmountView().getText().toString());
		assertEquals("2026.12.15 09:30", layout.getTimeView().getText().toString());
	}
}
