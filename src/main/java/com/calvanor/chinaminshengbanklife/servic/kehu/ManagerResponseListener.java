/*
 * Parses one page of managers from the server and appends them to the fragment's managers list,
 * then updates paging and the list and grid adapters. Every manager on the page gets the bank name
 * from the reply's bank_info. A non-zero result code shows the server's message instead. The
 * progress dialog is closed first in every case.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.CustomerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ManagerResponseListener implements Response.Listener<Object> {
	final KeHuListFragment fragment;

	ManagerResponseListener(KeHuListFragment fragment) {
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
				JSONObject data = jsonResponse.getJSONObject("data");
				JSONObject bankInfo = data.getJSONObject("bank_info");
				String bankName = bankInfo.getString("name");
				JSONArray managers = data.getJSONArray("list");
				// Managers are appended, so a fresh load depends on the caller having set managers
				// to a new list. A later page adds its items after the earlier ones.
				for (int i = 0; i < managers.length(); i++) {
					JSONObject jsonKehu = managers.getJSONObject(i);
					CustomerManager kehu = new CustomerManager();
					kehu.setId(jsonKehu.getString("id"));
					kehu.setJigou(jsonKehu.getString("jigou"));
					kehu.setJob(jsonKehu.getString("jobs"));
					kehu.setName(jsonKehu.getString("name"));
					kehu.setMotto(jsonKehu.getString("motto"));
					kehu.setIntro(jsonKehu.getString("intro"));
					kehu.setImage(jsonKehu.getString("image"));
					kehu.setAddTime(jsonKehu.getString("addtime"));
					kehu.setBankName(bankName);
					this.fragment.managers.add(kehu);
				}
				JSONObject pagination = jsonResponse.getJSONObject("page");
				// The page number the server returns replaces the one that was requested, so
				// paging follows what actually came back.
				this.fragment.totalPages = pagination.getInt("totalpage");
				this.fragment.currentPage = pagination.getInt("page");
				// a next page of the same list is added in place, so the list keeps its position
				if ((this.fragment.listAdapter != null) && (this.fragment.listAdapter.items == this.fragment.managers)) {
					this.fragment.listAdapter.notifyDataSetChanged();
					this.fragment.gridAdapter.notifyDataSetChanged();
				} else {
					this.fragment.listAdapter = new KeHuListAdapter(this.fragment, 1, this.fragment.managers);
					this.fragment.gridAdapter = new KeHuListAdapter(this.fragment, 2, this.fragment.managers);
					this.fragment.listView.setAdapter(this.fragment.listAdapter);
					this.fragment.gridView.setAdapter(this.fragment.gridAdapter);
				}
			} else {
				Toast.makeText(this.fragment.activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException | IndexOutOfBoundsException jsonException) {
			jsonException.printStackTrace();
		}
	}
}
