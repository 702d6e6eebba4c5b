package com.calvanor.chinaminshengbanklife.myhome;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;

/**
 * Receives the bill query response as a raw String.
 */
final class BillQueryResponseListener implements Response.Listener {
	final MyHomeBillActivity2 activity;

	BillQueryResponseListener(MyHomeBillActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		String strResponse = (String) response;
		this.activity.dismissLoading();
		// Every \r and \n is removed before parsing, including any inside values.
		strResponse = strResponse.replaceAll("\r|\n", "");
		MyHomeBillActivity2.parseBillResult(activity, strResponse);
		// The detail screen opens only when parseBillResult produced at least one group. A null or
		// empty result shows a toast instead.
		if ((activity.billGroups != null) && (activity.billGroups.size() > 0)) {
			Intent intent = new Intent(activity,
					MyHomeBillDetilActivity.class);
			intent.putExtra("addlist", this.activity.addresses);
			intent
					.putExtra("billlist", this.activity.billGroups);
			this.activity.startActivity(intent);

		} else {
			Toast.makeText(activity, "没有查询到数据", Toast.LENGTH_SHORT).show();
		}

	}
}
