/*
 * Lists community notices, activities or mien posts, chosen by the "type" extra from 1 to 3. The
 * title also shows the selected area. loadList requests one page, numbered by statusFlag, and
 * HuoDongListResponseListener receives the reply. Pulling past the end runs
 * HuoDongLoadMoreListener, and tapping a row runs HuoDongItemClickListener. The filter strip
 * offers "all" or picking an area through PloatActivity with request code 17. A chosen area is
 * stored in AppConfig, so the title and later requests on other screens see it too.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.a.ActivityAdapter;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.login.PloatActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class HuoDonglistActivity2 extends BaseActivity implements
		View.OnClickListener {
	
	protected int type;
	protected String title;
	protected boolean hasMore = true;
	protected PullToRefreshListView listView;
	protected ArrayList items;
	protected TextView headerTitleView;
	protected ImageView screenButton;
	protected TextView allButton, chooseButton;
	protected LinearLayout searchLayout;
	protected ActivityAdapter adapter;

	
	/**
	 * It sends the request without showing the loading indicator, so each caller calls showLoading
	 * first. A type outside 1 to 3 sends only cur_page.
	 */
	protected final void loadList() {
		HashMap params = new HashMap();
		if(type == 1) {
			params.put("flow", "villagenotice");
			params.put("ac", "village_notice_list");
		} else if(type == 2) {
			params.put("flow", "villageacitvity");
			params.put("ac", "village_acitvity_list");
		} else if(type == 3) {
			params.put("flow", "villagemien");
			params.put("ac", "village_mien_list");
		}
        params.put("cur_page", statusFlag+"");
		// The tag "list" separates these replies from the "alist" reply of the "all" filter, which
		// goes to the same listener.
		sendRequest(new ApiCall("http://www.community.example/api/index.php", params,"list" ,10, null, null),responseListener);
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
    	super.onActivityResult(requestCode, resultCode, intent);
        // 17 is the PloatActivity request code from the area picker.
        if(requestCode == 17) {
        	if(resultCode == RESULT_OK) {
        		Bundle bundle = intent.getExtras();
				headerTitleView.setText(title+"("
						+ bundle.getString("name") + ")");
				// The area is saved in global AppConfig fields, so it stays in effect after this
				// screen closes. onCreate reads it to build the title.
				AppConfig.areaName = bundle.getString("name");
				AppConfig.areaId = bundle.getString("id");
				showLoading();
				// A new list and page 1 start the chosen area's results from the top.
				items = new ArrayList();
				statusFlag = 1;
	        	loadList();
        	} else {
        		Toast.makeText(this, "您还没有选择小区", Toast.LENGTH_SHORT).show();
        	}
        }
    }
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.iv_screen:
			// The screen button only toggles the filter strip open and closed.
			if (searchLayout.getVisibility() == View.VISIBLE) {
				searchLayout.setVisibility(View.GONE);
			} else {
				searchLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_all:
			searchLayout.setVisibility(View.GONE);
			// A single space is the "no area" value that onCreate checks for.
			AppConfig.areaName = " ";
			AppConfig.areaId = " ";
			statusFlag = 1;
			showLoading();
			HashMap params = new HashMap();
			if(type == 1) {
				params.put("flow", "villagenotice");
				params.put("ac", "village_notice_list");
			} else if(type == 2) {
				params.put("flow", "villageacitvity");
				params.put("ac", "village_acitvity_list");
			} else if(type == 3) {
				params.put("flow", "villagemien");
				params.put("ac", "village_mien_list");
			}
	        params.put("cur_page", statusFlag+"");
			// This sends the same request as loadList but tags it "alist". The current items list
			// is not replaced here.
			sendRequest(new ApiCall("http://www.community.example/api/index.php", params,"alist" ,10, null, null),responseListener);
			headerTitleView.setText(title+"(全部)");
			break;
		case R.id.tv_chose:
			searchLayout.setVisibility(View.GONE);
			Intent intent = new Intent(HuoDonglistActivity2.this,
					PloatActivity.class);
			startActivityForResult(intent, 17);
			break;
		default:
			break;
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.huodonglistactivity2);
        title = this.getIntent().getStringExtra("titlename");
    	// Title priority: a chosen area name comes first. Otherwise "全部" is shown when communityId
    	// is the single-space value. Otherwise the myli string is shown.
    	if(!AppConfig.areaName.equals(" ")) {
    		initTitleBar(title+"(" + AppConfig.areaName +")");
    	} else {
    		if(AppConfig.communityId.equals(" ")) {
    			initTitleBar(title+"(全部)");
    		} else {
    			initTitleBar(title+"("+getResources().getString(R.string.myli)+")");
    		}
    	}
		// Defaults to 0 when absent. loadList then sends no flow or ac.
		this.type = this.getIntent().getIntExtra("type", 0);
		this.statusFlag = 1;
		this.headerTitleView = (TextView) findViewById(R.id.tv_title);
		
		this.chooseButton = (TextView) findViewById(R.id.tv_chose);
		this.allButton = (TextView) findViewById(R.id.tv_all);
		this.screenButton = (ImageView) findViewById(R.id.iv_screen);
		this.searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		this.screenButton.setOnClickListener(this);
		this.allButton.setOnClickListener(this);
		this.chooseButton.setOnClickListener(this);
		
		this.listView = (PullToRefreshListView) findViewById(R.id.lv);
        // PULL_FROM_END only allows pulling at the bottom, so the refresh listener acts as a
        // load-more trigger.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new HuoDongLoadMoreListener(this));
        listView.setOnItemClickListener(new HuoDongItemClickListener(this));
        items = new ArrayList();
        adapter = new ActivityAdapter(this, items);
        // The first page loads as soon as the screen is built.
        showLoading();
        loadList();
	}
	
	/**
	 * Initialized during construction, so sendRequest already has it when onCreate calls loadList.
	 */
	private Response.Listener responseListener = new HuoDongListResponseListener(this);

}
