/*
 * Shows a paged list of integral exchange records that loads more when pulled from the end.
 * onCreate sets the page counter statusFlag to 1, registers JiFengDuiHuanRefreshListener and calls
 * loadRecords, which asks for four records per page and hands the reply to
 * JiFengDuiHuanResponseListener. The items list is shared with the ExchangeAdapter.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.a.ExchangeAdapter;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class JiFengDuiHuanActivity extends BaseActivity {
	ExchangeAdapter adapter;
	ArrayList items;
	PullToRefreshListView listView;
	
	final void loadRecords(){
		HashMap<String, String> prams=new HashMap<String, String>();
		prams.put("flow", "integral");
		prams.put("ac", "integral_list");
		prams.put("perpage", "4");
		// statusFlag is inherited from BaseActivity and is sent as the page number, so it must
		// hold the wanted page before each call.
		prams.put("page", statusFlag+"");
		
		showLoading();
		ApiCall request=new ApiCall("http://www.portal.example/api/index.php", prams, "112", 10, null, null);
		sendRequest(request, new JiFengDuiHuanResponseListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewactivity);
		initTitleBar(getResources().getString(R.string.jifen_duihuan));
		statusFlag=1;
		listView=(PullToRefreshListView)findViewById(R.id.lv);
		listView.setMode(Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new JiFengDuiHuanRefreshListener(this));
		// items is created before loadRecords and is the same list the adapter wraps below.
		items=new ArrayList();
		loadRecords();
		adapter=new ExchangeAdapter(this, items);
		listView.setAdapter(adapter);
	}

}
