/*
 * Handles a tap on a row of the map fragment's list. It stores that row's jigou and name in
 * AppConfig and shows the activity's list fragment in place of the map fragment, with the list tab
 * marked selected. The position indexes the fragment's results list, which backs the list adapter.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
  final KeHuMapFragment fragment;

  ListItemClickListener(KeHuMapFragment fragment) {
    this.fragment =fragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    AppConfig.selectedJigou = ((String)((HashMap)fragment.results.get(position)).get("jigou"));
    AppConfig.selectedBankName = ((String)((HashMap)fragment.results.get(position)).get("name"));
    KeHuListFragment listFragment = ((KeHuActivity)fragment.activity).listFragment;
    FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
    fragment.listTab.setSelected(true);
    fragment.mapTab.setSelected(false);
    transaction
            .show(listFragment)
            .hide(fragment).commit();
  }
}
