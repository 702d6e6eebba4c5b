/*
 * Click handler for the button of the prize dialog: it dismisses the dialog and then finishes the
 * shake screen, reached through the listener's runnable and shake handler.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class ConfirmPrizeClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final LotteryResponseListener listener;

	ConfirmPrizeClickListener(LotteryResponseListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 点击确定按钮关闭弹窗，和界面
	 */
	public final void onClick(View view) {
		dialog.dismiss();
		listener.lotteryRunnable.shakeHandler.activity.finish();
	}
}
