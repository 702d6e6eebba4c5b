/*
 * Shows a tapped order's detail text in a CustomDialog. Each click inflates a new content view,
 * sizes it to the screen, and shows the dialog. It then fills tv_detil from the "detil" key of the
 * HashMap at that position in MyOrdersDetil's dataList, and wires tv_close to a
 * DialogDismissClickListener.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.HashMap;

final class OrdersItemClickListener implements
		AdapterView.OnItemClickListener {
	final MyOrdersDetil activity;

	OrdersItemClickListener(MyOrdersDetil activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parentView, View view,
			int position, long id) {
			View contentView = this.activity.getLayoutInflater().inflate(R.layout.myordersdilonger, null);
			TextView detilView = (TextView) contentView.findViewById(R.id.tv_detil);
			TextView closeView = (TextView) contentView.findViewById(R.id.tv_close);
			CustomDialog dialog = new CustomDialog(activity, R.style.CustomDialog);
			// The width is 4/5 of screenWidth, so 1080 gives 864.
			dialog.addContentView(contentView, new LinearLayout.LayoutParams(AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
			dialog.show();
			// The text is set after show(), which works because the view is already inside the
			// dialog. A missing "detil" key gives null, and setText shows null as empty text.
			detilView.setText((CharSequence) ((HashMap) this.activity.dataList.get(position)).get("detil"));
			closeView.setOnClickListener(new DialogDismissClickListener(this, dialog));

	}
}
