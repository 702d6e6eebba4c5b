// Stand-in for the Baidu map SDK's Overlay: something put on a BaiduMap, with the caller's extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

	final int zIndex;

	private Bundle extraInfo;

	Overlay(int zIndex) {
		this.zIndex = zIndex;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
