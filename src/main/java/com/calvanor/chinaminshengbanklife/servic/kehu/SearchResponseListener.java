/*
 * Parses a search response for the map fragment and fills the results list that onClick reset
 * before sending. It then rebinds the list view and redraws the map with a marker for each bank
 * that has usable coordinates. Unlike the initial load, it clears the map before adding markers.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchResponseListener implements Response.Listener{
  final KeHuMapFragment fragment;

  SearchResponseListener(KeHuMapFragment fragment)
  {
    this.fragment =fragment;
  }
  public final void onResponse(Object response)
  {
    String str = (String)response;
    // The dialog is dismissed before parsing so it closes even when the body fails to parse.
    if ((fragment.progressDialog != null) && (fragment.progressDialog.isShowing()))
      fragment.progressDialog.dismiss();
    try {
      // Strips the callback wrapper: for callback({"result":0}), the text from index 9 up to, but
      // not including, the last character gives {"result":0}.
      JSONObject jsonObject = new JSONObject(str.substring("callback(".length(), str.length() - 1));
      String messageString = jsonObject.opt("message").toString();
      Integer resultInt = Integer.valueOf(jsonObject.opt("result").toString());
      JSONArray jsonArray;
      // A result of 0 takes the data path; any other value shows the server's message instead.
      if (resultInt.intValue() == 0) {
        jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jb = jsonArray.getJSONObject(i);
          HashMap resultMap = new HashMap();
          resultMap.put("jigou", jb.getString("jigou"));
          resultMap.put("name", jb.getString("name"));
          resultMap.put("address", jb.getString("address"));
          resultMap.put("map_x", jb.getString("map_x"));
          resultMap.put("map_y", jb.getString("map_y"));
          fragment.results.add(resultMap);
        }
      } else {
        Toast.makeText(fragment.activity, messageString, Toast.LENGTH_SHORT).show();
      }
      // Only a non-empty results list rebinds and redraws; an empty search leaves the old markers
      // and list adapter in place.
      if ((fragment.results != null) && (fragment.results.size() > 0)) {
        fragment.listView.setAdapter(new CustomerListAdapter(fragment, fragment.results));

        // Clearing removes every overlay, including any geocoded position marker, before the new
        // bank markers are added.
        fragment.baiduMap.clear();
        for(int i =0; i < fragment.results.size(); i++) {
          String mapx = (String)((HashMap)fragment.results.get(i)).get("map_x");
          String mapy = (String)((HashMap)fragment.results.get(i)).get("map_y");
          // Coordinates shorter than three characters, such as an empty string or 0, are skipped;
          // a value like 116.4 passes.
          if ((mapx.length() < 3) || (mapy.length() < 3)) {
            continue;
          }
          // map_y is used as latitude and map_x as longitude.
          LatLng point = new LatLng(Float.valueOf(mapy).floatValue(), Float.valueOf(mapx).floatValue());
          OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(fragment.markerIcon).zIndex(10).draggable(true);
          fragment.marker = ((Marker)fragment.baiduMap.addOverlay(overlayOptions));
          // jigou and name ride on the marker for InfoWindowClickListener, and the title (name,
          // newline, address) is the popup text that MarkerClickListener shows.
          Bundle bundle = new Bundle();
          bundle.putString("jigou", (String)((HashMap)fragment.results.get(i)).get("jigou"));
          bundle.putString("name", (String)((HashMap)fragment.results.get(i)).get("name"));
          fragment.marker.setExtraInfo(bundle);
          fragment.marker.setTitle((String)((HashMap)fragment.results.get(i)).get("name") + "\n" + (String)((HashMap)fragment.results.get(i)).get("address"));
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
