/*
 * Handles the confirm tap on the booking form. It reads the name, address, phone and ID-card
 * fields from the owning INeedOrderActivity and checks them in a fixed order, showing a toast for
 * the first check that fails. When every check passes, it builds the request parameters and shows
 * the activity's loading indicator. It then passes an ApiCall tagged "horder" to the activity's
 * sendRequest, together with an OrderResponseListener that holds this listener so the reply can
 * reach the same activity.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DateUtils;
import com.calvanor.chinaminshengbanklife.Tool.TextChecker;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 我要预约的确认按钮的监听器
 */
final class OrderClickListener implements View.OnClickListener {
    /**
     * Owning screen. Its edit fields, check box, orderId and request helpers are read on every
     * click, and OrderResponseListener reaches the activity through this field.
     */
    final INeedOrderActivity activity;
    
    OrderClickListener(INeedOrderActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		// 姓名
		String nameString = activity.nameEdit.getText().toString();
		// 房屋地址
		String addressString = activity.addressEdit.getText().toString();
		// 手机号码
		String phoneString = activity.phoneEdit.getText().toString();
		// 业主身份证号
		String idCardString = activity.idNumberEdit.getText().toString();
		// 业主身份证验证
		String idCardStr = null;
		// The ID number is validated before any other check, even when it is empty. On
		// ParseException the stack trace is printed and idCardStr stays null, which later leads to
		// the generic incorrect-ID toast.
		try {
			idCardStr = DateUtils.validateIdCard(idCardString);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		
		// Checks run top to bottom and only the first failure is reported, so the agreement box is
		// tested before any text field.
		if(!activity.agreeCheckBox.isChecked()){
			Toast.makeText(activity, "请勾选确认", Toast.LENGTH_SHORT).show();
		}else if(nameString == null || nameString.length() <= 0){
			Toast.makeText(activity, "请填写姓名", Toast.LENGTH_SHORT).show();
		}else if(!TextChecker.isPlainText(nameString)){
			Toast.makeText(activity, "请填写正确的姓名", Toast.LENGTH_SHORT).show();
		}else if(addressString == null || addressString.length() <= 0){
			Toast.makeText(activity, "请填写地址", Toast.LENGTH_SHORT).show();
		}else if(phoneString == null || phoneString.length() <= 0){
			Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
		}else if(idCardString == null || idCardString.length() <= 0){
			Toast.makeText(activity, "请填写身份证号码", Toast.LENGTH_SHORT).show();
		}else if(idCardStr == null || idCardStr.length() <=0 ){
			Toast.makeText(activity, "身份证号码不正确，请检查", Toast.LENGTH_SHORT).show();
		}else if(!idCardStr.equals("true")){
			Toast.makeText(activity, idCardStr, Toast.LENGTH_SHORT).show();
		}else{
			// 接口
			final String hdorderUrl = "https://www.service.example/api/index.php";
			// 请求参数
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("flow", "villageacitvity");
			params.put("ac", "village_activity_order");
			params.put("va_id", activity.orderId);
			params.put("name", nameString);
			params.put("phone", phoneString);
			params.put("card", idCardString);
			params.put("address", addressString);
			// The guardian phone and remark are sent as entered, with no check, so they may be
			// empty strings.
			params.put("cellphone", activity.guardPhoneEdit.getText().toString());
			params.put("beizhu", activity.remarkEdit.getText().toString());
			if(AppConfig.userId!=" "){
				params.put("uid", AppConfig.userId);
			}
			
			// The loading indicator goes up before the request is sent and is taken down by
			// OrderResponseListener when the reply arrives.
			activity.showLoading();
			
			ApiCall apiCall = new ApiCall(hdorderUrl, params, "horder", 10, null, null);
			
			activity.sendRequest(apiCall, new OrderResponseListener(this));
		}
		
	}
}
