/*
 * Confirm button of the save-image prompt. It turns the downapk drawable into a bitmap, saves it
 * through MoblePhoneBank, reports the outcome in a toast and closes the dialog.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class SaveConfirmListener implements android.view.View.OnClickListener {
	private final CustomDialog dialog;

	final SaveImageDialogListener listener;

	SaveConfirmListener(SaveImageDialogListener listener, CustomDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	/**
	 * 确认后保存
	 */
	public final void onClick(View view) {
		Bitmap temp = null;
		temp = MoblePhoneBank.drawableToBitmap(listener.activity.getResources().getDrawable(R.drawable.downapk)); // 保存的图片
		try {
			MoblePhoneBank.saveImage(temp); // 保存
			Toast.makeText(listener.activity, "保存成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(listener.activity, "保存失败", Toast.LENGTH_SHORT).show();
		}
		dialog.dismiss();
	}
}
