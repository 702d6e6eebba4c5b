package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiResponse2;

import java.util.HashMap;

/**
 * 吃喝玩乐: the partner offer, opened with the logged-in member's card type.
 */
public class EatAndPlayActivity extends BaseActivity implements View.OnClickListener {
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eatandplay);
		initTitleBar(getResources().getString(R.string.eatandplay));
		TianTianGuoYuanListActivity.loadPrivateKey(this);
		findViewById(R.id.ll_tehui).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.userId.equals(" ")) {
			showNotLoginDialog();
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "member");
		params.put("ac", "get_user_info");
		params.put("uid", AppConfig.userId);
		showLoading();
		sendRequest(new ApiResponse2("https://203.0.113.10/api/index.html", params, "11", 10, null, null),
				new TehuiResponseListener(this));
	}

	/** The partner's home page, signed as a product page is. */
	static String buildSignedUrl(String cardType) {
		return TianTianGuoYuanListActivity.signRequestUrl("http://m.fruitday.com/index", cardType);
	}
}
