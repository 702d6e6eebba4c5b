// Stand-in for the Baidu map SDK's BitmapDescriptor: names an image by resource id or by a view
// instead of holding a rendered bitmap.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

	final int resourceId;

	View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public void recycle() {
		view = null;
	}
}
