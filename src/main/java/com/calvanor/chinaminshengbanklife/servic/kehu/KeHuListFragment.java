/*
 * Shows customer managers for a chosen area and branch in a list and a grid that share one data
 * list, with paging on scroll. On view creation it loads areas. AreaResponseListener fills
 * areaNames and banksByArea and picks the first branch; loadManagers then fetches pages, which
 * ManagerResponseListener appends to managers. The area and branch rows open pick dialogs whose
 * listeners reset managers and the page before reloading. Every request goes through one Volley
 * queue with one shared error listener, and each opens a progress dialog that the listeners close.
 */
package com.calvanor.chinaminshengbanklife.servic.kehu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class KeHuListFragment extends Fragment implements View.OnClickListener {
	ListView listView;
	GridView gridView;
	TextView areaText, bankText;
	private LinearLayout areaLayout, bankLayout;
	private ImageView switchIcon;
	Activity activity;
	ProgressDialog progressDialog;
	private RequestQueue requestQueue;
	KeHuListAdapter listAdapter;
	KeHuListAdapter gridAdapter;
	/**
	 * areaNames and banksByArea are parallel: index i of each holds one area's name and its list
	 * of branch maps. managers is replaced by a new list before each fresh load, and later pages
	 * are appended to it.
	 */
	ArrayList areaNames, banksByArea, managers;
	/**
	 * Branch code sent with each manager request. It is set by the dialogs, by the area reply, or
	 * from AppConfig.selectedJigou.
	 */
	String jigouCode;
	/**
	 * The server's page block sets currentPage and totalPages. The scroll listeners raise
	 * currentPage by one while it is below totalPages.
	 */
	int currentPage = 1;
	int totalPages = 1;
	ImageLoader.ImageListener imageListener;
	ImageLoader imageLoader;
	private Response.ErrorListener errorListener = new ManagerErrorListener(this);

	private void loadAreas() {
		HashMap params = new HashMap();
		params.put("flow", "financial_service");
		params.put("ac", "fanancial_all");
		showProgress();
		sendRequest("http://www.bankservice.example/api/index.php", params, new AreaResponseListener(this));
	}

	private void sendRequest(String url, Map params, Response.Listener listener) {
		StringRequest request;
		// A session cookie of a single space selects CookieSaveRequest, and any other value
		// selects CookieHeaderRequest. Both get the shared errorListener.
		if (AppConfig.sessionCookie.equals(" ")) {
			request = new CookieSaveRequest(this, url, listener, errorListener, params);
		}else{
			request = new CookieHeaderRequest(this, url, listener, errorListener, params);
		}
		requestQueue.add(request);
	}

	final void loadManagers() {
		HashMap params = new HashMap();
		params.put("flow", "financial_service");
		params.put("ac", "fanancial_managers");
		params.put("jigou", jigouCode);
		params.put("page", String.valueOf(currentPage));
		// Pages hold 20 managers, and page is the 1-based currentPage, so a fresh load asks for
		// page 1.
		params.put("pagesize", "20");
		showProgress();
		sendRequest("http://www.bankservice.example/api/index.php", params, new ManagerResponseListener(this));
	}

	private void showProgress() {
		// Each call creates a new dialog and overwrites this field. The scroll listeners read the
		// field so they do not load while a dialog is showing.
		progressDialog = ProgressDialog.show(activity, null, "正在加载中...");
		progressDialog.setCancelable(true);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_area:
			// With no areas, because the first load failed or returned none, a tap retries the
			// load instead of opening an empty dialog.
			if (areaNames == null || areaNames.size() <= 0) {
				loadAreas();
			} else {
				String[] areas = (String[]) areaNames.toArray(new String[areaNames.size()]);
				new AlertDialog.Builder(activity).setItems(areas, new AreaDialogListener(this, areas)).show();
			}
			break;
		case R.id.ll_zbank:
			// The placeholder text means no area is chosen. It is also set when a branch comes
			// from AppConfig, so the branch dialog then needs an area picked first.
			if (areaText.getText() == null || areaText.getText().equals("行政区域")) {
				Toast.makeText(activity, "请选择区域", Toast.LENGTH_SHORT).show();
			} else {
				String areaName = areaText.getText().toString();
				ArrayList branches = new ArrayList();
				ArrayList branchCodes = new ArrayList();
				// Builds the names and codes at matching indexes for BankDialogListener.
				for (int i = 0; i < ((ArrayList) banksByArea.get(areaNames.indexOf(areaName))).size(); i++) {
					branches.add(((HashMap) ((ArrayList) banksByArea.get(areaNames.indexOf(areaName))).get(i)).get("name"));
					branchCodes.add(((HashMap) ((ArrayList) banksByArea.get(areaNames.indexOf(areaName))).get(i)).get("jigou"));
				}
				String[] items = (String[]) branches.toArray(new String[branches.size()]);
				new AlertDialog.Builder(activity).setItems(items, new BankDialogListener(this, items, branchCodes)).show();
			}
			break;
		case R.id.iv_changelist:
			// Both views show the same managers list through their own adapters; the icon only
			// swaps which one is visible.
			if(listView.getVisibility() == View.GONE){
				listView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}else{
				gridView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_kehulist, container, false);
		activity = getActivity();
		// The queue and the image loader are made once per fragment instance, so a recreated view
		// reuses them.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		switchIcon = (ImageView) rootView.findViewById(R.id.iv_changelist);
		listView = (ListView) rootView.findViewById(R.id.lv);
		gridView = (GridView) rootView.findViewById(R.id.gv);
		areaLayout = (LinearLayout) rootView.findViewById(R.id.ll_area);
		bankLayout = (LinearLayout) rootView.findViewById(R.id.ll_zbank);
		areaText = (TextView) rootView.findViewById(R.id.tv_area);
		bankText = (TextView) rootView.findViewById(R.id.tv_zbank);
		switchIcon.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		listView.setOnScrollListener(new LoadMoreListScrollListener(this));
		gridView.setOnScrollListener(new LoadMoreGridScrollListener(this));
		// The area lists are made new before loadAreas, so its reply appends to empty lists.
		areaNames = new ArrayList();
		banksByArea = new ArrayList();
		loadAreas();
		return rootView;
	}

	@Override
	public void onDestroy() {
		if (requestQueue != null) {
			// Stops the queue's dispatching when the fragment is destroyed.
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden){
			// A single-space selectedJigou means no branch was picked elsewhere. Otherwise, each
			// time the fragment is shown, that branch replaces the current one and managers reload
			// from page 1.
			if(!AppConfig.selectedJigou.equals(" ")){
				jigouCode = AppConfig.selectedJigou;
				bankText.setText(AppConfig.selectedBankName);
				areaText.setText("行政区域");
				managers = new ArrayList();
				currentPage = 1;
				loadManagers();
			}
		}
		super.onHiddenChanged(hidden);
	}
}
