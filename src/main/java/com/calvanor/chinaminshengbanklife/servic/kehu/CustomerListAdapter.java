/*
 * Feeds a list view of customers. Each entry in items is a HashMap whose "name" and "address"
 * values fill one inflated items_kehumap row. Rows are recycled through a CustomerViewHolder kept
 * as the view's tag, so the two TextViews are looked up only when a row is first inflated. The
 * adapter keeps the list reference it is given rather than copying it.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.util.ArrayList;
import java.util.HashMap;

final class CustomerListAdapter extends BaseAdapter {

	public CustomerListAdapter(KeHuMapFragment owner, ArrayList items){
		super();
		this.owner = owner;
		this.items = items;
	}
	final KeHuMapFragment owner;
	private ArrayList items;
	@Override
	public int getCount() {
		// A null list yields a count of 0, so getView is never asked for a row.
		int rt = 0;
		if(items != null){
			rt = items.size();
		}
		return rt;
	}

	@Override
	public Object getItem(int pos) {
		// Every position returns null here and id 0 below, so callers that need a customer must
		// read it from the list passed in.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View itemView, ViewGroup parent) {
		CustomerViewHolder holder = null;
		if(null == itemView){
			holder = new CustomerViewHolder(this);
			itemView = LayoutInflater.from(owner.activity).inflate(R.layout.items_kehumap, null);
			holder.nameView = (TextView) itemView.findViewById(R.id.tv_name);
			holder.addressView = (TextView) itemView.findViewById(R.id.tv_add);
			itemView.setTag(holder);
		}else{
			holder = (CustomerViewHolder) itemView.getTag();
		}
		
		// Both values are cast to CharSequence, so a map value of any other type, such as a
		// number, throws ClassCastException here.
		holder.nameView.setText((CharSequence) ((HashMap) items.get(pos)).get("name"));
		holder.addressView.setText((CharSequence) ((HashMap) items.get(pos)).get("address"));
		return itemView;
	}

	
}
