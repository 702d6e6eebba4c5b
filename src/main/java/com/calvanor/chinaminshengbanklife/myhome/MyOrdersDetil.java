/*
 * Shows one paged order list chosen by the type extra. onCreate sets the title for that type, sets
 * up a list that refreshes when pulled from its end, and loads the first page. loadData maps type
 * to a flow and action pair, adds the token, the current page and a page size of 20, and sends the
 * request to OrdersResponseListener. dataList is shared with OrdersAdapter, and the refresh and
 * item-click listeners receive this activity.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单
 */
public class MyOrdersDetil extends BaseActivity{

	PullToRefreshListView listView;
	private OrdersAdapter adapter;
	ArrayList dataList;
	int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myordersdetil);
		// A missing extra gives 0, which matches no branch: no title is set and the request
		// carries no flow or ac.
		type=getIntent().getIntExtra("type", 0);
		if(type==1){
			initTitleBar(getResources().getString(R.string.orders_activity));
		}else if(type==2){
			initTitleBar(getResources().getString(R.string.orders_licai));
		}else if(type==3){
			initTitleBar(getResources().getString(R.string.orders_jinshu));
		}else if(type==4){
			initTitleBar(getResources().getString(R.string.orders_loan));
		}else if(type==5){
			initTitleBar(getResources().getString(R.string.orders_debitcard));
		}else if(type==6){
			initTitleBar(getResources().getString(R.string.orders_kehu));
		}else if(type==7){
			initTitleBar(getResources().getString(R.string.jifen_dhls));
		}
		listView = (PullToRefreshListView) findViewById(R.id.lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		
		// Page numbering starts at 1, so the first loadData call requests page 1.
		statusFlag = 1;
    	// The adapter is handed this same list, so rows added to dataList appear after
    	// notifyDataSetChanged.
    	dataList = new ArrayList();
    	adapter = new OrdersAdapter(this, dataList);
    	listView.setAdapter(adapter);
    	listView.setOnRefreshListener(new OrdersLoadMoreListener(this));
    	listView.setOnItemClickListener(new OrdersItemClickListener(this));
		loadData();
	}
	
	final void loadData() {

		HashMap<String, String> params;
		params = new HashMap<String, String>();
		if(type==1){
			params.put("flow", "order");
			params.put("ac", "activity_yy");
		}else if(type==2){
			params.put("flow", "order");
			params.put("ac", "fanancial_yy");
		}else if(type==3){
			params.put("flow", "order");
			params.put("ac", "metal_yy");
		}else if(type==4){
			params.put("flow", "order");
			params.put("ac", "daik_yy");
		}else if(type==5){
			params.put("flow", "order");
			params.put("ac", "debit_card_yy");
		}else if(type==6){
			params.put("flow", "order");
			params.put("ac", "fanancial_managers_yy");
		}else if(type==7){
			params.put("flow", "userother");
			params.put("ac", "dh_list");
		}
		params.put("token", AppConfig.token);
		// statusFlag is sent as text, e.g. 1 becomes "1"; each request asks for up to 20 rows.
		params.put("page", statusFlag+"");
		params.put("perpage", "20");
		this.showLoading();
		OrdersResponseListener responseListener = new OrdersResponseListener(this);
		this.sendRequest(new ApiCall(
				"https://www.portal.example/api/index.php",
				params, "112", 10, null, null),
				responseListener);
		
		
	}
}
