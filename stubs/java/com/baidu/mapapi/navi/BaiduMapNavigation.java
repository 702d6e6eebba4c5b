// Stand-in for the Baidu navigation SDK's BaiduMapNavigation: navigation hands off to the Baidu map
// app, which is not installed here, so it always reports that; fetching the app does nothing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("The Baidu map app is not installed");
	}

	public static void getLatestBaiduMapApp(Context context) {
	}
}
