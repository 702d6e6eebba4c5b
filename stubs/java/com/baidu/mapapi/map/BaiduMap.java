// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, the map status and the listeners of
// one MapView. It draws nothing; a tap on the view reaches the marker listener with the Marker that
// addOverlay returned, and showInfoWindow puts the window's view on the MapView.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	/** How far from a marker's point, in pixels, a tap still hits it. */
	private static final int TOUCH_RADIUS = 40;

	private final MapView mapView;

	private final List<Overlay> overlays = new ArrayList<Overlay>();

	private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12F);

	private OnMarkerClickListener markerClickListener;

	private View infoWindowView;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
		hideInfoWindow();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.apply(mapStatus);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Projection getProjection() {
		return new Projection(mapStatus, mapView.getWidth(), mapView.getHeight());
	}

	public void showInfoWindow(final InfoWindow infoWindow) {
		hideInfoWindow();
		View view = infoWindow.bitmap.view;
		if (view == null) {
			ImageView image = new ImageView(mapView.getContext());
			image.setImageResource(infoWindow.bitmap.resourceId);
			view = image;
		}
		if (infoWindow.listener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					infoWindow.listener.onInfoWindowClick();
				}
			});
		}
		Point point = getProjection().toScreenLocation(infoWindow.position);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = point.x;
		params.topMargin = point.y + infoWindow.yOffset;
		infoWindowView = view;
		mapView.addView(view, params);
	}

	private void hideInfoWindow() {
		if (infoWindowView != null) {
			mapView.removeView(infoWindowView);
			infoWindowView = null;
		}
	}

	/** Hands the topmost marker within TOUCH_RADIUS of the tapped point to the marker listener. */
	void tap(int x, int y) {
		Projection projection = getProjection();
		Marker hit = null;
		for (Overlay overlay : overlays) {
			if (!(overlay instanceof Marker) || (hit != null && overlay.zIndex < hit.zIndex)) {
				continue;
			}
			Point point = projection.toScreenLocation(((Marker) overlay).getPosition());
			if (Math.abs(point.x - x) <= TOUCH_RADIUS && Math.abs(point.y - y) <= TOUCH_RADIUS) {
				hit = (Marker) overlay;
			}
		}
		if (hit != null && markerClickListener != null) {
			markerClickListener.onMarkerClick(hit);
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
