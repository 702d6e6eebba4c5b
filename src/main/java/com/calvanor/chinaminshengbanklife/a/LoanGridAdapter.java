/*
 * Fills one category's grid with LoanProduct cells, each an image and a title. Image requests go
 * through the shared ImageLoader of the BaseActivity context. Every bound cell gets a
 * LoanItemClickListener that carries its product and opens the product detail screen.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Grid adapter over LoanProduct objects. It is created once per category row by LoanCategoryAdapter
 * and loads its images with the loader of its context, a BaseActivity.
 */
public final class LoanGridAdapter extends BaseAdapter {
	Context context;
	private ArrayList items;
	private ImageLoader imageLoader;
	/**
	 * Holds only the latest listener; each request keeps its own.
	 */
	private ImageListener imageListener;
	
	public LoanGridAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		imageLoader = ((BaseActivity) context).imageLoader;
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null here and zero from getCount.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanGridHolder holder = null;
		if(convertView == null){
			holder = new LoanGridHolder();
			// Inflated without a parent, so the XML root's layout params are ignored.
			convertView = LayoutInflater.from(context).inflate(R.layout.items_loan_gv, null, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_prod);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_prod);
			convertView.setTag(holder);
		}else{
			holder = (LoanGridHolder) convertView.getTag();
		}
		if(items != null){
			// Throws ClassCastException when the group holds any other type.
			LoanProduct item = (LoanProduct) items.get(position);
			if(holder.nameView != null){
				holder.nameView.setText(item.getTitle());
			}
			
			String url = "http://www.portal.example/bms/"+item.getImage();
			
			String url2 = null;
			try {
				url2 = URLDecoder.decode(url, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			holder.iconView.setTag(url2);
			
			if(holder.iconView != null){
				// The loading image shows until the bitmap arrives, and the error image shows if
				// the request fails.
				imageListener = ImageLoader.getImageListener(holder.iconView, R.drawable.loading, R.drawable.error);
		        // A bitmap already in the loader's cache reaches the listener at once.
		        imageLoader.get("http://www.portal.example/bms/"+item.getImage(), imageListener);
			}
			// The listener holds the LoanProduct itself, not its position.
			convertView.setOnClickListener(new LoanItemClickListener(this,item));
		}
		return convertView;
	}

}
