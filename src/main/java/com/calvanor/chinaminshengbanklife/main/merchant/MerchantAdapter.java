/*
 * Binds CmbcOddsActivity2's merchant results to list rows, each one third of the screen width
 * tall. A row is inflated once and then reused through the ViewHolder in its tag. Because a reused
 * row still shows the previous merchant, getView rebinds every field on every call. Images are
 * requested through the activity's shared Volley ImageLoader.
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
import com.calvanor.chinaminshengbanklife.Tool.ItemCache;
import com.calvanor.chinaminshengbanklife.model.MerchantShop;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Merchant rows built from MerchantShop items. Their getters feed the name, phone, address, distance
 * and image path.
 */
final class MerchantAdapter extends BaseAdapter {
	final CmbcOddsActivity2 activity;
	ArrayList items;
	final ItemCache cache = new ItemCache();

	public MerchantAdapter(CmbcOddsActivity2 cmbcoddsactivity2, ArrayList al) {
		this.activity = cmbcoddsactivity2;
		items = al;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View oldView, ViewGroup parent) {
		View view = oldView;
		ViewHolder holder;
		if (oldView == null) {
			holder = new ViewHolder(this);
			view = LayoutInflater.from(activity).inflate(R.layout.item_cmbcodds,
					null);
			view.setLayoutParams(new AbsListView.LayoutParams(AppConfig.screenWidth,
					AppConfig.screenWidth / 3));
			holder.iconView = (ImageView) view.findViewById(R.id.iv_ico);
			// Placeholder for a new row. The same drawable is passed below as the loading image.
			holder.iconView.setImageResource(android.R.drawable.ic_menu_rotate);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.contentView = (TextView) view.findViewById(R.id.tv_content);
			holder.addressView = (TextView) view.findViewById(R.id.tv_add);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		activity.getResources().openRawResource(R.drawable.error2);
		String url = null;
		// The image path is appended to a fixed host and URL-decoded. The decoded form only goes
		// into the icon's tag, while the loader below receives the undecoded string.
		String rawUrl = "http://www.images-host.example/bms/"
				+ ((MerchantShop) items.get(i)).getImage();
		try {
			url = URLDecoder.decode(rawUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		holder.iconView.setTag(url);
		holder.nameView.setText(((MerchantShop) items.get(i)).getName());

		holder.contentView.setText(((MerchantShop) items.get(i))
				.getType()
				+ "   电话:"
				+ ((MerchantShop) items.get(i))
				.getTel());
		// distance comes in metres, shown in km
		Float distance = Float
				.valueOf(((MerchantShop) items.get(i)).getDistance())
				/ 1000;
		// Float.valueOf throws NumberFormatException on a non-numeric distance. A zero distance
		// shows only the address.
		if (distance == 0) {
			holder.addressView.setText("地址："
					+ ((MerchantShop) items.get(i)).getAddress());
		} else {
			// keep at most two decimals
			String distanceS = distance.toString().substring(0,
					Math.min(distance.toString().indexOf(".") + 3,
							distance.toString().length()));
			// Example: distance 1234 metres gives 1.234, and indexOf(".")+3 is 4, so "1.23" is
			// shown. Digits are cut, not rounded, so 1239 also shows 1.23. For 500 the string
			// "0.5" is shorter than 4 characters, so Math.min keeps it whole.
			holder.addressView.setText("距离：" + distanceS + "km  地址："
					+ ((MerchantShop) items.get(i)).getAddress());
		}

		holder.iconView.setTag(url);

		// A listener is made for this row's ImageView and stored on the activity before get().
		// Volley shows ic_menu_rotate while loading and error2 on failure.
		activity.imageListener = ImageLoader.getImageListener(holder.iconView,
				android.R.drawable.ic_menu_rotate, R.drawable.error2);
		activity.imageLoader.get(
				"http://www.images-host.example/bms/"
						+ ((MerchantShop) items.get(i)).getImage(),
				activity.imageListener);

		return view;
	}
}
