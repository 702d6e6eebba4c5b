/*
 * Turns an orders API response into list rows for the orders activity. Each element of the "data"
 * array becomes a HashMap of display strings, appended to the activity's dataList. The list view
 * is then given a new OrdersAdapter over that list. The activity's type decides which JSON fields
 * go into each key and which labelled detail text is built. For types other than 7, the current
 * page and total page count are copied back onto the activity.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.Toast;

import com.android.volley.Response;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrdersResponseListener implements Response.Listener
{		
	private final MyOrdersDetil activity;
	
	//constructor
	OrdersResponseListener(MyOrdersDetil activity)
	{   
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response)
	{   
			ApiCall myorders= (ApiCall)response;
		// Hiding the loading indicator comes first so that it disappears on every outcome,
		// including a null response or a parse error.
		activity.dismissLoading();
		try
		{
			if (myorders != null)
			{
				JSONObject jsonObject = myorders.getResultJson();
				
				String resultMessage = myorders.getResultMessage();
				int code = myorders.getResultCode();
				// Only result code 0 is parsed; any other code shows the server's message as a
				// toast.
				if (code == 0)
				{   
					JSONArray myordersArr = jsonObject.getJSONArray("data");
					
					for (int i = 0; i < myordersArr.length(); i++)
					{	
						HashMap<String,String> tempHashMap = new HashMap<String,String>();
						JSONObject Item = myordersArr.getJSONObject(i);
						// The JSON fields copied under "name" and "phone" differ by type to match
						// the labels OrdersAdapter shows. For example, type 5 puts the item's
						// "title" under "name" and its "name" under "phone".
						tempHashMap.put("addtime", Item.getString("addtime"));
						// list row fields depend on the order type
						if(activity.type==1){
							tempHashMap.put("name", Item.getString("title"));
							tempHashMap.put("phone", Item.getString("phone"));
						}else if(activity.type==5){
							tempHashMap.put("name", Item.getString("title"));
							tempHashMap.put("phone", Item.getString("name"));
						}else if(activity.type==7){
							tempHashMap.put("name", Item.getString("name"));
							tempHashMap.put("phone", Item.getString("phone"));
							tempHashMap.put("code", Item.getString("dh_code"));
						}else{
							tempHashMap.put("name", Item.getString("name"));
							tempHashMap.put("phone", Item.getString("tel"));
						}
						String status="";
						// Only a status of exactly "1" gets the first wording, and every other
						// value gets the second. Type 7 uses its own wording for both cases.
						if(Item.getString("status").equals("1")){
							if(activity.type==7){
								status="未领取";
							}else{
								status="未处理";
							}
							
						}else{
							if(activity.type==7){
								status="已领取";
							}else{
								status="已处理";
							}
							
						}
						tempHashMap.put("status", status);
						// full detail text shown for the selected order
						String detil=" ";
						
						Calendar ca=Calendar.getInstance(Locale.CHINA);
						// Appending "000" converts the seconds value to milliseconds, the same way
						// the adapter does.
						ca.setTimeInMillis(Long.parseLong(Item.getString("addtime")+"000"));
						if(activity.type==1){
							detil="预约活动："+Item.getString("title")+"\n预  约  人："+Item.getString("name")+
									"\n联系电话："+Item.getString("phone")+
									"\n证件号码："+Item.getString("card")+"\n固定电话："+Item.getString("cellphone")+
									"\n预约地址："+Item.getString("address")+"\n预约小区："+Item.getString("station")+
									"\n备注："+Item.getString("beizhu")+"\n处理状态："+status+"\n添加时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}else if(activity.type==2){
							detil="预  约  人："+Item.getString("name")+"\n预约卡号："+Item.getString("card")+
									"\n联系电话："+Item.getString("tel")+"\n预约网点："+Item.getString("wdname")+
									"\n处理状态："+status+"\n添加时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime());
						}else if(activity.type==3){
							detil="预  约  人："+Item.getString("name")+
									"\n证件号码："+Item.getString("card")+"\n联系电话："+Item.getString("tel")+
									"\n固定电话："+Item.getString("cellphone")+"\n联系地址："+Item.getString("address")+
									"\n预约网点："+Item.getString("wdname")+"\n处理状态："+status+"\n添加时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}else if(activity.type==4){
							detil="贷款类型："+Item.getString("personal_loans")+"\n预  约  人："+Item.getString("name")+
									"\n证件号码："+Item.getString("card")+"\n联系电话："+Item.getString("tel")+
									"\n固定电话："+Item.getString("cellphone")+"\n联系地址："+Item.getString("address")+
									"\n融资金额："+Item.getString("num")+"万元"+"\n融资期限："+Item.getString("qxian")+"月"+
									"\n企业名称："+Item.getString("company_name")+"\n企业成立年限："+Item.getString("years")+"年"+
									"\n预约网点："+Item.getString("wdname")+"\n备注："+Item.getString("content")+
									"\n处理状态："+status+"\n添加时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}else if(activity.type==5){
							detil="预约卡名："+Item.getString("title")+
									"\n证件号码："+Item.getString("card_num")+"\n理财经理："+Item.getString("fanancial_manager")+
									"\n所在省份："+Item.getString("pro_name")+"\n所在城市："+Item.getString("city_name")+
									"\n预  约  人："+Item.getString("name")+"\n联系电话："+Item.getString("phone")+"\n预约网点："+Item.getString("wd_names")+
									"\n家庭地址："+Item.getString("address")+"\n处理状态："+status+"\n添加时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}else if(activity.type==6){
							detil="预  约  人："+Item.getString("name")+
									"\n证件号码："+Item.getString("card")+"\n联系电话："+Item.getString("tel")+
									"\n预约网点："+Item.getString("wdname")+"\n预约经理："+Item.getString("man_name")+
									"\n处理状态："+status+"\n添加时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}else if(activity.type==7){
							detil="兑换产品："+Item.getString("name")+"\n兑换用户："+Item.getString("phone")+"\n兑  换  码："+Item.getString("dh_code")+"\n兑换网点："+Item.getString("wd_name")+"\n网点地址："+Item.getString("address")+
									"\n网点电话："+Item.getString("tel1")+"\n兑换积分："+Item.getString("points")+"\n处理状态："+status+"\n兑换时间："+(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ca.getTime()));
						}
						
						// Android's org.json getString returns the text "null" for a JSON null,
						// and this step strips it. It also removes that substring from any other
						// value in the text.
						detil=detil.replace("null", "");
						tempHashMap.put("detil", detil);
						// Rows are appended rather than replacing earlier ones, so rows from
						// earlier responses stay in the shared list.
						activity.dataList.add(tempHashMap);
						
						
					}
					
					// An empty array still falls through to the page update and the adapter reset.
					if(myordersArr.length()==0){
						Toast.makeText(activity.getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
					}
					
					// For every type but 7, statusFlag gets the current page and counter gets the
					// total page count. A missing "page" object throws JSONException here.
					if(activity.type!=7){
						JSONObject pageObject = jsonObject.getJSONObject("page");
						activity.statusFlag=pageObject.getInt("page");
						activity.counter= pageObject.getInt("totalpage");
					}
				}
				else
				{
					
					Toast.makeText(activity.getApplicationContext(), resultMessage, Toast.LENGTH_SHORT).show();
				}
				// Runs for both success and error codes, rebuilding the adapter over the whole
				// list.
				activity.listView.setAdapter(new OrdersAdapter(activity, activity.dataList));
								
			}
			
		}
		catch (JSONException ex)
		{
			// A JSONException stops the loop part-way. Rows already added stay in dataList, but
			// setAdapter is skipped, so this call does not show them.
			ex.printStackTrace();
		}
	}
}
