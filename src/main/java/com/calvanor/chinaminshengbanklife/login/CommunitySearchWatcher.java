/*
 * Reloads the community list from its first page each time the search text changes, reading the
 * key from the activity's search field.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.text.Editable;
import android.text.TextWatcher;

final class CommunitySearchWatcher implements TextWatcher {
	final CommunityActivity activity;

	CommunitySearchWatcher(CommunityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// The offset reset and the emptying must come before the load, because loadCommunities
		// appends at the current offset and old rows would otherwise stay mixed in.
		this.activity.offset = 0;
		this.activity.communityList.removeAll(activity.communityList);
		String searchKey = this.activity.searchEdit.getText()
				.toString();
		this.activity.loadCommunities(searchKey);
		this.activity.adapter.notifyDataSetChanged();
	}
}
