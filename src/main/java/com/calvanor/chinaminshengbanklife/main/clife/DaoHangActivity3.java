/*
 * Shows a single bank branch on a Baidu map zoomed to street level, with a text control that opens
 * a further screen. onCreate reads the branch map from the "mbank" extra, places one marker at its
 * coordinates, sets the target and zoom 18 in a single status update, and attaches
 * OpenDaoHangDetailClickListener to the tv_screen text. No start marker is drawn and the device
 * position is not used.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.util.HashMap;

/**
 * 网点位置地图
 */
public class DaoHangActivity3 extends BaseActivity {

    private BaiduMap baiduMap;
    private MapView mapView = null;
    private boolean isReady = false;
    private BitmapDescriptor bankIcon;
    private TextView screenText;
    /**
     * Needs String entries "map_x", "map_y" and "name"; the coordinates go through
     * Double.parseDouble, so a null value throws NullPointerException and a non-numeric one throws
     * NumberFormatException.
     */
    HashMap bankInfo;
    private Marker bankMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.daohangactivity2);

        // 获取传递过来的数据名称
        bankInfo = (HashMap) getIntent().getExtras().get("mbank");

        // 初始化视图
        mapView = (MapView) findViewById(R.id.map_View);
        baiduMap = mapView.getMap();

        // 初始化标志图标
        bankIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

        // map_y goes in as the latitude and map_x as the longitude, following LatLng's argument
        // order.
        LatLng coor = new LatLng(Double.parseDouble((String) bankInfo.get("map_y")), Double.parseDouble((String) bankInfo.get("map_x")));

        // 构建Marker对象
        MarkerOptions bankOverlay = new MarkerOptions().position(coor).icon(bankIcon).zIndex(5);

        // 在地图上添加Marker，并显示
        bankMarker = (Marker) baiduMap.addOverlay(bankOverlay);
        // 地图效果设置
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(coor).zoom(18.0F).build());
        // 放大地图显示
        baiduMap.setMapStatus(mapstatusupdate);

        // 初始化标题栏名称
        initTitleBar((String) bankInfo.get("name"));
        screenText = (TextView)findViewById(R.id.tv_screen);

        // 点击事件
        screenText.setOnClickListener(new OpenDaoHangDetailClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Here super.onDestroy runs first, then the icon bitmap is recycled and the MapView
        // destroyed, the reverse of the order used in the other map screens.
        super.onDestroy();
        // 释放bitmap
        bankIcon.recycle();
        mapView.onDestroy();
    }

    @Override
    protected void onPause()
    {
        // The base activity is paused or resumed before the MapView.
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }
}
