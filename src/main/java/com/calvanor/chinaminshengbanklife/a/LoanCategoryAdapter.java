/*
 * Shows loan products grouped into categories, one row per group. Each row takes its title from
 * the first product's category name. It fills a GridView with a fresh LoanGridAdapter over that
 * group. The context is handed to every grid adapter, so it must be a BaseActivity.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

import java.util.ArrayList;

/**
 * Each category is itself an ArrayList of LoanProduct. A row shows a title and a grid of that group.
 */
public final class LoanCategoryAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList categories;
	
	public LoanCategoryAdapter(ArrayList categories, Context context) {
		this.categories = categories;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole group ArrayList, not a single product, or null when no list was given.
		return categories == null ? null : categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		   
		
		LoanCategoryHolder holder = null;
		if(convertView == null){
			holder = new LoanCategoryHolder();
			// Inflated with no parent, so the root's layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.items_loan, null, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_catename);
			holder.gridView = (GridView) convertView.findViewById(R.id.gv);
			convertView.setTag(holder);
		}else{
			holder = (LoanCategoryHolder) convertView.getTag();
		}
		
		if(categories != null){
			
					// An empty group makes get(0) throw IndexOutOfBoundsException.
					if(holder.nameView != null){
						holder.nameView.setText(((LoanProduct)((ArrayList)categories.get(position)).get(0)).getCateName());//分类名取自该组第一项
					}
        
				if(holder.gridView != null){
					//将二维数组每一项加入适配器
                    ArrayList items =(ArrayList)categories.get(position);
				    // A new grid adapter is made on every bind; all use the activity's one Volley
				    // queue.
				    LoanGridAdapter gAdapter = new LoanGridAdapter(context, items);
					// Setting a new adapter replaces the grid's old one, so a recycled row shows
					// only its current group.
					holder.gridView.setAdapter(gAdapter);
				}
		}
		return convertView;
		
	}

}
