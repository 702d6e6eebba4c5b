/*
 * Binds a list of CommunityPost objects to rows that each show an image and a dated title. The
 * constructor builds a private Volley request queue and an ImageLoader backed by a BitmapCache.
 * getView reuses recycled rows through ActivityHolder and requests the image from a fixed base URL
 * plus the post's image path. It writes the post's add time as a bracketed date before the title.
 * Items are cast to CommunityPost on every access, so any other element type throws
 * ClassCastException when its row is bound.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.CommunityPost;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Adapter over CommunityPost objects. Each row shows an image and one line of dated text.
 */
public final class ActivityAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each element must be a CommunityPost. A null list shows zero rows through getCount, but
	 * getItem then throws.
	 */
	private ArrayList items;
	
	private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * Overwritten on every bind, so it holds only the latest listener; each image request keeps
     * its own reference.
     */
    private ImageListener imageListener;
    
	public ActivityAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		requestQueue = Volley.newRequestQueue(context);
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
		// The id is just the position, so it does not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityHolder holder = null;
		// Only a fresh row is inflated and its views looked up; a recycled row brings its
		// ActivityHolder back through the tag, which skips findViewById.
		if(convertView == null){
			holder = new ActivityHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.huodong_listview_tem, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		}else{
			holder = (ActivityHolder) convertView.getTag();
		}
		String url = "http://www.portal.example/bms/"+((CommunityPost)(items.get(position))).getImage();
		String url2 = null;
		try {
			url2 = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The decoded URL is kept as the view's tag; it stays null if the catch branch runs.
		holder.iconView.setTag(url2);
		
		
		// The platform rotate icon shows until the bitmap arrives, and error2 shows if the request
		// fails.
		imageListener = ImageLoader.getImageListener(holder.iconView, android.R.drawable.ic_menu_rotate, R.drawable.error2);
        imageLoader.get("http://www.portal.example/bms/"+((CommunityPost)(items.get(position))).getImage(), imageListener);
		
		// The add time must be whole seconds. For example, 1500000000 becomes 1500000000000 ms.
		// A null or non-digit value makes Long.parseLong throw.
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// 秒级时间戳补齐为毫秒
		calendar.setTimeInMillis(Long.parseLong(((CommunityPost)(items.get(position))).getAddTime()+"" +"000"));
		Date dt3 = calendar.getTime();
		// Formatted in the device's default time zone, not through the Calendar's Locale.CHINA, so
		// a time near midnight can fall on a different day in another zone.
		String time2 = new SimpleDateFormat("yyyy-MM-dd").format(dt3);
		
		// The text reads as the bracketed date followed directly by the title.
		holder.contentView.setText("【" + time2+"】" + ((CommunityPost)(items.get(position))).getTitle());
		return convertView;
	}
}
