package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A code and its display name, as the pickers list them.
 */
public class KeyValuePair implements Serializable {

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
