package com.calvanor.chinaminshengbanklife.servic.banka;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.a.ItemListAdapter;
import com.calvanor.chinaminshengbanklife.model.ApiResponse;
import com.calvanor.chinaminshengbanklife.model.ApiResponse2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借记卡列表请求结果
 */
final class CardListResponseListener implements Response.Listener {
    final INeedBanKaList activity;

    CardListResponseListener(INeedBanKaList parent) {
        activity = parent;
    }

    @Override
    public final void onResponse(Object response) {
        ApiResponse2 apiResponse = (ApiResponse2) response;
        activity.dismissLoading();
        try {
            if (apiResponse != null) {
                JSONObject responseObject = apiResponse.getResultJson();
                String message = apiResponse.getResultMessage();
                if (apiResponse.getResultCode() == 0) {
                    JSONArray jsonArray = responseObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ApiResponse entity = new ApiResponse();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        entity.setCode(jsonObject.getString("id"));
                        entity.setMessage(jsonObject.getString("title"));
                        entity.setTimestamp(jsonObject.getString("content"));
                        entity.setToken(jsonObject.getString("catename"));
                        entity.setNonce(jsonObject.getString("addtime"));
                        entity.setData(jsonObject.getString("image"));
                        entity.setVersion(jsonObject.getString("client_content"));
                        entity.setSign(jsonObject.getString("intro"));
                        activity.cardList.add(entity);
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                activity.cardListView
                        .setAdapter(new ItemListAdapter(activity.cardList, activity));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
