/*
 * Runs HttpUtil's bank-list parsing, form posting and bitmap download, and RSAEncrypt, with an
 * Android host so that android.util.Base64 and the application context work. The postForm test
 * goes over HTTP and expects an answer to get_gopay_banks for merchant 100001 with ICBC in it.
 */
package com.talrirel.mobilepay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.talrirel.mobilepay.SdkTest;
import com.talrirel.mobilepay.vo.BankInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The parsing, transport and encryption helpers, on the Android host. */
public class HttpUtilTest extends SdkTest {

	@Test
	public void parseBankListKeepsOrderAndStopsAtABrokenEntry() {
		// The third entry has no name. Only 2 banks come back, so parsing stops there and drops
		// CCB after it too. CMB (idx 6) still comes before ABC (idx 2), so the input order is kept
		// and nothing is sorted.
		ArrayList banks = HttpUtil.parseBankList("{\"banks\":["
				+ "{\"code\":\"CMB\",\"name\":\"招商银行\",\"idx\":\"6\",\"display\":\"1\"},"
				+ "{\"code\":\"ABC\",\"name\":\"中国农业银行\",\"idx\":\"2\",\"display\":\"0\"},"
				+ "{\"code\":\"BOC\",\"idx\":\"3\",\"display\":\"1\"},"
				+ "{\"code\":\"CCB\",\"name\":\"中国建设银行\",\"idx\":\"4\",\"display\":\"1\"}]}");
		assertEquals(2, banks.size());
		BankInfo first = (BankInfo) banks.get(0);
		// The pinyin initial Z is derived from the name 招商银行 and is not read from the JSON.
		assertEquals("CMB 招商银行 Z 6 1", first.getBankCode() + " " + first.getBankName() + " " + first.getPinyin()
				+ " " + first.getIdx() + " " + first.getDisplay());
		assertEquals("ABC", ((BankInfo) banks.get(1)).getBankCode());
	}

	@Test
	public void postFormReadsTheGbkBodyLineByLine() {
		List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
		form.add(new BasicNameValuePair("service", "get_gopay_banks"));
		form.add(new BasicNameValuePair("mer_id", "100001"));
		String body = HttpUtil.postForm(form, RuntimeEnvironment.getApplication());
		// Every line read gets a newline appended, including the last one, and a readable Chinese
		// name shows that the GBK body was decoded as GBK.
		assertTrue(body.endsWith("}\n"));
		assertTrue(body.contains("\"name\":\"中国工商银行\""));
	}

	@Test
	public void aMalformedImageAddressGivesNoBitmap() {
		// Text that is not an address gives null rather than an exception.
		assertNull(HttpUtil.downloadBitmap("no address"));
	}

	@Test
	public void rsaGivesBase64OfWhole128ByteBlocks() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 250; i++) {
			text.append('7');
		}
		// 250 one-byte characters come out as 384 = 3 × 128 bytes, and "123" as one 128-byte
		// block. The output length is therefore a whole number of blocks and never the input
		// length.
		byte[] raw = Base64.decode(RSAEncrypt.encrypt(RSAEncrypt.getPublicKey(), text.toString()), Base64.DEFAULT);
		assertEquals(384, raw.length);
		assertEquals(128, Base64.decode(RSAEncrypt.encrypt(RSAEncrypt.getPublicKey(), "123"), Base64.DEFAULT).length);
	}
}
