/*
 * Turns the prize-list reply into HashMap rows in JiangPinZhangShi.prizeList and binds them to its
 * grid through JiangPinAdapter. A non-zero result code shows the server message instead, and a
 * null response only dismisses the loading indicator.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PrizeListListener
  implements Response.Listener
{
  final JiangPinZhangShi activity;

  PrizeListListener(JiangPinZhangShi activity)
  {
    this.activity = activity;
  }

  public final void onResponse(Object object)
  {
    ApiCall response = (ApiCall)object;
    this.activity.dismissLoading();
    if (response != null)
    {
      try
      {
        JSONObject json = response.getResultJson();
        String message = response.getResultMessage();
        if (response.getResultCode() == 0)
        {
          JSONArray data = json.getJSONArray("data");
          int i = 0;
          while (i < data.length())
          {
            JSONObject item = data.getJSONObject(i);
            HashMap prize = new HashMap();
            prize.put("id", item.getString("id"));
            prize.put("name", item.getString("name"));
            prize.put("image", item.getString("image"));
            this.activity.prizeList.add(prize);
            // The adapter is rebuilt after each added item, so after the loop the grid shows the
            // whole list. An empty "data" array leaves the grid without an adapter.
            this.activity.prizeGrid.setAdapter(new JiangPinAdapter(this.activity, this.activity.prizeList));
            i++;
          }
          return;
        }
        Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}
