/*
 * Fills the activity's level field from a choice dialog, using the tapped string as both the shown
 * text and the tag, because this choice has no separate id array.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.DialogInterface;

final class ItemChoiceListener implements android.content.DialogInterface.OnClickListener {
	
    ItemChoiceListener(INeedBanKaOrderActivity activity, String [] items) {
    	this.activity = activity;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which) {
        activity.levelText.setText(this.items[which]);
        activity.levelText.setTag(items[which]);
    }
	
	final INeedBanKaOrderActivity activity;
	private final String [] items;
}
