/*
 * Parses the server's area-and-branch reply into the fragment's parallel areaNames and banksByArea
 * lists. It then selects the first area and that area's first branch, and starts loading managers
 * for that branch. A non-zero result code shows the server's message as a toast instead. The
 * progress dialog is closed before parsing, whatever the outcome.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AreaResponseListener implements Response.Listener<Object> {
	final KeHuListFragment fragment;

	AreaResponseListener(KeHuListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object response) {
		String string = (String) response;
		if ((this.fragment.progressDialog != null) && (this.fragment.progressDialog.isShowing())) {
			this.fragment.progressDialog.dismiss();
		}
		try {
			// the JSON body is wrapped; strip the 9-character prefix and the last character
			JSONObject jsonResponse = new JSONObject(string.substring(9, string.length() - 1));
			String message = jsonResponse.opt("message").toString();
			int code = Integer.valueOf(jsonResponse.opt("result").toString());
			if (code == 0) {
				JSONArray areas = jsonResponse.getJSONArray("data");
				for (int i = 0; i < areas.length(); i++) {
					JSONObject jsonArea = areas.getJSONObject(i);
					JSONArray banks = jsonArea.getJSONArray("bank");
					// Each branch becomes a map of five string fields keyed by their JSON names.
					// getString throws if a field is missing, which ends the parse but keeps any
					// areas already appended.
					ArrayList innerBanks = new ArrayList();
					for (int j = 0; j < banks.length(); j++) {
						JSONObject jsonBank = banks.getJSONObject(j);
						HashMap bank = new HashMap();
						bank.put("jigou", jsonBank.getString("jigou"));
						bank.put("name", jsonBank.getString("name"));
						bank.put("address", jsonBank.getString("address"));
						bank.put("map_x", jsonBank.getString("map_x"));
						bank.put("map_y", jsonBank.getString("map_y"));
						innerBanks.add(bank);
					}
					// The name and the branch list are appended together, so that an area's index
					// in areaNames also finds its branches in banksByArea.
					this.fragment.areaNames.add(jsonArea.getString("area_name"));
					this.fragment.banksByArea.add(innerBanks);
				}
				// The code continues only if the first area has at least one branch. Otherwise the
				// lists stay filled, but no branch is selected and no load starts.
				if ((this.fragment.areaNames != null) && (this.fragment.banksByArea != null) && (this.fragment.areaNames.size() > 0) && (this.fragment.banksByArea.size() > 0) && (((ArrayList) this.fragment.banksByArea.get(0)).size() > 0)) {
					this.fragment.areaText.setText((CharSequence) this.fragment.areaNames.get(0));
					this.fragment.bankText.setText((CharSequence) ((HashMap) ((ArrayList) this.fragment.banksByArea.get(0)).get(0)).get("name"));
					this.fragment.jigouCode = ((String) ((HashMap) ((ArrayList) this.fragment.banksByArea.get(0)).get(0)).get("jigou"));
					this.fragment.managers = new ArrayList();
					this.fragment.loadManagers();
				}
			} else {
				Toast.makeText(this.fragment.activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException | IndexOutOfBoundsException jsonException) {
			jsonException.printStackTrace();
		}
	}
}
