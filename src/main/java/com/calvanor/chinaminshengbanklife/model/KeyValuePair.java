package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A code and its display name, as the pickers list them.
 */
public class KeyValuePair implements Serializable {

	private String key;
	private String value;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
