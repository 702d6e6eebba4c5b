/*
 * Lists bank branches from a paged server query, with a filter panel for branch type, area or
 * distance and a keyword search. onCreate sets defaults (type 1, mode 1, page 1, the AppConfig
 * position, unlimited distance) and calls loadNetworkPage and loadAreaOptions, which both send
 * through sendRequest to one shared responseListener. onClick opens and closes the nested filter
 * panels; for a search it resets the paging and the result list before reloading. Pull-to-refresh,
 * result taps and filter item taps go to separate listener objects that receive this activity.
 * When launched with resultActivityFlag the filters are hidden and a different, unfiltered request
 * is sent.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网点查询
 */
public class NetworkQueryActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView screenButton;
    private ImageView backButton2;
    private ImageView searchButton;
    TextView categoryText;
    TextView areaText;
    /**
     * Outer filter container toggled by iv_screen; inside it, onClick switches between panelOne
     * and panelTwo and opens panelThree from the ll_fl and ll_wz tabs.
     */
    private LinearLayout screenPanel;
    LinearLayout panelOne;
    LinearLayout panelTwo;
    LinearLayout panelThree;
    private LinearLayout sheLayout;
    LinearLayout categoryLayout;
    LinearLayout areaLayout;
    ListView categoryList;
    ListView areaList;
    /**
     * categoryList shows branch types and areaList the two filter modes when their tabs open; each
     * of the three lists has its own item click listener, set in onCreate.
     */
    ListView subAreaList;
    private EditText searchInput;
    PullToRefreshListView pullListView;
    /**
     * Rows backing adapter; onCreate and a new search replace both the list and the adapter, so
     * earlier pages are dropped.
     */
    ArrayList items;
    NetworkQueryResultAdapter adapter;
    NetworkQueryFilterAdapter areaAdapter;
    ArrayList areaNames;

    /**
     * Sent as "t"; onCreate sets 1 and labels the category tab with the first option, "银行网点".
     */
    int type = 1;
    int filterMode = 0;
    /**
     * Sent as "s" and decides which filter fields go out: 1 adds lng, lat, distance and
     * search_name when set, 2 adds area_name, and any other value adds none of them.
     */
    int mode = 1;
    String longitude;
    String latitude;
    /**
     * Sent as a String unchanged; the default String.valueOf(Integer.MAX_VALUE) is "2147483647",
     * so the distance filter is in effect unbounded.
     */
    String distance;
    String areaName;

    /**
     * Set as soon as the area request is sent, not when its reply comes back.
     */
    boolean areaLoaded = false;

    /*是否带 resultActivityFlag 启动*/
    boolean resultMode = false;

    String searchKeyword;

    /**
     * Created during construction, before onCreate, and used by both the page request and the area
     * request, so it handles the reply to every request this activity sends.
     */
    private Response.Listener responseListener = new NetworkQueryResponseListener(this);

    /**
     * Builds one query from the current fields and sends it. In result mode only flow and ac go
     * out, whatever the filters hold. Otherwise type, mode, the filters allowed by mode, the page
     * number from statusFlag and a page size of 20 are sent. The third ApiCall argument differs
     * between the branches ("wangdian" and "cmbcbank"), while both replies go to responseListener.
     */
    public final void loadNetworkPage()
    {
        ApiCall request;
        HashMap params = new HashMap();

        if (resultMode)
        {
            params.put("flow", "villageacitvity");
            params.put("ac", "get_wdian");

            request = new ApiCall("http://www.msjyw.com.cn/api/index.php", params, "wangdian", 10, null, null);
        }
        else
        {
            params.put("flow", "map");
            params.put("ac", "index");

            params.put("t", String.valueOf(type));
            params.put("s", String.valueOf(mode));

            // Null fields are left out rather than sent empty, so a query with no keyword sends no
            // search_name.
            if (mode == 1)
            {

                if (longitude != null)
                {
                    Log.i("canshu", "lng-->" + longitude);
                    params.put("lng", longitude);
                }

                if (latitude != null)
                {
                    Log.i("canshu", "lat-->" + latitude);
                    params.put("lat", latitude);
                }

                if (distance != null)
                {
                    Log.i("canshu", "distance-->" + distance);
                    params.put("distance", distance);
                }

                if (searchKeyword != null)
                {
                    Log.i("canshu", "search-->" + searchKeyword);
                    params.put("search_name", searchKeyword);
                }
            }
            else if (mode == 2)
            {

                if (areaName != null)
                {
                    Log.i("canshu", "area-->" + areaName);
                    params.put("area_name", areaName);
                }
            }
            // statusFlag is the page to fetch; onCreate and the search case set it to 1 before a
            // fresh query.
            params.put("page", String.valueOf(statusFlag));

            params.put("pagesize", "20");
            request = new ApiCall("http://www.msjyw.com.cn/api/index.php", params, "cmbcbank", 10, null, null);
        }

        showLoading();
        sendRequest(request, responseListener);
    }

    /**
     * Before a fresh query: one known page until the reply tells the total, as onCreate starts.
     */
    final void resetListState()
    {
        // Only counter is reset here; statusFlag, items and the adapter are left alone, so a
        // caller starting a fresh query sets those itself.
        counter = 1;
    }

    /**
     * Requests the area list for city_id "1" and rebuilds areaNames with the whole-city entry "全市"
     * at index 0. No loading indicator is shown, unlike loadNetworkPage. Both requests from
     * onCreate are in flight together, and their replies may arrive in either order.
     */
    public final void loadAreaOptions()
    {
        HashMap params = new HashMap();
        params.put("flow", "villageacitvity");
        params.put("ac", "select_area");
        params.put("city_id", "1");
        areaNames = new ArrayList();

        areaNames.add("全市");
        areaLoaded = true;

        ApiCall request = new ApiCall("http://www.msjyw.com.cn/api/index.php", params, "area", 10, null, null);
        sendRequest(request, responseListener);
    }

    @Override
    public void onClick(View v)
    {
        String[] options;
        ArrayList optionItems;

        switch (v.getId())
        {
            case R.id.iv_screen:
                // Both branches leave panelOne visible and panelTwo and panelThree gone; only
                // screenPanel flips, so reopening always starts from panelOne.
                if (screenPanel.getVisibility() == View.VISIBLE)
                {
                    screenPanel.setVisibility(View.GONE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.GONE);
                }
                else
                {
                    // 初始化筛选列表
                    screenPanel.setVisibility(View.VISIBLE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_fl:
                // With panelThree closed, this tab opens it with the category list and a light
                // grey (240, 240, 240) highlight. With panelThree open, whichever tab opened it, a
                // tap closes it and clears both highlights, so tapping the other tab closes the
                // panel rather than switching lists.
                if (panelThree.getVisibility() == View.GONE)
                {
                    categoryLayout.setBackgroundColor(Color.rgb(240, 240, 240));
                    areaLayout.setBackgroundColor(Color.WHITE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.VISIBLE);
                    categoryList.setVisibility(View.VISIBLE);
                    areaList.setVisibility(View.INVISIBLE);
                    subAreaList.setVisibility(View.GONE);
                    options = new String[]{"银行网点", "自助网点", "小区网点",};
                    optionItems = new ArrayList();

                    for (int i = 0; i < options.length; i++)
                    {
                        optionItems.add(options[i]);
                    }

                    categoryList.setAdapter(new NetworkQueryFilterAdapter(this, optionItems));
                }
                else
                {
                    categoryLayout.setBackgroundColor(Color.WHITE);
                    areaLayout.setBackgroundColor(Color.WHITE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_wz:
                if (panelThree.getVisibility() == View.GONE)
                {
                    areaLayout.setBackgroundColor(Color.rgb(240, 240, 240));
                    categoryLayout.setBackgroundColor(Color.WHITE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.VISIBLE);
                    categoryList.setVisibility(View.GONE);
                    areaList.setVisibility(View.VISIBLE);
                    // subAreaList is made INVISIBLE, which keeps its layout space, rather than
                    // GONE as in the category case.
                    subAreaList.setVisibility(View.INVISIBLE);
                    options = new String[]{"按区域筛选", "按距离筛选",};
                    optionItems = new ArrayList();

                    for (int i = 0; i < options.length; i++)
                    {
                        optionItems.add(options[i]);
                    }

                    areaAdapter = new NetworkQueryFilterAdapter(this, optionItems);
                    areaList.setAdapter(areaAdapter);
                }
                else
                {
                    categoryLayout.setBackgroundColor(Color.WHITE);
                    areaLayout.setBackgroundColor(Color.WHITE);
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_she:
                // Switches to panelTwo only from panelOne and closes any open option list; if
                // panelTwo is already showing, nothing changes.
                if (panelOne.getVisibility() == View.VISIBLE)
                {
                    panelOne.setVisibility(View.GONE);
                    panelTwo.setVisibility(View.VISIBLE);
                    panelThree.setVisibility(View.GONE);
                    categoryLayout.setBackgroundColor(Color.WHITE);
                    areaLayout.setBackgroundColor(Color.WHITE);
                }
                break;
            case R.id.iv_shback:
                if (panelTwo.getVisibility() == View.VISIBLE)
                {
                    panelOne.setVisibility(View.VISIBLE);
                    panelTwo.setVisibility(View.GONE);
                    panelThree.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_shsearch:
                searchKeyword = searchInput.getText().toString();

                // An empty box shows a toast and leaves every query field and the list untouched.
                if (searchKeyword == null || searchKeyword.length() <= 0)
                {
                    Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    break;
                }

                // A search always restarts at page 1 in mode 1 around the AppConfig position with
                // no distance limit and no area filter; type is not reset, so "t" still carries
                // the last chosen category.
                statusFlag = 1;
                latitude = AppConfig.latitude;
                longitude = AppConfig.longitude;
                areaName = null;
                distance = String.valueOf(Integer.MAX_VALUE);
                mode = 1;
                items = new ArrayList();
                adapter = new NetworkQueryResultAdapter(this, items);
                pullListView.setAdapter(adapter);
                panelThree.setVisibility(View.GONE);
                categoryLayout.setBackgroundColor(Color.WHITE);
                areaLayout.setBackgroundColor(Color.WHITE);
                loadNetworkPage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.networkquery2);
        initTitleBar(getResources().getString(R.string.network_query));

        screenButton = (ImageView) findViewById(R.id.iv_screen);
        screenButton.setOnClickListener(this);

        screenPanel = (LinearLayout) findViewById(R.id.ll_sh);
        panelOne = (LinearLayout) findViewById(R.id.ll_shone);
        panelTwo = (LinearLayout) findViewById(R.id.ll_shtwo);
        panelThree = (LinearLayout) findViewById(R.id.ll_shthree);

        categoryText = (TextView) findViewById(R.id.tv_fl);
        categoryLayout = (LinearLayout) findViewById(R.id.ll_fl);
        categoryLayout.setOnClickListener(this);

        areaText = (TextView) findViewById(R.id.tv_wz);
        areaLayout = (LinearLayout) findViewById(R.id.ll_wz);
        areaLayout.setOnClickListener(this);

        sheLayout = (LinearLayout) findViewById(R.id.ll_she);
        sheLayout.setOnClickListener(this);

        backButton2 = (ImageView) findViewById(R.id.iv_shback);
        backButton2.setOnClickListener(this);

        searchButton = (ImageView) findViewById(R.id.iv_shsearch);
        searchButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.et_search);

        categoryList = (ListView) findViewById(R.id.lv_fl);
        areaList = (ListView) findViewById(R.id.lv_wz);
        subAreaList = (ListView) findViewById(R.id.lv_xwz);
        categoryList.setOnItemClickListener(new NetworkQueryTypeClickListener(this));
        areaList.setOnItemClickListener(new NetworkQueryFilterModeClickListener(this));
        subAreaList.setOnItemClickListener(new NetworkQueryAreaClickListener(this));

        Bundle bundle = getIntent().getExtras();

        // getBoolean returns false when the key is missing, so only an explicit true sets
        // resultMode; the filter entry is hidden because loadNetworkPage ignores the filters in
        // that mode.
        if (bundle != null && bundle.getBoolean("resultActivityFlag"))
        {

            resultMode = bundle.getBoolean("resultActivityFlag");

            // 隐藏筛选入口
            screenPanel.setVisibility(View.GONE);
            screenButton.setVisibility(View.GONE);
        }

        counter = 1;
        pullListView = (PullToRefreshListView) findViewById(R.id.lv);
        // PULL_FROM_END lets the list be pulled only from its end, which triggers
        // NetworkQueryLoadMoreListener.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(new NetworkQueryLoadMoreListener(this));
        pullListView.setOnItemClickListener(new NetworkQueryItemClickListener(this));
        mode = 1;
        statusFlag = 1;
        type = 1;
        searchKeyword = null;
        latitude = AppConfig.latitude;
        longitude = AppConfig.longitude;
        areaName = null;
        distance = String.valueOf(Integer.MAX_VALUE);
        items = new ArrayList();
        adapter = new NetworkQueryResultAdapter(this, items);
        pullListView.setAdapter(adapter);
        // The first page uses the defaults set just above; the area list is requested right after,
        // in result mode as well.
        loadNetworkPage();
        loadAreaOptions();
        categoryText.setText("银行网点");
    }
}
