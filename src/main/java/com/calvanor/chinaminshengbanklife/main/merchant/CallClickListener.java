/*
 * Handles a tap on the call control of the merchant detail screen by showing a confirmation dialog
 * with the shop's phone number. The dialog's cancel button gets a DismissClickListener, which only
 * closes the dialog. Its confirm button gets a CallConfirmClickListener, which dials
 * activity.shop's number and then closes the dialog.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class CallClickListener implements View.OnClickListener {
	final CmbcOddsDetilActivity activity;

	CallClickListener(CmbcOddsDetilActivity cmbcoddsdetilactivity) {
		this.activity = cmbcoddsdetilactivity;
	}

	public final void onClick(View v) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View viewdialog = inflater.inflate(
				R.layout.items_calltowomen, null);
		TextView okBtn = (TextView) viewdialog.findViewById(R.id.tv_ok);
		TextView noBtn = (TextView) viewdialog.findViewById(R.id.tv_no);
		TextView tietle = (TextView) viewdialog.findViewById(R.id.tv_detil);
		CustomDialog dialog2 = new CustomDialog(activity, R.style.CustomDialog);
		// Width example: with AppConfig.screenWidth 1080 the dialog content is 1080*3/4 = 810 px.
		// Multiplying before the integer division avoids losing the remainder early.
		LinearLayout.LayoutParams la = new LinearLayout.LayoutParams((AppConfig.screenWidth * 3) / 4,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog2.addContentView(viewdialog, la);
		tietle.setText(activity.shop.getTel());
		dialog2.show();

		noBtn.setOnClickListener(new DismissClickListener(this, dialog2));
		okBtn.setOnClickListener(new CallConfirmClickListener(this, dialog2));
	}
}
