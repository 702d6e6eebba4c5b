/*
 * Loads the points rules in onCreate with a single token-carrying request and hands the reply to
 * JiFengGuiZeResponseListener. The loading indicator is shown before the request is sent, and the
 * rules list and ListView are package-visible fields.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;
import android.widget.ListView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class JiFengGuiZeActivity extends BaseActivity {
	ListView listView;
	ArrayList rules;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jifenguize);
		listView=(ListView)findViewById(R.id.lv);
		HashMap<String, String> prams=new HashMap<String, String>();
		prams.put("flow", "other");
		prams.put("ac", "points_rules");
		prams.put("token", AppConfig.token);
		showLoading();
		// rules is created before sendRequest, so it already exists by the time the response
		// listener runs.
		rules=new ArrayList();
		ApiCall request=new ApiCall("http://www.portal.example/api/index.php", prams, "22", 10, null, null);
		sendRequest(request, new JiFengGuiZeResponseListener(this));
		
		initTitleBar(getResources().getString(R.string.jifen_guize));
	}

}
