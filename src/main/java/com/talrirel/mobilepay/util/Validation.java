/*
 * Each rule is one whole-string regex match, with no trimming and no stripping of separators, so
 * leading or trailing spaces fail.
 */
package com.talrirel.mobilepay.util;

/**
 * Format rules for what the user types on the payment screens. A null value fails every rule.
 */
public class Validation {

	/** A bank card number: 13 to 19 digits. */
	public static boolean isCardNumber(String value) {
		// A number with the keypad's group spaces, such as "6222 5555 6666 8888", fails; only bare
		// digits pass.
		return value != null && value.matches("\\d{13,19}");
	}

	/** The CVN2 printed on the back of the card: 3 digits. */
	public static boolean isCvn(String value) {
		return value != null && value.matches("\\d{3}");
	}

	/** A Chinese identity card number: 15 digits, or 17 digits and a digit or X. */
	public static boolean isIdCard(String value) {
		// An 18-character number may end in X or x; any other letter fails.
		return value != null && value.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** A passport or officer certificate number: 5 to 20 letters, digits or Chinese characters. */
	public static boolean isCertNumber(String value) {
		return value != null && value.matches("[A-Za-z0-9\\u4e00-\\u9fa5]{5,20}");
	}

	/** The SMS code the gateway sends: 6 digits. */
	public static boolean isSmsCode(String value) {
		return value != null && value.matches("\\d{6}");
	}
}
