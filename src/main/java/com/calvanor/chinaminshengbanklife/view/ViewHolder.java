/*
 * Holds the image view found in a gallery item layout, so recycled views skip findViewById.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.widget.ImageView;

/**
 * 轮播图列表项的视图缓存
 * 
 */
final class ViewHolder {
	final AdGallery gallery;
	ImageView imageView;
	ViewHolder(AdGallery gallery) {
		this.gallery=gallery;
	}
}
