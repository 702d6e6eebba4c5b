/*
 * Shows each order as one multi-line block of text. It reads the string fields ("name", "phone",
 * "code", "status", "addtime") that OrdersResponseListener stores in each HashMap row, and picks
 * the labels from the activity's type. The listener builds a new adapter over the activity's
 * shared row list after every response.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

final class OrdersAdapter extends BaseAdapter
{	
    //context indicate which activity using the adapter
	private final MyOrdersDetil activity;
	
	//rows, each a HashMap of display fields
	private ArrayList items;
	
	
	//constructor
	public OrdersAdapter(MyOrdersDetil activity, ArrayList items)
	{   super();

		this.activity = activity;
		this.items=items;	
		
	}
    //return number of subject
	@Override
	public final int getCount()
	{
		
		// A null list counts as empty, so the list view draws no rows instead of failing.
		return  (items == null) ? 0: items.size();
	}
	
	@Override
	public final Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public final long getItemId(int position)
	{		
		return 0;
	}    
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	
	  {
	    View view = LayoutInflater.from(activity).inflate(R.layout.items_group_myordersexlist, null);
	    TextView tv_name = ((TextView)view.findViewById(R.id.tv_name));
	    
	    Calendar ca=Calendar.getInstance(Locale.CHINA);
		// "addtime" holds seconds, and appending "000" as text turns it into milliseconds: "12"
		// becomes 12000, twelve seconds past the epoch. The time zone is the device default; the
		// locale does not set it.
		ca.setTimeInMillis(Long.parseLong(((HashMap<String,String>)items.get(position)).get("addtime")+"000"));
	    // Types 1, 5 and 7 get their own labels, and every other type falls to the last branch.
	    // For type 5 the "phone" value is the person's name, because the listener stores the
	    // item's "name" field under that key.
	    if(activity.type==1){
	    	tv_name.setText("预约活动："+((HashMap<String,String>)items.get(position)).get("name")+"\n预  约  人："+((HashMap<String,String>)items.get(position)).get("phone")+"\n处理状态："+
					((HashMap<String,String>)items.get(position)).get("status")+"\n添加时间："+new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime()));
	    }else if(activity.type==5){
	    	tv_name.setText("预约卡名："+((HashMap<String,String>)items.get(position)).get("name")+"\n预  约  人："+((HashMap<String,String>)items.get(position)).get("phone")+"\n处理状态："+
					((HashMap<String,String>)items.get(position)).get("status")+"\n添加时间："+new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime()));
	    }else if(activity.type==7){
	    	tv_name.setText("兑换产品："+((HashMap<String,String>)items.get(position)).get("name")+"\n兑换用户："+((HashMap<String,String>)items.get(position)).get("phone")+
	    			"\n兑  换  码："+((HashMap<String,String>)items.get(position)).get("code")+"\n处理状态："+
					((HashMap<String,String>)items.get(position)).get("status")+"\n兑换时间："+new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime()));
	    
	    }else{
	    	tv_name.setText("预  约  人："+((HashMap<String,String>)items.get(position)).get("name")+"\n联系电话："+((HashMap<String,String>)items.get(position)).get("phone")+"\n处理状态："+
					((HashMap<String,String>)items.get(position)).get("status")+"\n添加时间："+new SimpleDateFormat("yyyy-MM-dd").format(ca.getTime()));
	    }
	    
	    
	    return view;
	  }
}
