/*
 * Click handler for the button of the no-prize dialog: it dismisses that dialog, then finishes the
 * shake screen, which it reaches through the response listener, its runnable and the shake
 * handler.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.view.View;

import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CancelPrizeClickListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;
	final LotteryResponseListener listener;

	CancelPrizeClickListener(LotteryResponseListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 没有中奖，点击确定按钮的关闭点击事件：取消弹窗
	 */
	public final void onClick(View view) {
		dialog.dismiss();
		listener.lotteryRunnable.shakeHandler.activity.finish();//关闭整个界面
	}
}
