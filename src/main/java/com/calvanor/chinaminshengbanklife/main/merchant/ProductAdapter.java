/*
 * Binds product items, HashMaps with price, product_name and photo keys, to rows of the merchant
 * row layout. The content line is hidden and the address field shows the price instead. Each bind
 * attaches a fresh ProductClickListener holding the row index. The photo is loaded through the
 * activity's shared Volley ImageLoader.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

final class ProductAdapter extends BaseAdapter {
	final TianTianGuoYuanListActivity activity;
	ArrayList items;

	public ProductAdapter(
			TianTianGuoYuanListActivity tiantianguoyuanlistactivity, ArrayList al) {
		this.activity = tiantianguoyuanlistactivity;
		items = al;

	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View oldView, ViewGroup parent) {
		View view = oldView;
		TehuiViewHolder holder;
		String url = null;
		if (oldView == null) {
			holder = new TehuiViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.item_cmbcodds,
					null);
			view.setLayoutParams(new AbsListView.LayoutParams(AppConfig.screenWidth,
					AppConfig.screenWidth / 3));
			holder.iconView = (ImageView) view.findViewById(R.id.iv_ico);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			// Hidden once when the row is created. Reused rows keep it hidden, so getView need not
			// hide it again.
			holder.contentView.setVisibility(View.GONE);
			holder.priceView = (TextView) view.findViewById(R.id.tv_add);
			view.setTag(holder);
		} else {
			holder = (TehuiViewHolder) view.getTag();
		}

		// The decoded photo URL only goes into the icon's tag. If decoding throws, the tag is
		// null.
		url = (String) ((HashMap) items.get(i)).get("photo");
		try {
			url = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url = null;
		}

		holder.iconView.setTag(url);

		activity.imageListener = ImageLoader.getImageListener(holder.iconView,
				android.R.drawable.ic_menu_rotate, R.drawable.error2);
		activity.imageLoader.get((String) ((HashMap) items.get(i)).get("photo"),
				activity.imageListener);

		holder.nameView.setText((CharSequence) ((HashMap) items.get(i))
				.get("product_name"));
		// Example: price "12.5" shows as 价格：12.5元. A missing price key shows "null" in its place.
		holder.priceView.setText("价格："
				+ ((HashMap) items.get(i)).get("price") + "元");

		// The listener is replaced on every bind, so a tap on a reused row refers to the current
		// index i.
		view.setOnClickListener(new ProductClickListener(this, i));

		return view;
	}

}
