package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class ShakeClickListener
  implements View.OnClickListener
{
  final JiangPinZhangShi activity;

  ShakeClickListener(JiangPinZhangShi activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Only a count of exactly 0 blocks entry. Code 214 makes JiangPinZhangShi subtract one chance
    // on return after a draw.
    if (this.activity.drawChances == 0)
    {
      Toast.makeText(this.activity, "您的抽奖次数不足", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(this.activity, YaoYiYao.class);
    intent.putExtra("content", this.activity.drawChances);
    this.activity.startActivityForResult(intent, 214);
  }
}
