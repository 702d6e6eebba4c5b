/*
 * Binds a list of CustomerManager items to row views, using either a list or a grid row layout and
 * reusing rows through ViewHolder tags. Each row shows the item's name and job and loads its image
 * through the fragment's Volley ImageLoader. Tapping the row or its button opens KeHuOrderActivity
 * with that item.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.CustomerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

final class KeHuListAdapter extends BaseAdapter {
    final KeHuListFragment fragment;
    ArrayList items;
    /**
     * 1 selects the list row layout; any other value selects the grid layout.
     */
    private int layoutType;

    public KeHuListAdapter(KeHuListFragment fragment, int layoutType, ArrayList items) {
        this.fragment = fragment;
        this.layoutType =  layoutType;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null; the click listeners set in getView read the items directly by position
        // instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. The holder is stored as the
        // view's tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder(this);
            if (layoutType == 1){
                convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.items_kehulist, null);
            }else{
                convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.items_kehugridlist, null);
            }
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_ico);
            holder.title = (TextView) convertView.findViewById(R.id.tv_content);
            holder.button = (Button) convertView.findViewById(R.id.btn_order);
            // 将前面定义的类中的变量和布局文件中的控件关联起来，并将 view 和 holder绑定
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item's image path is appended to a fixed base URL, and the decoded form of that URL
        // becomes the icon's tag below.
        String imgUrl = "http://www.service.example/bms/"+((CustomerManager)items.get(position)).getImage();
        // 设置URLDecoder字符串转换格式
        String urlString = null;
        try {
            urlString = URLDecoder.decode(imgUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 通过tag来防止图片错位
        holder.icon.setTag(urlString);
        // A new listener bound to this row's icon is created on every bind and kept on the
        // fragment; the default drawable shows while loading and on error.
        fragment.imageListener = ImageLoader.getImageListener(holder.icon,
                R.drawable.morenicon, R.drawable.morenicon);
        fragment.imageLoader.get("http://www.service.example/bms/"+(((CustomerManager)items.get(position)).getImage()), fragment.imageListener);
        holder.title.setText("姓名："+((CustomerManager)items.get(position)).getName()+"\n"+
                "现任岗位："+((CustomerManager)items.get(position)).getJob());
        // Listeners are recreated on every bind because a recycled row would otherwise keep the
        // position of the item it showed before.
        convertView.setOnClickListener(new OrderItemClickListener(this, position));
        holder.button.setOnClickListener(new OrderButtonClickListener(this, position));
        return convertView;
    }
}
