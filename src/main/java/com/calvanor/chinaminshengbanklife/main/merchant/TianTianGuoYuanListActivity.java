package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.KeyUtil;
import com.calvanor.chinaminshengbanklife.Tool.RsaSigner;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 天天果园: the partner's products, ten a page; a product opens its signed page for a logged-in
 * user.
 */
public class TianTianGuoYuanListActivity extends BaseActivity {
	ArrayList items;
	ProductAdapter adapter;
	PullToRefreshListView listView;
	// total_number of the last reply
	int totalCount;
	int currentPage = 1;

	// fruit_private_key.pem, read once
	static PrivateKey privateKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewactivity);
		initTitleBar(getResources().getString(R.string.tiantianguoyuan));
		loadPrivateKey(this);
		listView = (PullToRefreshListView) findViewById(R.id.lv);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new LoadMoreListener(this));
		items = new ArrayList();
		adapter = new ProductAdapter(this, items);
		listView.setAdapter(adapter);
		loadProductList();
	}

	final void loadProductList() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "product_list");
		params.put("page", currentPage + "");
		showLoading();
		sendPostRequest("http://203.0.113.10/frontend/FruitService.action", params,
				new ProductListResponseListener(this));
	}

	static void loadPrivateKey(Context context) {
		if (privateKey == null) {
			try {
				privateKey = KeyUtil.readPrivateKey(context.getAssets().open("fruit_private_key.pem"));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * The partner's page with the member's card type and its RSA signature, so the partner can
	 * trust the card type.
	 */
	static String signRequestUrl(String proLink, String cardType) {
		String query = "card_type=" + Uri.encode(cardType);
		return proLink + (proLink.contains("?") ? "&" : "?") + query + "&sign="
				+ Uri.encode(RsaSigner.sign(privateKey, query));
	}
}
