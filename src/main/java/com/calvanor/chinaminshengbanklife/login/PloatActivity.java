/*
 * Sets up a screen with a grid, a list and an area label, attaches CityToggleClickListener and
 * CityItemClickListener, then posts one request for communities in a fixed area, asking for a
 * single page of up to 1000 entries. The reply goes to StationListResponseListener, which is given
 * this activity. The areas and selectedArea fields are package-private and are not set in this
 * file.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PloatActivity extends BaseActivity {
	
	private LinearLayout screenLayout;
	GridView gridView;
	TextView areaView;
	ListView listView;
	ArrayList areas;
	String selectedArea;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ploat);
		initTitleBar(getResources().getString(R.string.changeplot));
		screenLayout = (LinearLayout) findViewById(R.id.ll_screen);
		gridView = (GridView) findViewById(R.id.gv);
		areaView = (TextView) findViewById(R.id.tv_area);
		listView = (ListView) findViewById(R.id.lv);
		
		screenLayout.setOnClickListener(new CityToggleClickListener( this));
		gridView.setOnItemClickListener(new CityItemClickListener( this));
		
		
		// The loading indicator is shown before sending, and nothing in this method hides it.
		showLoading();	
		HashMap param = new HashMap();
		param.put("flow", "villageacitvity");
		param.put("ac", "area_community");
		param.put("city_id", "1");
		param.put("area_name", "徐汇区");
		param.put("search", "");
		param.put("cur_page", "1");
		param.put("perpage", "1000");
		sendPostRequest("http://www.community.example/api/index.php", param,new  StationListResponseListener(this));
		
	}
}
