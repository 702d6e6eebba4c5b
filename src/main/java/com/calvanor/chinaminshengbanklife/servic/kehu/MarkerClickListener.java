/*
 * Opens a popup above a tapped marker. A button showing the marker's title, or fallback text for
 * an untitled marker, is turned into an InfoWindow whose tap goes to InfoWindowClickListener. The
 * popup is stored on the fragment, and the tap is reported as consumed.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calvanor.chinaminshengbanklife.R;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
  final KeHuMapFragment fragment;

  MarkerClickListener(KeHuMapFragment fragment)
  {
    this.fragment =fragment;
  }

  public final boolean onMarkerClick(Marker marker)
  {
    Button button = new Button(fragment.activity);
    button.setBackgroundResource(R.drawable.popup);
    button.setGravity(Gravity.LEFT);
    LatLng position = marker.getPosition();
    // The anchor is moved 47 pixels up on screen and converted back to map coordinates; the
    // InfoWindow also gets a -47 y offset.
    Point location = fragment.baiduMap.getProjection().toScreenLocation(position);
    location.y = (location.y - 47);
    LatLng locationPoint = fragment.baiduMap.getProjection().fromScreenLocation(location);
    if (marker.getTitle() == null)
      button.setText("您当前位置");
    else
      button.setText(marker.getTitle());
    fragment.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), locationPoint, -47, new InfoWindowClickListener(this, marker));
    fragment.baiduMap.showInfoWindow(fragment.infoWindow);
    // Returning true marks the click as handled.
    return true;
  }
}
