/*
 * Handles both replies for CJLiShiDetilActivity, chosen by request tag: "lls" is the outlet
 * submission and "wandi" is the outlet list. It first dismisses the loading indicator, then closes
 * the screen, shows the server message, or appends outlets to the activity's wangdianList. Replies
 * with other tags, and null responses, only dismiss the indicator.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.KeyValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DetailResponseListener
  implements Response.Listener
{
  final CJLiShiDetilActivity activity;

  DetailResponseListener(CJLiShiDetilActivity activity)
  {
    this.activity = activity;
  }

  public final void onResponse(Object object)
  {
    ApiCall response = (ApiCall)object;
    this.activity.dismissLoading();
    if (response != null)
    {
      if (response.getRequestTag().equals("lls"))
      {
        if (response.getResultCode() == 0)
        {
          // RESULT_OK tells the caller that the outlet was submitted before this screen closes.
          this.activity.setResult(Activity.RESULT_OK, null);
          this.activity.finish();
          return;
        }
        Toast.makeText(this.activity.getApplicationContext(), response.getResultMessage(), Toast.LENGTH_SHORT).show();
        return;
      }
      if (response.getRequestTag().equals("wandi"))
      {
        try
        {
          JSONObject json = response.getResultJson();
          String message = response.getResultMessage();
          if (response.getResultCode() == 0)
          {
            // A missing "data" array or item field throws JSONException, which is caught below.
            // Outlets added before the failure stay in the list.
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++)
            {
              KeyValuePair wangdian = new KeyValuePair();
              JSONObject item = data.getJSONObject(i);
              wangdian.setKey(item.getString("id"));
              wangdian.setValue(item.getString("name"));
              // Appends rather than replaces. loadWangdian supplies a fresh list before each
              // request.
              this.activity.wangdianList.add(wangdian);
            }
          }
          else
          {
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
  }
}
