/*
 * Keeps the popup's indicators and title in step with the gallery page, looking both up by the
 * reported position.
 */
package com.calvanor.chinaminshengbanklife.view;

import com.calvanor.chinaminshengbanklife.model.BannerAd;

import java.util.ArrayList;

/**
 * 轮播图弹窗监听器
 * 
 */
final class PagePopupListener implements OnPageSelectedListener {
	final GalleryPopup popup;
	private final ArrayList list;
	PagePopupListener(GalleryPopup popup, ArrayList list) {
		this.popup=popup;
		this.list=list;
	}
	@Override
	public final void onPageSelected(final int position) {
		if (popup.radioGroup != null) {
			// The position must be a real item index below the list size, because it is used
			// directly as a child index and a list index.
			popup.radioGroup.check(popup.radioGroup.getChildAt(position).getId());
		}
		if (popup.textView != null) {
			popup.textView.setText(((BannerAd)list.get(position)).getTitle());
		}
	}
}
