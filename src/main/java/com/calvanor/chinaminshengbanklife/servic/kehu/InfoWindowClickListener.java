/*
 * Handles a tap on a marker's popup. It copies the marker's jigou and name extras into AppConfig,
 * swaps the map fragment for the activity's list fragment, and moves the tab highlight to the list
 * tab. The extras and title come from the markers built by MapResponseListener and
 * SearchResponseListener.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

final class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
  final MarkerClickListener clickListener;

  private final Marker marker;

  InfoWindowClickListener(MarkerClickListener clickListener, Marker marker)
  {
    this.clickListener =clickListener;
    this.marker = marker;
  }
  public final void onInfoWindowClick()
  {
    // Markers without a title, such as those added from geocode results, are ignored, so tapping
    // their popup does nothing.
    if (marker.getTitle() != null) {
      AppConfig.selectedJigou = marker.getExtraInfo().getString("jigou");
      AppConfig.selectedBankName = marker.getExtraInfo().getString("name");
      KeHuListFragment listFragment = ((KeHuActivity)clickListener.fragment.activity).listFragment;
      FragmentTransaction transaction = clickListener.fragment.getFragmentManager().beginTransaction();
      clickListener.fragment.listTab.setSelected(true);
      clickListener.fragment.mapTab.setSelected(false);
      transaction
              .show(listFragment)
              .hide(clickListener.fragment).commit();
    }
  }
}
