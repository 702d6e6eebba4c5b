/*
 * Opens the detail screen for a tapped row of the list screen's debit cards and passes that row's
 * card object along.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 借记卡详情点击
 */
final class CardListItemClickListener implements AdapterView.OnItemClickListener {
    final INeedBanKaList activity;

    CardListItemClickListener(INeedBanKaList parent) {
        activity = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null cardList makes the tap do nothing. Otherwise the element at position is sent as
        // the "debitcard" extra, and it must be Serializable or the cast throws
        // ClassCastException.
        if (activity.cardList != null) {
            Intent intent = new Intent(activity, INeedBanKaDemo.class);
            intent.putExtra("debitcard", (Serializable) activity.cardList.get(position));
            // ExchangeClickListener sends type 1 to the debit-card order screen.
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }
    }
}
