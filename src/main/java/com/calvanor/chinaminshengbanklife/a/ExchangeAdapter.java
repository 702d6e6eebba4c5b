/*
 * Lists ExchangeGift rewards, each with a name, a points price, a stock count, an image and an
 * exchange button. Rows are recycled through ExchangeHolder, and on fresh rows the image is sized
 * from AppConfig.screenWidth. Each bind attaches new click listeners to both the button and the
 * whole row. Each listener holds this adapter and the row's position, and both lead to the same
 * exchange screen.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ExchangeGift;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 积分兑换适配器
 */
public final class ExchangeAdapter extends BaseAdapter {
	/**
	 * These fields are package-visible because both click listeners read activity and items
	 * through the adapter.
	 */
	Activity activity;
	ArrayList items;
	
	private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private ImageListener imageListener;
	
	/**
	 * Items must be ExchangeGift objects. The activity is used for inflation and by the listeners.
	 */
	public ExchangeAdapter(Activity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		requestQueue = Volley.newRequestQueue(activity);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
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

		ExchangeHolder holder = null;
		if(convertView == null){
			holder = new ExchangeHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.items_jfdh, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_ico);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.stockView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.exchangeButton = (Button) convertView.findViewById(R.id.btn_ref);
			// Skipped while the screen width is still 0. The width is half the screen and the
			// height keeps a 16:9 ratio with integer division: a 1080 px screen gives 540 by
			// 540*9/16 = 303. Only fresh rows are sized, and recycled rows keep the size.
			if(AppConfig.screenWidth!=0){
				RelativeLayout.LayoutParams pargo=new RelativeLayout.LayoutParams(AppConfig.screenWidth/2,(AppConfig.screenWidth/2)*9/16);
				holder.iconView.setLayoutParams(pargo);
			}
			convertView.setTag(holder);
		}else{
			holder = (ExchangeHolder) convertView.getTag();
		}
		//兑换按钮点击监听
		holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this,position));
		holder.nameView.setText(((ExchangeGift) items.get(position)).getName());
		holder.priceView.setText("福豆："+((ExchangeGift) items.get(position)).getPoints());
		holder.stockView.setText("库存："+((ExchangeGift) items.get(position)).getStock());
	
		String url = "http://www.portal.example/bms/"+((ExchangeGift)(items.get(position))).getImage();
		String url2 = null;
		try {
			url2 = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		holder.iconView.setTag(url2);
        // R.anim.loading_pic is passed as the default image resource shown while loading;
        // morenicon shows on failure.
        imageListener = ImageLoader.getImageListener(holder.iconView, R.anim.loading_pic, R.drawable.morenicon);
        imageLoader.get("http://www.portal.example/bms/"+((ExchangeGift)(items.get(position))).getImage(), imageListener);
		//整条listview的点击监听
        convertView.setOnClickListener(new ExchangeItemClickListener(this, position));
        return convertView;
	}

}
