package com.calvanor.chinaminshengbanklife.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds communityList rows to list items, showing each row's summary as the title and its address
 * as the subtitle, and reuses inflated views through a CommunityViewHolder kept in the view's tag.
 */
final class CommunityAdapter extends BaseAdapter {
	final CommunityActivity activity;
	ArrayList items;



	public CommunityAdapter(CommunityActivity activity, ArrayList list) {
		super();
		this.activity = activity;
		this.items = list;
	}
	
	public final int getCount() {
		// A null list is reported as empty instead of throwing.
		return items == null ? 0 : items.size();
	}


	public final Object getItem(int position) {
		return null;
	}



	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		CommunityViewHolder holder;
		// A view is inflated only when there is none to recycle; otherwise the holder in its tag
		// supplies both text views without another lookup.
		if (convertView == null) {
			holder = new CommunityViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.items_community, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.subtitleView=(TextView) convertView.findViewById(R.id.tv_subtitle);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText((String)((HashMap)items.get(position)).get("summary"));
		holder.subtitleView.setText((String)((HashMap)items.get(position)).get("address"));
		// A new click listener is attached on every bind because a recycled view may last have
		// shown another position.
		holder.nameView.setOnClickListener(new CommunityItemClickListener(this, position));
	
	
		return convertView;
	}


}
