/*
 * Shows the sellers for one service category, chosen by the integer "type" extra. onCreate turns
 * that number into a title, attaches FuWuItemClickListener to the list, shows the loading
 * indicator and posts a getsellerlist request tagged "fuwu". FuWuResponseListener, built from this
 * activity, receives the reply. callPhone is a static helper that dials a number from a given
 * activity.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class FuWuActivity extends BaseActivity {
	
	
	private int serviceType;
	ListView listView;
	ArrayList items;

	// 拨打指定号码
	static void callPhone(FuWuActivity activity, String phone) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_fuwu);
		// The incoming bundle is replaced by the intent extras. If the intent carries no extras,
		// getExtras returns null and the next line throws.
		bundle = getIntent().getExtras();
		serviceType = bundle.getInt("type");
		// Only the values 1 to 18 set a title. Any other value, including the default 0 from a
		// missing key, leaves the title bar unset while the request still goes out with that type.
		if(serviceType == 1){
			initTitleBar("洗衣服务");
		} else if(serviceType == 2) {
			initTitleBar("快递发货");
		} else if(serviceType == 3) {
			initTitleBar("送水服务");
		} else if(serviceType == 4) {
			initTitleBar("家政服务");
		} else if(serviceType == 5) {
			initTitleBar("搬家搬场");
		} else if(serviceType == 6) {
			initTitleBar("外卖外送");
		} else if(serviceType == 7) {
			initTitleBar("小区广场");
		} else if(serviceType == 8) {
			initTitleBar("订票出行");
		} else if(serviceType == 9) {
			initTitleBar("租车打车");
		} else if(serviceType == 10) {
			initTitleBar("家电维修");
		} else if(serviceType == 11) {
			initTitleBar("美食");
		} else if(serviceType == 12) {
			initTitleBar("超市");
		}  else if(serviceType == 13) {
			initTitleBar("公交地铁");
		}  else if(serviceType == 14) {
			initTitleBar("交罚单");
		}  else if(serviceType == 15) {
			initTitleBar("车辆服务");
		}  else if(serviceType == 16) {
			initTitleBar("医院");
		}  else if(serviceType == 17) {
			initTitleBar("药房");
		}  else if(serviceType == 18) {
			initTitleBar("公共服务");
		}
		
		listView = (ListView)findViewById(R.id.lv);
		
		listView.setOnItemClickListener(new FuWuItemClickListener(this));
		
		HashMap params = new HashMap();
		params.put("flow", "other");
		params.put("ac", "getsellerlist");
		params.put("type", serviceType+"");
		showLoading();
		// The list starts empty before each request is sent.
		items = new ArrayList();
		sendRequest(new ApiCall("http://www.community.example/api/index.php", params,"fuwu" ,10, null, null),responseListener);
	}
	
	/**
	 * A field initializer runs during construction, before onCreate, so the listener already
	 * exists when onCreate passes it to sendRequest.
	 */
	private Response.Listener responseListener = new FuWuResponseListener(this);

}
