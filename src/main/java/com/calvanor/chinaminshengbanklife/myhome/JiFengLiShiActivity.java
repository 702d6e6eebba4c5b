/*
 * Shows one of two paged histories, chosen by the "type" extra: 1 loads imported points and 2
 * loads lottery records, ten per page each. Both requests go to one shared response listener.
 * statusFlag is the page counter and is reset to 1 on start. JiFengLiShiRefreshListener handles
 * pull-from-end refreshes, and a result with request code 216 and RESULT_OK reloads the lottery
 * history from page one.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class JiFengLiShiActivity extends BaseActivity {
	JiFengLiShiAdapter importAdapter;
	LuckyHistoryAdapter lotteryAdapter;
	PullToRefreshListView listView;
	ArrayList importItems;
	ArrayList lotteryItems;
	/**
	 * One listener instance serves both requests; the fourth ApiCall argument ("lishi" or
	 * "chouji") is what differs between them.
	 */
	private Response.Listener responseListener=new JiFengLiShiResponseListener(this);
	/**
	 * 1 selects import history and 2 selects lottery history; this also decides which adapter and
	 * list are active.
	 */
	int type;
	
	final void loadImportHistory(){
		
		HashMap<String, String> prams=new HashMap<String, String>();
		prams.put("flow", "userother");
		prams.put("ac", "get_import_points");
		prams.put("token", AppConfig.token);
		prams.put("page", statusFlag+"");
		prams.put("perpage", "10");
		
		showLoading();
		ApiCall request=new ApiCall("http://www.portal.example/api/index.php", prams, "lishi", 10, null, null);
		sendRequest(request, responseListener);
	}
	final void loadLotteryHistory(){
		
		HashMap<String, String> prams=new HashMap<String, String>();
		prams.put("flow", "other");
		prams.put("ac", "get_lottery_seq");
		prams.put("token", AppConfig.token);
		prams.put("page", statusFlag+"");
		prams.put("perpage", "10");
		
		showLoading();
		ApiCall request=new ApiCall("http://www.portal.example/api/index.php", prams, "chouji", 10, null, null);
		sendRequest(request, responseListener);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the lottery view reloads. A new list and adapter replace the old ones so earlier
		// rows are dropped, and paging restarts at 1.
		if(requestCode==216 && resultCode==RESULT_OK){
			if(type==2){
				statusFlag=1;
				lotteryItems=new ArrayList();
				lotteryAdapter=new LuckyHistoryAdapter(this, lotteryItems);
				loadLotteryHistory();
				listView.setAdapter(lotteryAdapter);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myordersdetil);
		statusFlag=1;
		// getExtras() is dereferenced directly, so the starting Intent must carry the "type"
		// extra.
		type=getIntent().getExtras().getInt("type");
		listView=(PullToRefreshListView)findViewById(R.id.lv);
		listView.setMode(Mode.PULL_FROM_END);
		// A type other than 1 or 2 sets no title, loads nothing and attaches no adapter.
		if(type==1){
			initTitleBar(getResources().getString(R.string.jifen_lishi));
		}else if(type==2){
			initTitleBar(getResources().getString(R.string.choujls));
		}
		listView.setOnRefreshListener(new JiFengLiShiRefreshListener(this));
		if(type==1){
			importItems=new ArrayList();
			importAdapter=new JiFengLiShiAdapter(this, importItems);
			loadImportHistory();
			listView.setAdapter(importAdapter);
		}else if(type==2){
			lotteryItems=new ArrayList();
			lotteryAdapter=new LuckyHistoryAdapter(this, lotteryItems);
			loadLotteryHistory();
			listView.setAdapter(lotteryAdapter);
		}
		
	}

}
