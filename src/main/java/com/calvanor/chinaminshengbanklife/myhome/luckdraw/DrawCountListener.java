/*
 * Applies the draw-count reply to ChouJiangActivity. It ends the loading indicator, then stores
 * the server total in drawCount, which DrawClickListener later reads, and shows it in countText. A
 * null response leaves both unchanged.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import org.json.JSONException;
import org.json.JSONObject;

final class DrawCountListener
  implements Response.Listener
{
  final ChouJiangActivity activity;

  DrawCountListener(ChouJiangActivity activity)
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
          JSONObject data = json.getJSONObject("data");
          // lucky_draw_total arrives as a string and must be decimal integer text, e.g. "3" gives
          // drawCount 3. Other text throws NumberFormatException, which the JSONException catch
          // does not handle.
          this.activity.drawCount = Integer.valueOf(data.getString("lucky_draw_total")).intValue();
          this.activity.countText.setText(new StringBuilder(String.valueOf(this.activity.drawCount)).append("次").toString());
          return;
        }
        // Any non-zero code sets drawCount to 0, displays it and shows the server message.
        this.activity.drawCount = 0;
        this.activity.countText.setText("0次");
        Toast.makeText(this.activity.activity, message, Toast.LENGTH_SHORT).show();
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}
