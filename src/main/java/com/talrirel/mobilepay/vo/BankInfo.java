/*
 * Plain value holder for one bank. Code and name can be changed after creation, but pinyin, idx
 * and display are set only through the constructor.
 */
package com.talrirel.mobilepay.vo;

/**
 * One bank of the gateway's list: the initial of its name for sorting, its code, its name, its
 * order number and the screen its display field marks it for.
 */
public class BankInfo {
	private String pinyin;
	private String bankCode;
	private String bankName;
	/**
	 * Kept as a String, so any ordering by it compares text, not numbers.
	 */
	private String idx;
	private String display;

	/**
	 * Leaves every field null.
	 */
	public BankInfo() {
	}

	public BankInfo(String pinyin, String bankCode, String bankName, String idx, String display) {
		this.pinyin = pinyin;
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.idx = idx;
		this.display = display;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getIdx() {
		return idx;
	}

	public String getDisplay() {
		return display;
	}
}
