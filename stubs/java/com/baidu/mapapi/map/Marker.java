// Stand-in for the Baidu map SDK's Marker: an icon at a point on a BaiduMap, with an optional title.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

	private final LatLng position;

	private String title;

	Marker(LatLng position, int zIndex) {
		super(zIndex);
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
