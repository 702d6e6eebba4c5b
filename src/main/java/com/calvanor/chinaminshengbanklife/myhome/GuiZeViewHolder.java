/*
 * Holds the row's TextView so JiFengGuiZeAdapter.getView can reuse it through the view tag.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.widget.TextView;

final class GuiZeViewHolder {
	TextView textView;
	 
	final  JiFengGuiZeAdapter adapter;
		 
	GuiZeViewHolder(JiFengGuiZeAdapter adapter) {
	 
		this.adapter = adapter;
	}
}
