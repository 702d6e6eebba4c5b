/*
 * Lists merchant offers page by page and lets the user narrow them by category, by area, community
 * or distance, or by keyword. Every request goes through sendRequest with the single shared
 * responseListener, and each ApiCall carries a different tag (cmbcshop, type, area, marealist)
 * that identifies which reply it is. The fields type, search, lng, lat, area and distance hold the
 * current filter, and loadShops reads them on every call. A filter change therefore sets these
 * fields, resets paging and calls loadShops again. onClick switches three panels: panelTwo opens
 * from the search link, and panelThree opens and closes with the category and area lists.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.Community;

import java.util.ArrayList;
import java.util.HashMap;

public class CmbcOddsActivity2 extends BaseActivity implements View.OnClickListener {
	
	// 显示筛选的按钮
	private ImageView screenButton;
	
	// 返回按钮
	private ImageView shBackButton;

	// 搜索按钮
	private ImageView shSearchButton;
	
	// 搜索输入
	private EditText searchInput;

	
	// 筛选布局
	private LinearLayout screenPanel;
	
	/**
	 * panelOne, panelTwo and panelThree are shown and hidden together in onClick. panelTwo is
	 * opened only from ll_she.
	 */
	LinearLayout panelOne;
	
	LinearLayout panelTwo;
	
	LinearLayout panelThree;
	
	// 打开搜索的链接布局
	private LinearLayout sheLayout;
	
	/**
	 * Tab layouts for category and area. The open tab is tinted light grey (240, 240, 240), and
	 * both tabs go back to white when panelThree closes.
	 */
	LinearLayout categoryLayout;
	LinearLayout areaLayout;
	
	TextView categoryLabel;
	TextView areaLabel;
	
	/**
	 * Clicks on these three lists go to FirstLevelClickListener, FilterTypeClickListener and
	 * FilterItemClickListener respectively, all set in onCreate.
	 */
	ListView categoryList;
	ListView areaList;
	ListView subAreaList;
	
	
	PullToRefreshListView pullList;
	MerchantAdapter adapter;
	/**
	 * Backing list of MerchantAdapter. A keyword search replaces both the list and the adapter, so
	 * older results are dropped.
	 */
	ArrayList shops;
	
	/**
	 * Raw lists for the filter panels. categories always starts with the "全部" entry, communities
	 * with a return-to-previous-level entry, and areas starts empty.
	 */
	ArrayList categories;
	ArrayList areas;
	ArrayList communities;
	
	/**
	 * Adapter for areaList; it is rebuilt every time the area tab opens.
	 */
	SelectableTextAdapter communityAdapter;
	
	int filterMode = 0;
	// counter is the page to request; totalPages comes with each reply
	int startPage;
	int totalPages = 1;
	/**
	 * These flags are set when the request is sent, not when the reply arrives. The category tab
	 * therefore does not request again while a reply is pending or after one has arrived.
	 */
	boolean categoriesLoaded = false;
	boolean areasLoaded = false;
	
	
	//用于查询列表的参数
	String type;				//分类
	String search;				//搜索关键字
	String lng;
	String lat;
	String area;				//行政区域
	String distance;			//距离
	
	/**
	 * One listener object serves every request this screen sends, and the tags on the ApiCalls are
	 * what tell the replies apart.
	 */
	Response.Listener responseListener = new OddsResponseListener(this);
	
	/**
	 * Builds the shop-list query from the current filter fields. Null fields are left out, page
	 * comes from counter, and perpage is fixed at 5. Example: after a keyword search for "tea",
	 * the params hold search=tea, page=1, perpage=5, lat and lng from AppConfig, and
	 * distance=2147483647. type is added only if one was chosen earlier, and area is absent.
	 */
	final void loadShops(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "preferential");
		params.put("ac", "lists");
		if(type != null){
			Log.i("canshu", "type-->"+type);
			params.put("type", type);
		}
		if(search != null){
			Log.i("canshu", "search-->"+search);
			params.put("search", search);
		}
		Log.i("canshu", "curpage-->"+counter);
		params.put("page", counter +"");
		params.put("perpage", "5");
		
		if(lng != null){
			Log.i("canshu", "lng-->"+lng);
			params.put("lng", lng);
		}
		if(lat != null){
			Log.i("canshu", "lat-->"+lat);
			params.put("lat", lat);
		}
		
		if(area != null){
			Log.i("canshu", "qarea-->"+area);
			params.put("area", area);
		}
		if(distance != null){
			Log.i("canshu", "distance-->"+distance);
			params.put("distance", distance);
		}

		// Only the shop and community loads show the loading indicator; the category and area
		// loads run without it.
		showLoading();
		sendRequest(new ApiCall("http://www.service.example/api/index.php", params, "cmbcshop", 10, null, null), responseListener);
	}
	
	// back to the first page before a new filter loads
	final void resetListState() {
		// startPage is set to 1 in onCreate, so after this call the next load asks for page 1.
		counter = startPage;
		totalPages = 1;
	}
	
	/**
	 * Starts a new categories list holding only "全部", so any fetched categories follow it. The
	 * size() > 1 check in onClick relies on this first entry.
	 */
	private void loadCategories(){
		categories = new ArrayList();
		categories.add("全部");
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "preferential");
		params.put("ac", "get_type");
		
		categoriesLoaded = true;
		sendRequest(new ApiCall("http://www.service.example/api/index.php", params, "type", 10, null, null), responseListener);
	}
	
	final void loadAreas() {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "villageacitvity");
		params.put("ac", "select_area");
		params.put("city_id", "1");	//城市Id 现在只传 1
		
		// areas is emptied and marked as loaded before the reply arrives.
		areas = new ArrayList();
		areasLoaded = true;
		sendRequest(new ApiCall("http://www.service.example/api/index.php", params, "area", 10, null, null), responseListener);
	}
	
	// 加载某个区域下的小区列表，列表首项为返回上一级
	final void loadCommunities(String areaName) {
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "villageacitvity");
		params.put("ac", "area_community");
		params.put("city_id", "1");
		params.put("area_name", areaName);
		Log.i("canshu", areaName);
		// All communities of the area are requested in a single page of up to 1000 entries, so
		// this list has no paging.
		params.put("cur_page", "1");
		params.put("perpage", "1000");
		
		showLoading();
		// The list is rebuilt for each area, and the "返回上一级" entry stays at index 0 ahead of any
		// fetched communities.
		communities = new ArrayList();
		communities.add(new Community("返回上一级"));
		sendRequest(new ApiCall("http://www.service.example/api/index.php", params, "marealist", 10, null, null), responseListener);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 筛选按钮事件
		case R.id.iv_screen:
			//如果是开，点击时关
			if(screenPanel.getVisibility() == View.VISIBLE){
				// Closing the filter area also restores panelOne and hides the other two panels,
				// so reopening it always starts with panelOne alone.
				screenPanel.setVisibility(View.GONE);
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.GONE);
			}else{
				screenPanel.setVisibility(View.VISIBLE);
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.GONE);
			}
			break;
		case R.id.ll_fl:
			//如果是关，点击时开
			if(panelThree.getVisibility() == View.GONE){
				// panelThree being GONE means no list is open, so this tap opens the category
				// list. Tapping either tab while panelThree is open closes it, even if the other
				// tab's list was showing.
				categoryLayout.setBackgroundColor(Color.rgb(240, 240, 240));
				areaLayout.setBackgroundColor(Color.WHITE);
				
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.VISIBLE);
				
				categoryList.setVisibility(View.VISIBLE);
				// areaList is made INVISIBLE, which keeps its layout space, while subAreaList is
				// GONE and takes no space.
				areaList.setVisibility(View.INVISIBLE);
				subAreaList.setVisibility(View.GONE);

				// 重新填充适配器
				if(categories != null && categories.size()>1){// 因为里面默认有一个“全部”了
					// More than one entry means fetched categories follow "全部". Otherwise a
					// request is sent only if none was sent before, and categoryList keeps its old
					// adapter in the meantime.
					categoryList.setAdapter(new SelectableTextAdapter(CmbcOddsActivity2.this, categories));
				}else if(!categoriesLoaded){
					loadCategories();
				}

			}else{
				categoryLayout.setBackgroundColor(Color.WHITE);
				areaLayout.setBackgroundColor(Color.WHITE);

				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.GONE);
			}

			break;

		case R.id.ll_wz:
			//如果是关，点击时开
			if(panelThree.getVisibility() == View.GONE){
				areaLayout.setBackgroundColor(Color.rgb(240, 240, 240));
				categoryLayout.setBackgroundColor(Color.WHITE);
				
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.VISIBLE);
				
				categoryList.setVisibility(View.GONE);
				areaList.setVisibility(View.VISIBLE);
				subAreaList.setVisibility(View.INVISIBLE);
				
				// 重新填充适配器
				final String[] temp = new String[] { "按区域筛选", "按小区筛选", "按距离筛选" };
				// The area tab always lists the same three fixed modes, and a new adapter is built
				// on each opening.
				final ArrayList<String> areas_str = new ArrayList<String>();
				for (int i = 0; i < temp.length; i++) {
					areas_str.add(temp[i]);
				}
				communityAdapter = new SelectableTextAdapter(CmbcOddsActivity2.this, areas_str);
				areaList.setAdapter(communityAdapter);
				
			}else{
				categoryLayout.setBackgroundColor(Color.WHITE);
				areaLayout.setBackgroundColor(Color.WHITE);

				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.GONE);
			}
			
			break;
			// 点击打开搜索栏
		case R.id.ll_she:
			// Switches to the search bar only while panelOne is showing; otherwise the tap does
			// nothing.
			if (panelOne.getVisibility() == View.VISIBLE) {
				panelOne.setVisibility(View.GONE);
				panelTwo.setVisibility(View.VISIBLE);
				panelThree.setVisibility(View.GONE);
				
				categoryLayout.setBackgroundColor(Color.WHITE);
				areaLayout.setBackgroundColor(Color.WHITE);
			}
			break;
			// 点击返回按钮事件
		case R.id.iv_shback:
			if (panelTwo.getVisibility() == View.VISIBLE) {
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
				panelThree.setVisibility(View.GONE);
			}
			break;
			// 点击搜索按钮事件
		case R.id.iv_shsearch:
			search = searchInput.getText().toString();
			if(search != null && search.length() > 0){
				// A keyword search restarts at page 1, clears the area filter and widens distance
				// to Integer.MAX_VALUE (2147483647), but keeps any category type already chosen.
				counter = 1;
				lat = AppConfig.latitude;
				lng = AppConfig.longitude;
				
				area = null;
				distance = Integer.MAX_VALUE+"";
				
				// A new list and adapter replace the old ones so the first page of search results
				// is not appended to the previous list.
				shops = new ArrayList();
				adapter = new MerchantAdapter(this, shops);
				pullList.setAdapter(adapter);
				
				panelThree.setVisibility(View.GONE);
				categoryLayout.setBackgroundColor(Color.WHITE);
				areaLayout.setBackgroundColor(Color.WHITE);
				
				loadShops();
			}else{
				Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
			}
			
			break;
		default:
			break;
		}

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置当前界面布局
		setContentView(R.layout.networkquery2);
		// 初始化标题栏
		initTitleBar(getResources().getString(R.string.cmbcodds));
		
		// 点击显示筛选的按钮
		screenButton = (ImageView) findViewById(R.id.iv_screen);
		screenButton.setOnClickListener(this);
		
		screenPanel = (LinearLayout) findViewById(R.id.ll_sh);
		panelOne  = (LinearLayout) findViewById(R.id.ll_shone);
		panelTwo = (LinearLayout) findViewById(R.id.ll_shtwo);
		panelThree = (LinearLayout) findViewById(R.id.ll_shthree);
		
		categoryLabel = (TextView) findViewById(R.id.tv_fl);
		categoryLayout = (LinearLayout) findViewById(R.id.ll_fl);
		categoryLayout.setOnClickListener(this);
		
		areaLabel = (TextView) findViewById(R.id.tv_wz);
		areaLayout = (LinearLayout) findViewById(R.id.ll_wz);
		areaLayout.setOnClickListener(this);

		// 点击上边得链接事件
		sheLayout = (LinearLayout) findViewById(R.id.ll_she);
		sheLayout.setOnClickListener(this);

		// 返回按钮事件
		shBackButton = (ImageView) findViewById(R.id.iv_shback);
		shBackButton.setOnClickListener(this);

		// 搜索按钮事件
		shSearchButton = (ImageView) findViewById(R.id.iv_shsearch);
		shSearchButton.setOnClickListener(this);
		
		// 输入搜索内容
		searchInput = (EditText) findViewById(R.id.et_search);

		categoryList = (ListView) findViewById(R.id.lv_fl);
		areaList = (ListView) findViewById(R.id.lv_wz);
		subAreaList = (ListView) findViewById(R.id.lv_xwz);

		categoryList.setOnItemClickListener(new FirstLevelClickListener(this));
		areaList.setOnItemClickListener(new FilterTypeClickListener(this));
		// 点击事件
		subAreaList.setOnItemClickListener(new FilterItemClickListener(this));
		
		//关键的第一页从1开始
		startPage = 1;
		
		pullList = (PullToRefreshListView) findViewById(R.id.lv);
		// PULL_FROM_END allows pulling only from the bottom of the list, and that pull triggers
		// OddsLoadMoreListener.
		pullList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullList.setOnRefreshListener(new OddsLoadMoreListener(this));
	    pullList.setOnItemClickListener(new OddsItemClickListener(this));
		
		shops = new ArrayList();
		adapter = new MerchantAdapter(this, shops);
		pullList.setAdapter(adapter);

		// Initial query: page 1, no type, keyword or area, the stored location and the widest
		// distance. All three requests are sent at once, and only the shop load shows the loading
		// indicator.
		counter = 1;
		type = null;								//所有分类
		search = null;								//所有关键字，不进行关键字搜索
		lng = AppConfig.longitude;
		area = null;								//所有区域
		lat = AppConfig.latitude;
		distance = Integer.MAX_VALUE+"";			//所有距离
		
		loadShops();
		loadCategories();
		loadAreas();

		pullList.setOnScrollListener(new OddsScrollListener(this));

	}

}
