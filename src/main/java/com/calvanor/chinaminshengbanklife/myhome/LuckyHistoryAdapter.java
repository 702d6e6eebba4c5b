package com.calvanor.chinaminshengbanklife.myhome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.LotteryPrize;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lists LotteryPrize entries, one row each. Rows are recycled through a HistoryViewHolder kept
 * as the view's tag.
 */
final class LuckyHistoryAdapter extends BaseAdapter {
	final JiFengLiShiActivity activity;
	ArrayList items;

	public LuckyHistoryAdapter(JiFengLiShiActivity activity,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	public final int getCount() {
		// A null list shows as empty rather than throwing.
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public final Object getItem(int position) {
		// No null check here, so callers must stay below getCount.
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		if (convertView == null) {
			holder = new HistoryViewHolder(this);
			convertView = LinearLayout.inflate(this.activity, R.layout.items_choujianlishi, null);
			holder.nameView = ((TextView) convertView.findViewById(R.id.tv_name));
			holder.timeView = ((TextView) convertView.findViewById(R.id.tv_time));
			holder.statusView = ((TextView) convertView.findViewById(R.id.tv_static));
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		holder.nameView.setText(((LotteryPrize) this.items.get(position))
				.getName());
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// the timestamp is in seconds; appending "000" turns it into milliseconds
		String addTimeMillis = String.valueOf(((LotteryPrize) this.items.get(position))
				.getAddTime()) + "000";
		// parseLong throws NumberFormatException if getAddTime is not all digits. For example,
		// 1500000000 seconds becomes 1500000000000 milliseconds.
		calendar.setTimeInMillis(Long.parseLong(addTimeMillis));
		// The formatter uses the device's default time zone. Locale.CHINA on the calendar does not
		// change that.
		String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(calendar.getTime());
		holder.timeView.setText(timeString);
		// Integer.valueOf throws on a non-numeric redeem status. Only 1 shows the first label; any
		// other number shows the second.
		if (Integer.valueOf(
				((LotteryPrize) this.items.get(position)).getRedeemStatus())
				.intValue() == 1) {
			holder.statusView.setText("未兑换");
		} else {
			holder.statusView.setText("已兑换");
		}
		// A new listener is attached on every bind, so a recycled row opens the entry at its
		// current position.
		convertView.setOnClickListener(new LuckyHistoryClickListener(this, position));
		return convertView;
	}
}
