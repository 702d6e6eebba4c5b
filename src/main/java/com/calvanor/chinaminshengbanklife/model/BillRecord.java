package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * One row of a household bill: the columns of one month at one address (groupKey).
 */
public class BillRecord implements Serializable {

	private String firstField;
	private String secondField;
	private String thirdField;
	private String fourthField;
	private String groupKey;
	private String sixthField;
	private String seventhField;

	public String getFirstField() {
		return firstField;
	}

	public void setFirstField(String firstField) {
		this.firstField = firstField;
	}

	public String getSecondField() {
		return secondField;
	}

	public void setSecondField(String secondField) {
		this.secondField = secondField;
	}

	public String getThirdField() {
		return thirdField;
	}

	public void setThirdField(String thirdField) {
		this.thirdField = thirdField;
	}

	public String getFourthField() {
		return fourthField;
	}

	public void setFourthField(String fourthField) {
		this.fourthField = fourthField;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setSixthField(String sixthField) {
		this.sixthField = sixthField;
	}

	public void setSeventhField(String seventhField) {
		this.seventhField = seventhField;
	}
}
