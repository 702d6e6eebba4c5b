// Stand-in for the Baidu map SDK's InfoWindow: a popup at a point, yOffset pixels below it, shown
// by BaiduMap.showInfoWindow; a click on it reaches the listener, if there is one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	final BitmapDescriptor bitmap;

	final LatLng position;

	final int yOffset;

	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
