/*
 * Handles taps on service rows of FuWuActivity: when the tapped item has a phone number, it opens
 * a confirmation dialog showing that number, whose buttons either just dismiss it or dismiss it
 * and place the call through DialogCallListener.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.LocalService;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class FuWuItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final FuWuActivity activity;

	FuWuItemClickListener(FuWuActivity fuwuactivity) {
		activity = fuwuactivity; 
		
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		
		
		// Rows whose phone string is empty get no dialog; a null phone would throw
		// NullPointerException on length().
		if (activity.items != null && activity.items.size() >= 0
				&& ((LocalService) activity.items.get(i)).getTel().length() > 0) {
			 
				final View c = activity.getLayoutInflater().inflate(
						R.layout.items_calltowomen, null);
				TextView callButton = (TextView) c.findViewById(R.id.tv_ok);
				TextView cancelButton = (TextView) c.findViewById(R.id.tv_no);
				TextView tv_detil = (TextView) c.findViewById(R.id.tv_detil);
				final CustomDialog d_phone = new CustomDialog(activity,
						R.style.CustomDialog);

				// Dialog content is three quarters of the screen width held in AppConfig, and as
				// tall as its content.
				d_phone.addContentView(c, new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				
				tv_detil.setText(((LocalService) activity.items.get(i)).getTel());

				d_phone.show();

				cancelButton.setOnClickListener(new DialogDismissListener(this,d_phone));

				callButton.setOnClickListener(new DialogCallListener(this,d_phone,i));
			 
		}
	}
}
