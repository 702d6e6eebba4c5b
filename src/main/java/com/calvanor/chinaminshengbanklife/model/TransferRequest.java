package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A banner ad of the home page.
 */
public class TransferRequest implements Serializable {

	private String fromAccount;
	private String toAccount;
	private String amount;
	private String currency;
	private String memo;
	private String timestamp;
	private String channel;
	private String reference;

	public TransferRequest() {
	}

	/**
	 * A link ad: a tap opens url when it is at least two characters long.
	 */
	public TransferRequest(String image, String url, String title) {
		this.fromAccount = image;
		this.toAccount = url;
		this.amount = title;
		this.timestamp = "1";
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public String getToAccount() {
		return toAccount;
	}

	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}
}
