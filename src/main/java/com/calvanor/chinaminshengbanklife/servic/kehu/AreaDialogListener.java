/*
 * Handles a pick in the area dialog. It looks up the chosen area's branch list in the fragment. If
 * the list has at least one branch, it selects the first branch, starts a new manager list at page
 * 1 and reloads managers. Otherwise it shows a short toast and changes nothing.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

final class AreaDialogListener implements DialogInterface.OnClickListener {
	final KeHuListFragment fragment;
	private final String[] areaItems;

	AreaDialogListener(KeHuListFragment fragment, String[] items) {
		this.fragment = fragment;
		this.areaItems = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The area's index is found by its name in areaNames. That index also finds its branches
		// in banksByArea, because both lists get one entry per area, added in the same order.
		if ((this.fragment.banksByArea.get(this.fragment.areaNames.indexOf(areaItems[which])) != null) && (((ArrayList) this.fragment.banksByArea.get(this.fragment.areaNames.indexOf(areaItems[which]))).size() > 0)) {
			this.fragment.areaText.setText(areaItems[which]);
			this.fragment.jigouCode = ((String) ((HashMap) ((ArrayList) this.fragment.banksByArea.get(this.fragment.areaNames.indexOf(areaItems[which]))).get(0)).get("jigou"));
			this.fragment.bankText.setText((CharSequence) ((HashMap) ((ArrayList) this.fragment.banksByArea.get(this.fragment.areaNames.indexOf(areaItems[which]))).get(0)).get("name"));
			this.fragment.managers = new ArrayList();
			this.fragment.currentPage = 1;
			this.fragment.loadManagers();
		} else {
			Toast.makeText(this.fragment.activity, "该区域下无支行", Toast.LENGTH_SHORT).show();
		}
	}
}
