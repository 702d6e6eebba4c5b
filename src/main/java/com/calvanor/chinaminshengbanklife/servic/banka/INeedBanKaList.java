/*
 * Shows the debit-card list. onCreate gives the list an item-click listener and a scroll listener,
 * each holding this activity. It then shows the loading state and sends the same
 * "financial_service"/"debit_card" request as INeedBanKa2, with tag "21". The reply goes to
 * CardListResponseListener.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.os.Bundle;
import android.widget.ListView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 借记卡展示
 */
public class INeedBanKaList extends BaseActivity {

	ListView cardListView;
	ArrayList cardList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ineedbankalist);
		initTitleBar(getResources().getString(R.string.deposit_card));
		cardListView = (ListView) findViewById(R.id.lv);
		cardListView.setOnItemClickListener(new CardListItemClickListener(this));
		cardListView.setOnScrollListener(new EmptyScrollListener(this));
		HashMap params = new HashMap();
		params.put("flow", "financial_service");
		params.put("ac", "debit_card");
		showLoading();
		// cardList is empty before the request is sent.
		cardList = new ArrayList();
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"21",10,null,null),new CardListResponseListener(this));
	}

}
