/*
 * Opens JiangPinZhangShi with the current drawCount under "dtol". It uses request code 213, which
 * ChouJiangActivity.onActivityResult answers by reloading the count when the user is logged in.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Intent;
import android.view.View;

final class DrawClickListener
  implements View.OnClickListener
{
  final ChouJiangActivity activity;

  DrawClickListener(ChouJiangActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    this.activity.intent = new Intent(this.activity.getActivity(), JiangPinZhangShi.class);
    this.activity.intent.putExtra("dtol", this.activity.drawCount);
    this.activity.startActivityForResult(this.activity.intent, 213);
  }
}
