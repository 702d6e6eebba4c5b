package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.LoanApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lists LoanApplication entries, one row each. Rows are recycled through a HistoryViewHolder kept
 * as the view's tag.
 */
final class LuckyHistoryAdapter extends BaseAdapter {
	final JiFengLiShiActivity activity;
	ArrayList items;

	public LuckyHistoryAdapter(JiFengLiShiActivity paramJiFengLiShiActivity,
			ArrayList items) {
		this.activity = paramJiFengLiShiActivity;
		this.items = items;
	}

	public final int getCount() {
		// A null list shows as empty rather than throwing.
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public final Object getItem(int paramInt) {
		// No null check here, so callers must stay below getCount.
		return items.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		HistoryViewHolder holder;
		if (paramView == null) {
			holder = new HistoryViewHolder(this);
			paramView = LinearLayout.inflate(this.activity, R.layout.items_choujianlishi, null);
			holder.nameView = ((TextView) paramView.findViewById(R.id.tv_name));
			holder.timeView = ((TextView) paramView.findViewById(R.id.tv_time));
			holder.statusView = ((TextView) paramView.findViewById(R.id.tv_static));
			paramView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) paramView.getTag();
		}
		holder.nameView.setText(((LoanApplication) this.items.get(paramInt))
				.getLoanAmount());
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// the timestamp is in seconds; appending "000" turns it into milliseconds
		String phoneString = String.valueOf(((LoanApplication) this.items.get(paramInt))
				.getPhone()) + "000";
		// parseLong throws NumberFormatException if getPhone is not all digits. For example,
		// 1500000000 seconds becomes 1500000000000 milliseconds.
		calendar.setTimeInMillis(Long.parseLong(phoneString));
		// The formatter uses the device's default time zone. Locale.CHINA on the calendar does not
		// change that.
		String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(calendar.getTime());
		holder.timeView.setText(timeString);
		// Integer.valueOf throws on a non-numeric company value. Only 1 shows the first label; any
		// other number shows the second.
		if (Integer.valueOf(
				((LoanApplication) this.items.get(paramInt)).getCompany())
				.intValue() == 1) {
			holder.statusView.setText("未兑换");
		} else {
			holder.statusView.setText("已兑换");
		}
		// A new listener is attached on every bind, so a recycled row opens the entry at its
		// current position.
		paramView.setOnClickListener(new LuckyHistoryClickListener(this, paramInt));
		return paramView;
	}
}
