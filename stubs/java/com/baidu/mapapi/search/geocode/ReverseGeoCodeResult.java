// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the point that was looked up and the
// address found for it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	private final LatLng location;

	private final String address;

	ReverseGeoCodeResult(LatLng location, String address) {
		this.error = ERRORNO.NO_ERROR;
		this.location = location;
		this.address = address;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}
}
