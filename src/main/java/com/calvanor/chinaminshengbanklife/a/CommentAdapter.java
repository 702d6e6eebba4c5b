/*
 * Binds Comment objects to rows that show a round avatar, a user name, a full timestamp and the
 * comment text. Like the other list adapters, it creates its own Volley queue and bitmap cache and
 * recycles rows through CommentHolder. Each avatar is requested from a fixed base URL plus the
 * comment's big-avatar path, and morenicon shows both while loading and on failure.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.Comment;
import com.calvanor.chinaminshengbanklife.view.CircularImage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 评论列表适配器
 */
public final class CommentAdapter extends BaseAdapter {
	
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private ImageListener imageListener;
	Context context;
	private ArrayList items;
	
	/**
	 * Each adapter builds its own Volley request queue and bitmap cache from the given context.
	 * Items must be Comment objects.
	 */
	public CommentAdapter(Context context, ArrayList items) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder = null;
		// Only a fresh row is inflated and has its views looked up; recycled rows bring their
		// CommentHolder back in the tag.
		if(convertView == null){
			holder = new CommentHolder();
			convertView = LayoutInflater.from(context).inflate(
					com.calvanor.chinaminshengbanklife.R.layout.comment_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_stime);
			holder.contentView =(TextView)convertView.findViewById(R.id.tv_content);
			holder.iconView = (CircularImage) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		}else{
			holder = (CommentHolder) convertView.getTag();
		}
		String url = "http://i.portal.example/"+((Comment)(items.get(position))).getAvatarBig();
		String url2 = null;
		try {
			url2 = URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The decoded avatar URL is kept as the tag; it stays null if the catch branch runs.
		holder.iconView.setTag(url2);
		holder.nameView.setText(((Comment)(items.get(position))).getUserName());
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// The add time must be whole seconds. For example, 1500000000 becomes 1500000000000 ms. A null
		// or non-digit value makes Long.parseLong throw.
		Log.i("time", ((Comment)(items.get(position))).getAddTime()+"" +"000");
		// 秒级时间戳补齐为毫秒
		calendar.setTimeInMillis(Long.parseLong(((Comment)(items.get(position))).getAddTime()+"" +"000"));
		Date dt2 = calendar.getTime();
		// Uses 24-hour HH with seconds, in the device's default time zone and locale.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dt2);
		holder.timeView.setText(time);
		holder.contentView.setText(((Comment)(items.get(position))).getContent());
		// The placeholder and the error image are both morenicon, so a failed avatar looks the
		// same as one that is still loading.
		imageListener = ImageLoader.getImageListener(holder.iconView, R.drawable.morenicon, R.drawable.morenicon);
        // The ImageLoader first checks its BitmapCache, so a repeated avatar path can be served
        // without a network request.
        imageLoader.get("http://i.portal.example/"+((Comment)(items.get(position))).getAvatarBig(), imageListener);
		return convertView;
	}

}
