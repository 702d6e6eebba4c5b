/*
 * Handles a tap on a product row. With no logged-in user, it shows a dialog four fifths of the
 * screen wide asking for login, with DismissListener and LoginClickListener on its two buttons.
 * With a user, it shows the activity's loading indicator and sends a get_user_info request for
 * AppConfig.userId. The reply goes to ProductLinkResponseListener.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.HashMap;

final class ProductClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	private final int position;

	ProductClickListener(ProductAdapter productadapter, int i) {
		this.adapter = productadapter;
		this.position = i;
	}

	@Override
	public final void onClick(View v) {
		// a blank account means the user is not logged in
		if (AppConfig.userId.equals(" ")) {

			LayoutInflater inflater = adapter.activity.getLayoutInflater();
			View viewdialog = inflater.inflate(
					R.layout.items_dialog_simap, null);

			TextView msg = (TextView) viewdialog.findViewById(R.id.tv_msg);
			TextView Yes = (TextView) viewdialog.findViewById(R.id.tv_ok);
			TextView No = (TextView) viewdialog.findViewById(R.id.tv_no);

			CustomDialog dialog = new CustomDialog(adapter.activity,
					R.style.CustomDialog);
			LinearLayout.LayoutParams la = new LinearLayout.LayoutParams((AppConfig.screenWidth * 4) / 5,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			dialog.addContentView(viewdialog, la);
			// Back presses and taps outside do not close this dialog.
			dialog.setCancelable(false);
			dialog.show();

			msg.setText("此产品为家园卡专享，请登录！");

			No.setOnClickListener(new DismissListener(this, dialog));
			Yes.setOnClickListener(new LoginClickListener(this, dialog));
		} else {

			HashMap map = new HashMap();
			// flow, ac and uid are the form fields of the member info call. uid has already been
			// checked above not to be the blank marker.
			map.put("flow", "member");
			map.put("ac", "get_user_info");
			map.put("uid", AppConfig.userId);
			adapter.activity.showLoading();
			ApiCall request = new ApiCall(
					"https://203.0.113.10/api/index.html",
					map, "11", 10, null, null);
			// ProductLinkResponseListener gets the position so the reply can be matched to the tapped
			// product.
			adapter.activity.sendRequest(request, new ProductLinkResponseListener(
					this, position));

		}
	}
}
