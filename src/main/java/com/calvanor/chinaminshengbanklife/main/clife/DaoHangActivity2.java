/*
 * Shows the same map screen as DaoHangActivity: a bank marker from the "mbank" extra, an optional
 * draggable start marker from AppConfig, and a map centred on the start or else on the bank. The
 * wiring differs: marker taps go to DaoHang2MarkerClickListener and the iv_screen button to
 * DaoHang2ClickListener, both given only the activity. Navigation is reached through startNavi,
 * which builds the same DaoHangNaviClickListener that the first activity attaches to its button
 * directly. Lifecycle calls are forwarded to the MapView in the same order as in that activity.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.os.Bundle;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.util.HashMap;

/**
 * 地图导航
 */
public class DaoHangActivity2 extends BaseActivity {

    BaiduMap baiduMap = null;
    private MapView mMapView = null;
    private boolean isReady = false;
    private BitmapDescriptor mMarker;
    private BitmapDescriptor mMarker2;
    private ImageView btn_screen;
    Marker startMarker;
    Marker bankMarker;
    InfoWindow infoWindow;
    /**
     * Branch data from the intent, read as Strings under "name", "map_x" and "map_y"; startNavi
     * hands this same map to the navigation listener.
     */
    HashMap bankInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the MapView in the layout can be created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.daohanactivity);

        // 获取传递过来的数据名称
        bankInfo = (HashMap) getIntent().getExtras().get("mbank");

        // 初始化标题栏名称
        initTitleBar((String) bankInfo.get("name"));

        // 初始化视图
        mMapView = (MapView) findViewById(R.id.bmapView);
        btn_screen = (ImageView) findViewById(R.id.iv_screen);
        baiduMap = mMapView.getMap();

        // 初始化标志图标
        mMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        mMarker2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka2);

        // 初始化坐标. With no known location (a single space) there is no start marker and the map
        // centres on the bank.
        LatLng cenpt = AppConfig.latitude.equals(" ") ? null : new LatLng(Float.valueOf(AppConfig.latitude).floatValue(), Float.valueOf(AppConfig.longitude).floatValue());
        // LatLng takes latitude first, so map_y is the latitude and map_x the longitude; a
        // non-numeric value throws NumberFormatException.
        LatLng cenpt2 = new LatLng(Float.valueOf((String) bankInfo.get("map_y")).floatValue(), Float.valueOf((String) bankInfo.get("map_x")).floatValue());

        // zIndex 9 keeps the start marker above the bank marker (zIndex 5) where they overlap.
        if (cenpt != null)
        {
            // 构建Marker图标
            MarkerOptions option = new MarkerOptions().position(cenpt).icon(mMarker).zIndex(9).draggable(true);

            // 在地图上添加Marker，并显示
            startMarker = (Marker) baiduMap.addOverlay(option);
        }

        // 构建Marker图标
        MarkerOptions option2 = new MarkerOptions().position(cenpt2).icon(mMarker2).zIndex(5);
        bankMarker = (Marker) baiduMap.addOverlay(option2);

        // 定义地图状态
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(cenpt != null ? cenpt : cenpt2);

        // 设置地图显示坐标
        baiduMap.setMapStatus(mMapStatusUpdate);

        // 设置点击事件监听器
        baiduMap.setOnMarkerClickListener(new DaoHang2MarkerClickListener(this));
        // Unlike DaoHangActivity, this button listener receives only the activity, not bankInfo.
        btn_screen.setOnClickListener(new DaoHang2ClickListener(this));

    }

    /**
     * Navigation from the AppConfig position to the bank, as DaoHangActivity's button does.
     */
    final void startNavi()
    {
        // A fresh listener is built on each call and its onClick runs directly with btn_screen as
        // the view, so no real tap is needed. onCreate must have run first so that bankInfo and
        // btn_screen are set. The method is package-private, so only classes in this package can
        // call it.
        new DaoHangNaviClickListener(this, bankInfo).onClick(btn_screen);
    }

    @Override
    protected void onDestroy()
    {
        // MapView teardown comes first; the bitmaps are recycled only after the base activity's
        // own teardown.
        mMapView.onDestroy();
        super.onDestroy();

        // 释放bitmap
        if (mMarker != null)
        {
            mMarker.recycle();
        }
        if (mMarker2 != null)
        {
            mMarker2.recycle();
        }
    }

    @Override
    protected void onPause()
    {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        mMapView.onResume();
        super.onResume();
    }
}
