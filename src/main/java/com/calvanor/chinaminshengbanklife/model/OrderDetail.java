package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A community of the offers area filter: its name and position (payTime the latitude, status
 * the longitude), or a fixed entry known by its name alone.
 */
public class OrderDetail implements Serializable {

	private String productName;
	private String payTime;
	private String status;

	public OrderDetail(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
