/*
 * Plain JUnit checks, with no Android runtime, of the rules the SDK's screens use: input
 * validation, the MD5 hex digest, pinyin initials of bank names, and the two bank orderings. Each
 * assertion pins one boundary case, so a change to a pattern or a comparator shows up as the exact
 * input that changed side.
 */
package com.talrirel.mobilepay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrirel.mobilepay.vo.BankInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The rules that the screens rest on and that need no Android host. */
public class RulesTest {

	@Test
	public void validationAcceptsAndRejectsPerRule() {
		// Worked bounds: 16 and 19 digits pass, while 12 digits and a number with spaces fail. A
		// null number gives false rather than an exception.
		assertTrue(Validation.isCardNumber("6222021234567890"));
		assertTrue(Validation.isCardNumber("6222021234567890123"));
		assertFalse(Validation.isCardNumber("622202123456"));
		assertFalse(Validation.isCardNumber("6222 0212 3456 7890"));
		assertFalse(Validation.isCardNumber(null));

		// Exactly three digits pass; two digits fail, and so does a letter in third place.
		assertTrue(Validation.isCvn("123"));
		assertFalse(Validation.isCvn("12"));
		assertFalse(Validation.isCvn("12a"));

		// An 18-digit number ending in X passes, as does a 15-digit one. A 16-digit number fails,
		// and so does a final Y.
		assertTrue(Validation.isIdCard("11010519491231002X"));
		assertTrue(Validation.isIdCard("110105491231002"));
		assertFalse(Validation.isIdCard("1101051949123100"));
		assertFalse(Validation.isIdCard("11010519491231002Y"));

		// Both a letter with eight digits and the Chinese form with 第 and 号 pass. Too few
		// characters fail, and so does a hyphen.
		assertTrue(Validation.isCertNumber("G12345678"));
		assertTrue(Validation.isCertNumber("南字第123456号"));
		assertFalse(Validation.isCertNumber("G12"));
		assertFalse(Validation.isCertNumber("G1234-5678"));

		// Exactly six digits pass, and a leading zero is allowed, so the code is checked as text
		// rather than as a number.
		assertTrue(Validation.isSmsCode("012345"));
		assertFalse(Validation.isSmsCode("12345"));
		assertFalse(Validation.isSmsCode("1234567"));
	}

	@Test
	public void md5IsTheHexDigestOfTheUtf8Text() {
		// These are the standard MD5 test values, expected as 32 lower-case hex characters.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Encrypt.md5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Encrypt.md5(""));
	}

	@Test
	public void pinyinInitialsTakeTheBankReadingOfAmbiguousCharacters() {
		// 厦, 长 and 重 each have two readings. The expected initials are X, C and C, the readings
		// they take in bank names.
		assertEquals("X", PinYinUtil.toPinyin("厦门银行"));
		assertEquals("C", PinYinUtil.toPinyin("长沙银行"));
		assertEquals("C", PinYinUtil.toPinyin("重庆银行"));
		assertEquals("Z", PinYinUtil.toPinyin("中国银行"));
		// A Latin first letter is upper-cased.
		assertEquals("H", PinYinUtil.toPinyin("hsbc"));
		// one of the three later in the name leaves the first character's reading alone
		assertEquals("H", PinYinUtil.toPinyin("湖南长沙银行"));
	}

	@Test
	public void comparatorsOrderBanks() {
		List<BankInfo> banks = new ArrayList<BankInfo>(Arrays.asList(bank("#", "10"), bank("B", "9"),
				bank("@", "2"), bank("A", "1")));
		// "@" sorts first and "#" last, with letters between them.
		Collections.sort(banks, new PinyinComparator());
		assertEquals("@AB#", banks.get(0).getPinyin() + banks.get(1).getPinyin() + banks.get(2).getPinyin()
				+ banks.get(3).getPinyin());

		// Two banks with the same special key compare equal, whatever their idx.
		assertEquals(0, new PinyinComparator().compare(bank("@", "3"), bank("@", "4")));
		assertEquals(0, new PinyinComparator().compare(bank("#", "3"), bank("#", "4")));

		// The idx order is numeric, so 9 comes before 10. As text, "10" would come before "2" and
		// "9".
		Collections.sort(banks, new IdxComparator());
		assertEquals("1 2 9 10", banks.get(0).getIdx() + " " + banks.get(1).getIdx() + " " + banks.get(2).getIdx()
				+ " " + banks.get(3).getIdx());
	}

	/**
	 * Only the pinyin and the idx matter to the comparators; the other fields are filled just so
	 * they are not empty.
	 */
	private static BankInfo bank(String pinyin, String idx) {
		return new BankInfo(pinyin, "C" + idx, "bank " + idx, idx, "1");
	}
}
