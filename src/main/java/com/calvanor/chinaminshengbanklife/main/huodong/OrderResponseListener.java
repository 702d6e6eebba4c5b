/*
 * Receives the booking reply and always dismisses the activity's loading indicator first. A result
 * code of 0 shows a success toast, sets RESULT_OK and closes the activity. Any other code shows
 * the server's result message, and a null reply only dismisses the loader.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

/**
 * 预约请求的结果监听器
 */
final class OrderResponseListener implements Response.Listener<ApiCall> {
    final OrderClickListener clickListener;
    
    OrderResponseListener(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

	@Override
	public final void onResponse(ApiCall response) {
		
		clickListener.activity.dismissLoading();
		
		if(response != null){
			int code = response.getResultCode();
			if(code == 0){
				Toast.makeText(clickListener.activity, "预约成功", Toast.LENGTH_SHORT).show();
				// RESULT_OK is set before finish() so the screen that opened the booking can see
				// it succeeded.
				clickListener.activity.setResult(Activity.RESULT_OK);
				clickListener.activity.finish();
			}else{
				String message = response.getResultMessage();
				Toast.makeText(clickListener.activity, message, Toast.LENGTH_SHORT).show();
			}
		}

	}
}
