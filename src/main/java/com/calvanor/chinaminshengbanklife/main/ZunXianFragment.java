/*
 * Shows the card-purchase tab with three entries: points, orders and a lottery. Each tap opens its
 * screen only when AppConfig.token is not a single space, which the code treats as logged out.
 * Otherwise it shows a non-cancelable dialog with the not-logged-in message. That dialog's two
 * buttons get a DismissClickListener and a LoginClickListener.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.myhome.MyJiFenActivity;
import com.calvanor.chinaminshengbanklife.myhome.MyOrders;
import com.calvanor.chinaminshengbanklife.myhome.luckdraw.ChouJiangActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

public final class ZunXianFragment extends Fragment implements View.OnClickListener {

	private TextView titleView;

	private TextView pointsView;

	private TextView ordersView;

	private TextView ttjView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The tab inflates the buycard layout and sets its title from the buycar string resource.
		View rootView = inflater.inflate(R.layout.fragment_buycard, container,
				false);

		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText(getResources().getString(R.string.buycar));

		pointsView = (TextView) rootView.findViewById(R.id.tv_points);
		pointsView.setOnClickListener(this);

		ordersView = (TextView) rootView.findViewById(R.id.tv_orders);
		ordersView.setOnClickListener(this);

		ttjView = (TextView) rootView.findViewById(R.id.tv_ttj);
		ttjView.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_points:
			// Each case repeats the same login check, so a new entry needs both the check and the
			// showLoginDialog call.
			if (!AppConfig.token.equals(" ")) {
				Intent intent = new Intent(getActivity(),
						MyJiFenActivity.class);
				startActivity(intent);
			} else {
				showLoginDialog();
			}
			break;
		case R.id.tv_orders:
			if (!AppConfig.token.equals(" ")) {
				Intent intent = new Intent(getActivity(), MyOrders.class);
				startActivity(intent);
			} else {
				showLoginDialog();
			}
			break;
		case R.id.tv_ttj:
			if (!AppConfig.token.equals(" ")) {
				Intent intent = new Intent(getActivity(),
						ChouJiangActivity.class);
				startActivity(intent);
			} else {
				showLoginDialog();
			}
			break;
		default:
			break;
		}
	}

	private void showLoginDialog() {
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.items_dialog_simap, null);
		TextView alert_msg = (TextView) view.findViewById(R.id.tv_msg);
		TextView alert_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView alert_no = (TextView) view.findViewById(R.id.tv_no);
		CustomDialog dialog = new CustomDialog(getActivity(),
				R.style.TransparentCustomDialog);
		dialog.addContentView(view, new LinearLayout.LayoutParams(
				3 * AppConfig.screenWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Turning off cancel leaves the two buttons as the only way to close the dialog.
		dialog.setCancelable(false);
		dialog.show();
		alert_msg.setText(getResources().getString(R.string.notlogin));
		alert_no.setOnClickListener(new DismissClickListener(this, dialog));
		alert_ok.setOnClickListener(new LoginClickListener(this, dialog));
	}

}
