// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status, either a new centre
// at the same zoom or a whole new status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	private final LatLng target;

	private final MapStatus status;

	MapStatusUpdate(LatLng target, MapStatus status) {
		this.target = target;
		this.status = status;
	}

	MapStatus apply(MapStatus current) {
		return status != null ? status : new MapStatus(target, current.zoom);
	}
}
