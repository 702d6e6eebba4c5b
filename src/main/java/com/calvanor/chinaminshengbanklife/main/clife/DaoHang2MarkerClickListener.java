/*
 * Shows a popup above a tapped marker on DaoHangActivity2's map. A Button with the popup
 * background serves as the label. It gets a fixed text for the start marker, or the bank's name
 * and address from bankInfo for the bank marker. The button is then rendered to a bitmap and
 * anchored 47 pixels above the marker. The resulting InfoWindow is stored in the activity's
 * infoWindow field before it is shown.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.calvanor.chinaminshengbanklife.R;

final class DaoHang2MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
    final DaoHangActivity2 activity;

    DaoHang2MarkerClickListener(DaoHangActivity2 daohangactivity2)
    {
        activity = daohangactivity2;
    }

    public final boolean onMarkerClick(Marker marker)
    {
        Button button = new Button(activity.getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setGravity(Gravity.LEFT);
        button.setTextColor(Color.rgb(49, 49, 49));
        button.setTextSize(16F);
        LatLng latlng = marker.getPosition();
        Point point = activity.baiduMap.getProjection().toScreenLocation(latlng);
        // Screen y grows downward, so subtracting 47 moves the point up; for example, y = 600
        // becomes 553 before it is converted back to a map coordinate.
        point.y = -47 + point.y;
        LatLng latlng1 = activity.baiduMap.getProjection().fromScreenLocation(point);
        // Markers other than these two get a button with no text.
        if(marker == activity.startMarker)
        {
            button.setText("\u60A8\u5F53\u524D\u4F4D\u7F6E");
        } else
        if(marker == activity.bankMarker)
            button.setText((new StringBuilder()).append((String)activity.bankInfo.get("name")).append("\n\u5730\u5740\uFF1A").append((String)activity.bankInfo.get("address")).toString());
        activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), latlng1, -47, null);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
        // Returning true tells the map the click was handled.
        return true;
    }
}
