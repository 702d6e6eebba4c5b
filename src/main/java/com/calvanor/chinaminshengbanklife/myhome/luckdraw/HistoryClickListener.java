/*
 * Opens the history screen JiFengLiShiActivity with "type" set to 2. It is a plain start with no
 * result expected, so ChouJiangActivity's result handler does not run on return.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.myhome.JiFengLiShiActivity;

final class HistoryClickListener
  implements View.OnClickListener
{
  final ChouJiangActivity activity;

  HistoryClickListener(ChouJiangActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.intent = new Intent(this.activity.getActivity(), JiFengLiShiActivity.class);
    this.activity.intent.putExtra("type", 2);
    this.activity.startActivity(this.activity.intent);
  }
}
