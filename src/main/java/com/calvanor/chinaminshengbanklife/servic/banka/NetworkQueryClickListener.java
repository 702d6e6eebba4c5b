/*
 * Opens the outlet picker for the points exchange once outlets are loaded, and otherwise starts
 * loading them.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;

/**
 * 选择兑换网点
 */
final class NetworkQueryClickListener implements View.OnClickListener {
    final INeedBanKaDemo activity;

    NetworkQueryClickListener(INeedBanKaDemo parent) {
        activity = parent;
    }

    @Override
    public final void onClick(View v) {
        // With an empty list, a tap only requests outlets. ExchangeResponseListener fills
        // wandiList without opening the picker, so a further tap is needed.
        if (activity.wandiList.size() > 0) {
            Intent intent = new Intent(activity, NetworkQueryActivity2.class);
            intent.putExtra("resultActivityFlag", true);
            activity.startActivityForResult(intent, 999);
        } else {
            activity.loadWandiList();
        }
    }
}
