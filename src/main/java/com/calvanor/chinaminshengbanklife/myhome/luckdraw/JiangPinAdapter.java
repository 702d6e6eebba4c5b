/*
 * List adapter that shows one tile per prize, each row built from a HashMap holding an "image"
 * path and a "name". getView inflates a row only when no recycled view is given, and keeps the
 * row's icon and label in a ViewHolder stored as the view's tag. On every call it rebinds the name
 * and asks the activity's shared Volley ImageLoader for the picture.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 中奖奖品
 */

final class JiangPinAdapter extends BaseAdapter {
	final JiangPinZhangShi activity;
	private ArrayList list;

	/**
	 * 奖品弹窗的适配器
	 */
	public JiangPinAdapter(JiangPinZhangShi activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	public final int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return this.list == null ? 0 : this.list.size(); 
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder = null;
		if (contentView == null) {
			holder = new ViewHolder(this);
			contentView = LinearLayout.inflate(activity, R.layout.items_jiangpin, null);
			holder.icon = (ImageView) contentView.findViewById(R.id.iv_ico);
			holder.name = (TextView) contentView.findViewById(R.id.tv_name);
			// The icon fills the row width and is a third of the screen width high; with
			// screenWidth 1080 that is 360 px.
			RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppConfig.screenWidth / 3);
			holder.icon.setLayoutParams(layoutparams);
			// Alpha 50 of 255 puts a grey about one fifth opaque behind the label.
			holder.name.setBackgroundColor(Color.argb(50, 100, 100, 100)); // 说明文字框的背景半透明
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		String url = "http://www.app-server.example/bms/" + ((HashMap) this.list.get(position)).get("image");
		String tagurl = null;
		try {
			tagurl = URLDecoder.decode(url, "utf-8"); // 解码
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The tag holds the decoded address, or null if decoding failed, while the load below is
		// given the raw address.
		holder.icon.setTag(tagurl);
		holder.name.setText((CharSequence) ((HashMap) this.list.get(position)).get("name"));
		// Each call replaces the activity's imageListener field, so that field refers only to the
		// row bound last.
		activity.imageListener = ImageLoader.getImageListener(holder.icon, R.anim.loading_pic, R.drawable.error2);
		activity.imageLoader.get("http://www.app-server.example/bms/" + ((HashMap) this.list.get(position)).get("image"), activity.imageListener);
		return contentView;
	}

}
