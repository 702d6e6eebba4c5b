package com.calvanor.chinaminshengbanklife.model;

import java.io.Serializable;

/**
 * A community of the offers area filter: its name and position, or a fixed entry known by its
 * name alone.
 */
public class Community implements Serializable {

	private String name;
	private String latitude;
	private String longitude;

	public Community(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
