/*
 * Test-only merchant activity. A bare text view stands for the merchant page, and authInfo() fixes
 * the order values that the SDK tests assert on later. pay() hands that map to ApplyAuth, and the
 * notify class in the map brings the SDK's result buttons back to this activity.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talrirel.mobilepay.auth.ApplyAuth;

import java.util.HashMap;

/**
 * The merchant app's part, and no more: it builds the order as the "AuthInfo" map, starts the
 * SDK with it, and is the notify class the SDK returns to when the payment ends.
 */
public class MerchantApp extends Activity {

	/** The order fields that ApplyAuth checks; an empty bank code lets the user choose a bank. */
	public static HashMap<String, String> authInfo(String bankCode) {
		HashMap<String, String> authInfo = new HashMap<String, String>();
		authInfo.put("version", "1.0");
		authInfo.put("mer_id", "100001");
		// The bank code is passed through as given. MerchantAppTest presets "ICBC", and an empty
		// code is sent as an empty string rather than left out.
		authInfo.put("bank_code", bankCode);
		authInfo.put("receiver_account", "0000100001");
		authInfo.put("notify_url", "http://127.0.0.1/notify");
		authInfo.put("goods_name", "示例商品");
		authInfo.put("goods_info", "示例商品一件");
		authInfo.put("mer_order_id", "M20261215000001");
		// This is yyyyMMddHHmmss, which the screens show as 2026.12.15 09:30.
		authInfo.put("mer_datetime", "20261215093000");
		authInfo.put("currency_type", "156");
		// The screens show this as 128.50元.
		authInfo.put("amount", "128.5");
		authInfo.put("fee_amt", "0");
		authInfo.put("notify_classname", MerchantApp.class.getName());
		// A fixed 32-hex value; PaymentGateway.answer never reads a sign_value field.
		authInfo.put("sign_value", "0123456789abcdef0123456789abcdef");
		return authInfo;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("商户页面");
		setContentView(text);
	}

	/** Starts the payment of an order. */
	public void pay(HashMap<String, String> authInfo) {
		Intent intent = new Intent(this, ApplyAuth.class);
		// The HashMap travels as a Serializable extra under the "AuthInfo" key.
		intent.putExtra("AuthInfo", authInfo);
		startActivity(intent);
	}
}
