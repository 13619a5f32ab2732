/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.talrirel.mobilepay.util;

import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 text as 32 lower-case hex digits: the form of the gateway's sign_value.
 */
public class MD5Encrypt {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so -1 prints "ff". %02x pads 5 to
				// "05", and 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null text, comes back as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}
}
