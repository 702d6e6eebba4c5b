/*
 * Shows bank locations as markers on a Baidu map and as a list, both filled by a server call made
 * when the view is created and again on each search. Requests go through sendRequest, whose Volley
 * listeners write parsed rows into the shared results list and onto the map, while
 * MapErrorListener dismisses the shared progress dialog. If AppConfig holds a position, the map
 * centres there and reverse-geocodes it, and the result is marked. Tapping a list row or a marker
 * popup selects a bank in AppConfig and swaps this fragment for the activity's list fragment.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class KeHuMapFragment extends Fragment implements View.OnClickListener, OnGetGeoCoderResultListener {
  private EditText searchInput;

  private ImageView searchButton;

  private ImageView viewToggle;

  /**
   * Both tabs are looked up in the activity layout, not this fragment's view; the click handlers
   * flip their selected state when switching to the list fragment.
   */
  TextView listTab;

  TextView mapTab;

  ListView listView;

  private MapView mapView;

  BaiduMap baiduMap;

  Activity activity;

  /**
   * Holds only the most recently added bank marker; earlier markers stay on the map.
   */
  Marker marker;

  BitmapDescriptor markerIcon;

  /**
   * Shared by both response listeners and the error listener, each of which dismisses it if it is
   * showing.
   */
  ProgressDialog progressDialog;

  private RequestQueue requestQueue;

  /**
   * Rows parsed from server responses, each a HashMap of jigou, name, address, map_x and map_y
   * strings. The list adapter and ListItemClickListener read it by position.
   */
  ArrayList results;

  InfoWindow infoWindow;

  private GeoCoder geoCoder;

  public KeHuMapFragment()
  {
    baiduMap = null;
    mapView = null;
    geoCoder = null;
    // The error listener field has no initializer, so the value set here stays even though the
    // field is declared at the end of the class.
    errorListener = new MapErrorListener(this);
  }

  private void showProgress()
  {
    progressDialog = ProgressDialog.show(activity, null, "正在加载中...");
    // Lets the user dismiss the dialog with back without waiting for the response.
    progressDialog.setCancelable(true);
  }

  private void sendRequest(String urlstring, Map params, Response.Listener listener)
  {
    StringRequest stringRequest;
    // A single-space sessionCookie selects CookieCaptureRequest, and any other value selects
    // CookieAttachRequest; both get the same URL, listeners and params.
    if (AppConfig.sessionCookie.equals(" "))
      stringRequest = new CookieCaptureRequest( this, urlstring, listener, errorListener, params);
    else{
      stringRequest = new CookieAttachRequest( this, urlstring, listener, errorListener, params);
    }

    requestQueue.add(stringRequest);
  }

  //地图页面工具栏按钮点击事件：切换列表/地图视图或搜索
  public final void onClick(View view)
  {
    switch (view.getId()) {
      case R.id.iv_changview :
        // Toggles between the list and the map so that only one of them is visible.
        if (listView.getVisibility() == View.VISIBLE) {
          mapView.setVisibility(View.VISIBLE);
          listView.setVisibility(View.GONE);
        } else {
          listView.setVisibility(View.VISIBLE);
          mapView.setVisibility(View.GONE);
        }
      break;
      case R.id.iv_search :
        String keyword = searchInput.getText().toString();
        showProgress();
        // Search sends the same flow and ac values as the initial load. search_name is added only
        // for a non-empty keyword, so an empty box repeats the full query.
        HashMap params = new HashMap();
        params.put("flow", "financial_service");
        params.put("ac", "fanancial_get_bank");
        if (keyword != null && keyword.length() > 0) {
          params.put("search_name", keyword);
        }
        // A fresh list is made before the request so that SearchResponseListener's rows replace
        // the earlier results instead of being appended to them.
        results = new ArrayList();
        sendRequest("http://www.service.example/api/index.php", params, new SearchResponseListener(this));

      // The search case has no break and falls into default, which only breaks.
      default:
      break;
    }
  }

  //实现地图画面的创建
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    //获取相应的父级元素
    activity = getActivity();
    //地图初始化
    SDKInitializer.initialize(activity.getApplicationContext());
    View view = inflater.inflate(R.layout.fragment_kehumap, container, false);
    listView = (ListView) view.findViewById(R.id.lv);
    mapView = (MapView) view.findViewById(R.id.bmapView);
    viewToggle = (ImageView) view.findViewById(R.id.iv_changview);
    listTab = (TextView) activity.findViewById(R.id.tv_leibiao);
    mapTab = (TextView) activity.findViewById(R.id.tv_ditu);
    searchButton = (ImageView) view.findViewById(R.id.iv_search);
    searchInput = (EditText) view.findViewById(R.id.et_search);
    // The queue is created once and reused if the view is recreated; onDestroy stops it.
    if (requestQueue == null)
      requestQueue = Volley.newRequestQueue(activity);
    viewToggle.setOnClickListener(this);
    searchButton.setOnClickListener(this);
    // The geocoder reports back to this fragment through onGetGeoCodeResult and
    // onGetReverseGeoCodeResult.
    baiduMap = mapView.getMap();
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(this);
    results = new ArrayList();
    // A single space in either AppConfig coordinate means it is unset. Only when both are set does
    // the map centre there and start a reverse geocode, whose result adds a marker.
    if (!AppConfig.longitude.equals(" ") && !AppConfig.latitude.equals(" ")) {
      LatLng latLng = new LatLng(Float.valueOf(AppConfig.latitude).floatValue(), Float.valueOf(AppConfig.longitude).floatValue());
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
      baiduMap.setMapStatus(mapStatusUpdate);
    }
    // The icon is loaded before the request is queued, so the response listener finds it when it
    // builds each bank marker.
    markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka2);
    showProgress();
    HashMap params = new HashMap();
    params.put("flow", "financial_service");
    params.put("ac", "fanancial_get_bank");
    // The initial load sends no search_name, so MapResponseListener appends every returned bank to
    // the empty results list.
    sendRequest("http://www.service.example/api/index.php", params, new MapResponseListener(this));
    baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

    listView.setOnItemClickListener(new ListItemClickListener(this));

    return view;
  }

  public final void onDestroy()
  {
    // Releases the map, geocoder, request queue and marker bitmap set up in onCreateView.
    mapView.onDestroy();
    geoCoder.destroy();
    requestQueue.stop();
    if (markerIcon != null)
      markerIcon.recycle();
    super.onDestroy();
  }

  public final void onGetGeoCodeResult(GeoCodeResult result)
  {
    // A null result or any error code shows a not-found toast; otherwise a marker is placed at the
    // found location and the map centres on it.
    if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR))
      Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
    else {
      OverlayOptions overlayOptions = new MarkerOptions().position(result.getLocation()).icon(
              BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
      baiduMap.addOverlay(overlayOptions);
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(result.getLocation());
      baiduMap.setMapStatus(mapStatusUpdate);
    }
  }

  public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
  {
    // Handled the same way as the forward result. The marker added here has no title, so
    // MarkerClickListener shows fallback text for it and InfoWindowClickListener ignores its
    // popup.
    if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR))
      Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
    else {
      OverlayOptions overlayOptions = new MarkerOptions().position(result.getLocation()).icon(
              BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
      baiduMap.addOverlay(overlayOptions);
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(result.getLocation());
      baiduMap.setMapStatus(mapStatusUpdate);
    }
  }

  public final void onPause()
  {
    // The Baidu MapView has to receive the fragment's pause and resume so it can stop and restart
    // rendering.
    mapView.onPause();
    super.onPause();
  }

  public final void onResume()
  {
    mapView.onResume();
    super.onResume();
  }
  private  Response.ErrorListener errorListener;
}
