/*
 * Builds and shows the yes/no prompt for downloading the mobile banking app. It wires the two
 * buttons to DownloadCancelListener and DownloadConfirmListener, and each of those receives this
 * listener and the dialog.
 */
package com.calvanor.chinaminshengbanklife.servic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class DownloadDialogListener implements android.view.View.OnClickListener {
	final MoblePhoneBank activity;

	DownloadDialogListener(MoblePhoneBank activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// 实例弹窗
		// 请求代码方式加载布局
		View contentView = activity.getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
		TextView mTVmsg = (TextView) contentView.findViewById(R.id.tv_msg);
		TextView mTVok = (TextView) contentView.findViewById(R.id.tv_ok);
		TextView mTVno = (TextView) contentView.findViewById(R.id.tv_no);
		final CustomDialog completeDialog = new CustomDialog(activity, R.style.TransparentCustomDialog); // 对话框对象
		// The width is three quarters of the screen, 810 px on a 1080 px screen; -2 is
		// WRAP_CONTENT for the height.
		completeDialog.addContentView(contentView, new LinearLayout.LayoutParams(3 * AppConfig.screenWidth / 4, -2)); // 绑定布局，对话框高宽
		// Not cancelable, so only the two buttons close the prompt.
		completeDialog.setCancelable(false);
		completeDialog.show(); // 弹出对话框
		// 其他事件处理
		mTVmsg.setText("是否下载民生手机银行");
		mTVno.setOnClickListener(new DownloadCancelListener(this, completeDialog));
		mTVok.setOnClickListener(new DownloadConfirmListener(this, completeDialog));
	}
}
