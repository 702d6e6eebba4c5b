/*
 * Shows a scrollable list of community records read from a local SQLite table, filtered to a fixed
 * province and city and, when a key is typed, by the summary column. loadCommunities appends pages
 * of up to 20 rows to communityList, the same list object the adapter reads, so callers follow
 * each load with notifyDataSetChanged. The offset field is shared state: the scroll listener
 * raises it by 20 to fetch the next page, and the search watcher resets it to 0 and empties the
 * list before reloading.
 */
package com.calvanor.chinaminshengbanklife.login;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.DatabaseHelper;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityActivity extends BaseActivity {
	

	private SQLiteDatabase database = null;
	/**
	 * Holds one HashMap per row keyed by column name; the adapter keeps a reference to this same
	 * instance, so it is changed in place and never replaced.
	 */
	ArrayList communityList;
	EditText searchEdit;
	
	ListView listView;
	CommunityAdapter adapter;
	private TextView titleView2;
	/**
	 * Row offset used in the LIMIT clause: 0 for the first page, then 20, 40 and so on as more
	 * pages are loaded.
	 */
	int offset = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community);

		titleView2 = (TextView) findViewById(R.id.tv_title);
	
		listView = (ListView) findViewById(R.id.lv);
		searchEdit = (EditText) findViewById(R.id.et_searchKey);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView2.setText("您的小区");
		backButton.setOnClickListener(new CommunityBackClickListener(this));
		
		communityList = new ArrayList();
		// The first page is loaded before the adapter is built, so the list has rows as soon as it
		// is attached.
		loadCommunities("");
		adapter = new CommunityAdapter(CommunityActivity.this, communityList);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new CommunityScrollListener(this));
		listView.setOnTouchListener(new CommunityTouchListener(this));
		searchEdit.addTextChangedListener(new CommunitySearchWatcher(this));
		
		
	}
	

	/**
	 * Runs the query synchronously and appends its rows to communityList without clearing it, then
	 * returns that same list; with offset 40 it reads matching rows 41 to 60.
	 */
	final ArrayList loadCommunities(String searchKey) {
		database = DatabaseHelper.getInstance(CommunityActivity.this)
				.getReadableDatabase();
		String sql = "SELECT  sid,  prov,  city,  district,  name,  summary,  address  FROM CRQModelNewCommunity WHERE 1=1 ";
		// The like clause is added only for a non-empty key, keeping the placeholder count in step
		// with args, which is null when there is no key; LIMIT a,b skips a rows and returns at
		// most b.
		sql +=" AND prov='上海市'"+
		" AND city='上海市' "
		+(searchKey.equals("")?"":" AND summary like ?")
		+" LIMIT "+offset+",20 ";
		// the search key is bound as an argument so quotes in it cannot break the query
		String[] args = searchKey.equals("") ? null : new String[] { "%" + searchKey + "%" };
		Cursor c = database.rawQuery(sql, args);
		// On an empty result the cursor is already after the last row, so the loop body does not
		// run and the list is unchanged.
		c.moveToFirst();
		while (c.isAfterLast() == false) {
			HashMap map = new HashMap();		
			map.put("sid", c.getString(c.getColumnIndex("sid")));
			map.put("prov", c.getString(c.getColumnIndex("prov")));
			map.put("city", c.getString(c.getColumnIndex("city")));
			map.put("district", c.getString(c.getColumnIndex("district")));
			map.put("name", c.getString(c.getColumnIndex("name")));
			map.put("summary", c.getString(c.getColumnIndex("summary")));
			map.put("address", c.getString(c.getColumnIndex("address")));
		
			communityList.add(map);
			c.moveToNext();
		}
		c.close();
		return communityList;
	}


}
