package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A comment on a community activity.
 */
public class TransactionRecord implements Serializable {

	private String id;
	private String type;
	private String branch;
	private String amount;
	private String date;
	private String status;
	private String remark;
	private String reference;
	private String note;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
