/*
 * Opens CJLiShiDetilActivity for the LotteryPrize at the row position fixed at construction,
 * passing it as the extra "lucky".
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.myhome.luckdraw.CJLiShiDetilActivity;

import java.io.Serializable;

final class LuckyHistoryClickListener implements View.OnClickListener {
	final LuckyHistoryAdapter adapter;
	private final int position;

	LuckyHistoryClickListener(LuckyHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, CJLiShiDetilActivity.class);
		// The cast requires each item to be Serializable.
		intent.putExtra("lucky", ((Serializable) this.adapter.items.get(this.position)));
		// Request code 216 is returned to the activity's onActivityResult.
		this.adapter.activity.startActivityForResult(intent, 216);
	}
}
