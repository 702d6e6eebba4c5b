// Stand-in for the Baidu navigation SDK's BaiduMapAppNotSupportNaviException: the map app is missing
// or too old to navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
