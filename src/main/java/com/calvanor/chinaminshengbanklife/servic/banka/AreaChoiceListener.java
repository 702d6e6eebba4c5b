/*
 * Fills the activity's city field from a choice dialog. The tapped name becomes the text, and the
 * id at the same index becomes the view's tag.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.DialogInterface;

final class AreaChoiceListener implements android.content.DialogInterface.OnClickListener {
	
    AreaChoiceListener(INeedBanKaOrderActivity activity, String []cityItems, String []cityTag) {
    	this.activity = activity;
    	this.cityItems = cityItems;
		this.cityTag = cityTag;
	}

	public final void onClick(DialogInterface dialog, int which) {
        // which indexes both arrays, so cityItems and cityTag must be parallel and of equal
        // length.
        activity.cityText.setText(this.cityItems[which]);
        activity.cityText.setTag(this.cityTag[which]);
    }
	
	final INeedBanKaOrderActivity activity;
	private final String [] cityItems;
	private final String [] cityTag;
}
