package com.calvanor.chinaminshengbanklife.a;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * Passes an image answer on to its listener only while the view's tag is still the address it was
 * asked for, so a recycled row does not show the image of the item it showed before.
 */
final class TaggedImageListener implements ImageListener {
	private final ImageView imageView;
	private final String url;
	private final ImageListener listener;

	TaggedImageListener(ImageView imageView, String url, ImageListener listener) {
		this.imageView = imageView;
		this.url = url;
		this.listener = listener;
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		if (url.equals(imageView.getTag())) {
			listener.onResponse(response, isImmediate);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (url.equals(imageView.getTag())) {
			listener.onErrorResponse(error);
		}
	}
}
