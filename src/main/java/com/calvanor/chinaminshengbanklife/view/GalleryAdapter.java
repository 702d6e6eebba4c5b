/*
 * Feeds banner images to the ad gallery and presents its item list as one very long repeating
 * sequence. Positions are reduced modulo the real item count to pick a banner. Each view's image
 * is requested through the gallery's shared Volley ImageLoader. A listener shows the fallback
 * drawable while loading and on error.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.BannerAd;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 轮播图 Gallery 数据加载器
 * 
 */
final class GalleryAdapter extends BaseAdapter {
	final AdGallery gallery;

	GalleryAdapter(AdGallery gallery) {
		this.gallery = gallery;

	}

	@Override
	public final int getCount() {
		// Returns the largest multiple of the item count that does not exceed Integer.MAX_VALUE,
		// so the list looks endless and never overflows. For example, 3 items give 3 * 715827882 =
		// 2147483646. The item list must not be empty, because the division uses its size.
		return this.gallery.items.size() * (Integer.MAX_VALUE / this.gallery.items.size());
	}

	@Override
	public final Object getItem(final int position) {
		// Always null; callers get banner data from gallery.items by position modulo size.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder; // 减少findViewById的次数
		if (convertView == null) {
			convertView = LayoutInflater.from(this.gallery.context).inflate(R.layout.adgallery_image, null);
			convertView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.WRAP_CONTENT));
			holder = new ViewHolder(this.gallery);
			holder.imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Maps the virtual position to a real banner; for example, position 7 with 3 items uses
		// item 1.
		String url = "http://images.example/bms/"+((BannerAd) this.gallery.items.get(position % this.gallery.items.size())).getImage();
		try {
			// The decoded URL is only stored as the ImageView tag; the load request below builds
			// the undecoded string again.
			url = URLDecoder.decode(url,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			url = null;
		}
		holder.imageView.setTag(url);
		// The listener is stored in a single gallery field and replaced on every getView call;
		// each request uses the listener created for its own ImageView.
		this.gallery.imageListener = ImageLoader.getImageListener(holder.imageView, R.drawable.error2, R.drawable.error2);
		this.gallery.imageLoader.get("http://images.example/bms/"+((BannerAd) this.gallery.items.get(position % this.gallery.items.size())).getImage(), this.gallery.imageListener);
		return convertView;
	}
}
