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
	public final void afterTextChanged(Editable arg0) {

	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1,
			int arg2, int arg3) {
	
	}
	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		// Every edit starts again from the first page. The offset goes back to 0 and the list is
		// emptied before reloading with the new key.
		this.activity.offset = 0;
		this.activity.communityList.removeAll(activity.communityList);
		String searchKey = this.activity.searchEdit.getText()
				.toString();
		this.activity.loadCommunities(searchKey);
		this.activity.adapter.notifyDataSetChanged();
	}
}
