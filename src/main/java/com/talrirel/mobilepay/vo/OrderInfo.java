/*
 * Holder created once with the merchant's and gateway's values. Afterwards, only merchant name,
 * order id, card, bound card, bank list, phone number and the bank-preset flag can change.
 */
package com.talrirel.mobilepay.vo;

import java.util.ArrayList;

/**
 * The order being paid, shared by every screen through AppManager: the merchant's fields, what
 * the gateway answers (merchant name, platform order id, bank list) and what the user gives
 * (phone number, bank, bound card). Fields that no screen reads back are not kept.
 */
public class OrderInfo {
	private String version;
	private boolean bankPreset; // a preset bank makes InputPhoneNum the first screen, so leaving it cancels
	private String merchantId;
	private String merchantName;
	private String orderTime; // yyyyMMddHHmmss
	private String productName;
	private String orderAmount;
	private String gopayOrderId;
	private String signData;
	private String city;
	private String cardNumber;
	private String bindCardId;
	private String notifyClassName;
	private BankInfo bankInfo;
	/**
	 * A raw ArrayList, so the element type is not checked here; readers cast what they take out.
	 */
	private ArrayList bankList;
	/**
	 * Not a constructor argument, so it stays null until setMobileNumber is called.
	 */
	private String mobileNumber;

	/**
	 * merOrderId, notifyUrl, receiverAccount, feeAmt, goodsInfo and currencyType are accepted but
	 * never stored, so values passed for them are dropped.
	 */
	public OrderInfo(String version, boolean bankPreset, String merchantId, String merchantName,
			String merOrderId, String orderTime, String notifyUrl, String receiverAccount,
			String feeAmt, String productName, String goodsInfo, String currencyType,
			String orderAmount, String gopayOrderId, String signData, String city,
			String cardNumber, String bindCardId, String notifyClassName, BankInfo bankInfo,
			ArrayList bankList) {
		this.version = version;
		this.bankPreset = bankPreset;
		this.merchantId = merchantId;
		this.merchantName = merchantName;
		this.orderTime = orderTime;
		this.productName = productName;
		this.orderAmount = orderAmount;
		this.gopayOrderId = gopayOrderId;
		this.signData = signData;
		this.city = city;
		this.cardNumber = cardNumber;
		this.bindCardId = bindCardId;
		this.notifyClassName = notifyClassName;
		this.bankInfo = bankInfo;
		this.bankList = bankList;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Returns bankPreset directly: a preset bank makes the order cancelable.
	 */
	public boolean isCancelable() {
		return bankPreset;
	}

	public void setBankPreset(boolean bankPreset) {
		this.bankPreset = bankPreset;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getProductName() {
		return productName;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getGopayOrderId() {
		return gopayOrderId;
	}

	public void setGopayOrderId(String gopayOrderId) {
		this.gopayOrderId = gopayOrderId;
	}

	public String getSignData() {
		return signData;
	}

	public String getCity() {
		return city;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getBindCardId() {
		return bindCardId;
	}

	public void setBindCardId(String bindCardId) {
		this.bindCardId = bindCardId;
	}

	public String getNotifyClassName() {
		return notifyClassName;
	}

	public BankInfo getBankInfo() {
		return bankInfo;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up on every screen that
	 * reads it.
	 */
	public ArrayList getBankList() {
		return bankList;
	}

	public void setBankList(ArrayList bankList) {
		this.bankList = bankList;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
