/*
 * Opens ShowPicActivity for an image on the product detail screen, passing the URL stored as the
 * image view's tag under "picUrl".
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class PicClickListener implements View.OnClickListener {

	final MyProductsDeitlActivity activity;
	
	private final ImageView imageView;
	
	PicClickListener(MyProductsDeitlActivity activity, ImageView tagView) {
		this.activity = activity;
		this.imageView = tagView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ShowPicActivity.class);
		// The tag is read on each click, so it must be set before the view is tapped.
		intent.putExtra("picUrl", imageView.getTag().toString());
		activity.startActivity(intent);
		
	}
	
}
