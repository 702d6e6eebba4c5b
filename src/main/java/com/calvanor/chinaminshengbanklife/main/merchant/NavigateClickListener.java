/*
 * Starts DaoHangActivity4 from the merchant detail screen on tap. activity.info is attached as the
 * "mbank" extra.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.main.clife.DaoHangActivity4;

final class NavigateClickListener implements View.OnClickListener {
	final CmbcOddsDetilActivity activity;

	NavigateClickListener(CmbcOddsDetilActivity cmbcoddsdetilactivity) {
		this.activity = cmbcoddsdetilactivity;
	}

	public final void onClick(View v) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, DaoHangActivity4.class);
		mIntent.putExtra("mbank", activity.info);

		activity.startActivity(mIntent);
	}
}
