package com.calvanor.chinaminshengbanklife.main.huodong;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiResponse2;

/**
 * 预约请求的结果监听器
 */
final class OrderResponseListener implements Response.Listener<ApiResponse2> {
    final OrderClickListener clickListener;
    
    OrderResponseListener(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

	@Override
	public final void onResponse(ApiResponse2 response) {
		
		clickListener.activity.dismissLoading();
		
		if(response != null){
			int code = response.getResultCode();
			if(code == 0){
				Toast.makeText(clickListener.activity, "预约成功", Toast.LENGTH_SHORT).show();
				clickListener.activity.setResult(Activity.RESULT_OK);
				clickListener.activity.finish();
			}else{
				String message = response.getResultMessage();
				Toast.makeText(clickListener.activity, message, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
