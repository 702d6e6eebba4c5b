/*
 * Shows one merchant passed in the intent under the key xcmbcodds. Its name, content, phone and
 * address fill text views, and its image is loaded from the server with Volley's ImageLoader. A
 * Baidu map centred on its coordinates at zoom 18 gets a single marker. The map SDK is initialised
 * before setContentView, and the map view's pause, resume and destroy calls follow the activity
 * lifecycle. Taps on the phone and address views go to CallClickListener and
 * NavigateClickListener. The activity is also the geocoder's listener, and either kind of geocode
 * result replaces the marker and recentres the map.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.MerchantShop;
import com.calvanor.chinaminshengbanklife.view.AotoImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class CmbcOddsDetilActivity extends BaseActivity implements
		OnGetGeoCoderResultListener {

	/** 图片 */
	private AotoImageView imageView;

	/** 名称标签 */
	private TextView nameView;

	/** 内容标签 */
	private TextView contentView;

	/** 电话 */
	private TextView phoneView;

	/** 地址 */
	private TextView addressView;

	MerchantShop shop;

	HashMap info;
	GeoCoder geoCoder = null;
	private BitmapDescriptor markerIcon;
	BaiduMap baiduMap = null;

	MapView mapView = null;

	private Marker marker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the SDK is ready when the layout's MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());

		// 设置当前界面布局
		setContentView(R.layout.cmbcodds_detil);
		// 初始化标题栏
		initTitleBar(getResources().getString(R.string.cmbcodds));

		// 图片
		imageView = (AotoImageView) findViewById(R.id.iv_img);
		// 名称
		nameView = (TextView) findViewById(R.id.tv_name);
		// 内容
		contentView = (TextView) findViewById(R.id.tv_content);
		// 电话
		phoneView = (TextView) findViewById(R.id.tv_phone);
		// 添加下划线
		phoneView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 地址
		addressView = (TextView) findViewById(R.id.tv_add);
		// 添加下划线
		addressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// Neither getExtras() nor this extra is checked for null, so the caller must always supply
		// a MerchantShop under xcmbcodds.
		shop = (MerchantShop) getIntent().getExtras().get("xcmbcodds");

		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setEnabled(false);
		baiduMap = mapView.getMap();
		geoCoder = GeoCoder.newInstance();

		// Forward and reverse geocode results come back to this activity's two callbacks, and the
		// geocoder is released in onDestroy.
		geoCoder.setOnGetGeoCodeResultListener(this);

		nameView.setText(shop.getName());
		contentView.setText(shop.getContent());
		phoneView.setText("电话:" + shop.getTel());
		addressView.setText("地址:" + shop.getAddress());

		// The decoded URL is used only as the view's tag, while the request below uses the
		// undecoded URL. If UnsupportedEncodingException is thrown, shotUrls stays null and so
		// does the tag.
		String shotUrl = "http://www.service.example/bms/" + shop.getImage();
		String shotUrls = null;
		try {
			shotUrls = URLDecoder.decode(shotUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		imageView.setTag(shotUrls);

		// ic_menu_rotate is shown while the image loads, and error2 if the load fails.
		imageListener = ImageLoader.getImageListener(imageView,
				android.R.drawable.ic_menu_rotate, R.drawable.error2);
		imageLoader.get("http://www.service.example/bms/" + shop.getImage(),
				imageListener);

		// map_y holds the shop's latitude and map_x its longitude, both stored as the shop's
		// strings.
		info = new HashMap();
		info.put("name", shop.getName());
		info.put("map_y", shop.getLatitude());
		info.put("map_x", shop.getLongitude());

		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		// Latitude and longitude are parsed from strings here. A non-numeric value throws
		// NumberFormatException, and a null one throws NullPointerException, either of which ends
		// onCreate.
		LatLng mPOI = new LatLng(Double.parseDouble(shop.getLatitude()),
				Double.parseDouble(shop.getLongitude()));
		// zIndex 5 draws the marker above overlays with a lower index.
		MarkerOptions option = new MarkerOptions().position(mPOI)
				.icon(markerIcon).zIndex(5);

		marker = (Marker) baiduMap.addOverlay(option);

		MapStatusUpdate msu = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().target(mPOI).zoom(18)
						.build());
		baiduMap.setMapStatus(msu);

		// 给电话添加事件
		phoneView.setOnClickListener(new CallClickListener(this));
		
		// 给地址添加事件
		addressView.setOnClickListener(new NavigateClickListener(this));

	}

	/**
	 * 拨打电话事件
	 */
	public final void callPhone(String sNumber) {
		// The CALL action dials at once instead of opening the dialer, so it needs the CALL_PHONE
		// permission. sNumber is appended to "tel:" unchanged, so 12345 becomes tel:12345.
		Intent myIntentDial = new Intent();
		myIntentDial.setAction("android.intent.action.CALL");
		Uri myUriDial = Uri.parse("tel:" + sNumber);
		myIntentDial.setData(myUriDial);
		startActivity(myIntentDial);
	}

	@Override
	protected void onDestroy() {
		// The map view and geocoder are released before super.onDestroy().
		mapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(CmbcOddsDetilActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
		} else {
			// clear() removes every overlay, including the shop marker from onCreate, so only the
			// found location stays marked.
			baiduMap.clear();
			marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.icon_marka)));

			// newLatLng moves only the map centre, keeping the zoom set in onCreate.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));

		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(CmbcOddsDetilActivity.this, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
		} else {
			baiduMap.clear();
			marker = (Marker) baiduMap.addOverlay(new MarkerOptions()
					.position(result.getLocation()).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.icon_marka)));

			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			// Unlike the forward result, the reverse result also shows the found address in a long
			// toast.
			Toast.makeText(CmbcOddsDetilActivity.this, result.getAddress(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
