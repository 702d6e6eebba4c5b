/*
 * Handles a pick in the province dialog: it shows the chosen name, keeps the id at the same index
 * as the tag, and asks the activity to load that province's cities.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.DialogInterface;

final class RegionChoiceListener implements android.content.DialogInterface.OnClickListener {
	
    RegionChoiceListener(INeedBanKaOrderActivity activity, String []proItems, String []proTag) {
    	this.activity = activity;
		this.proItems = proItems;
		this.proTag = proTag;
	}

	public final void onClick(DialogInterface dialog, int which) {
        activity.proText.setText(this.proItems[which]);
        activity.proText.setTag(this.proTag[which]);
        // Passes the id from proTag rather than the shown name, matching what was just stored as
        // the tag.
        activity.loadCities(this.proTag[which]);
    }
    
	final INeedBanKaOrderActivity activity;
	private final String [] proItems;
	private final String [] proTag;
}
