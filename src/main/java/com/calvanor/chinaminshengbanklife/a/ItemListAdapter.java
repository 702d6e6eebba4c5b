/*
 * Lists DebitCardProduct objects, each with a title, an intro line and an image. It has no request
 * queue of its own: it borrows the ImageLoader of the BaseActivity it is built with, so its images
 * share that activity's cache. Rows recycle through ItemListHolder. Each bind wraps Volley's
 * default image listener in a TaggedImageListener tied to the decoded URL.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.DebitCardProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 物品列表适配器
 */
public final class ItemListAdapter extends BaseAdapter {
  private final Map imageCache = new HashMap();
  
	private ArrayList items;
	private Context context;
	private ImageLoader imageLoader;
	private ImageListener imageListener;
	
	/**
	 * Items must be DebitCardProduct objects. Unlike the other adapters, this constructor takes the
	 * list first and the context second, a BaseActivity whose image loader it uses.
	 */
	public ItemListAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
		// The context must be a BaseActivity, or this cast throws ClassCastException; its
		// imageLoader is read once, here.
		imageLoader = ((BaseActivity) context).imageLoader;
	}

    @Override
	public int getCount() {
		// A null list gives an empty adapter.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemListHolder holder = null;
		if(convertView == null){
			holder = new ItemListHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.items_kadetil, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_ico);
			holder.introView = (TextView) convertView.findViewById(R.id.tv_intro);
			// Half the screen wide at a 16:9 ratio: a 720 px screen gives 360 by 202. The layout's
			// own size is kept while the width is still 0.
			if(AppConfig.screenWidth!=0){
			    RelativeLayout.LayoutParams pargo=new RelativeLayout.LayoutParams(AppConfig.screenWidth/2,(AppConfig.screenWidth/2)*9/16);
			    holder.iconView.setLayoutParams(pargo);
			}
			convertView.setTag(holder);
		}else{
			holder = (ItemListHolder) convertView.getTag();
		}
		holder.nameView.setText(((DebitCardProduct)(items.get(position))).getTitle());
		holder.introView.setText(((DebitCardProduct)(items.get(position))).getIntro());
		
		String url = "http://www.portal.example/bms/"+((DebitCardProduct)(items.get(position))).getImage();
		String url2 = null;
		try {
			url2 = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The decoded URL is set as the tag and is also handed to the wrapping listener below.
		holder.iconView.setTag(url2);
        // The loading_pic resource is shown while loading and morenicon on failure, while the row
        // still shows this item.
        imageListener = new TaggedImageListener(holder.iconView, url2,
                ImageLoader.getImageListener(holder.iconView, R.anim.loading_pic, R.drawable.morenicon));
        // When the loader already caches this URL, it calls the listener at once instead of going
        // to the network.
        imageLoader.get("http://www.portal.example/bms/"+((DebitCardProduct)(items.get(position))).getImage(), imageListener);
		
		return convertView;
	}


}
