/*
 * Adds the source of every img tag that Html.fromHtml meets to the detail activity's imageUrls and
 * returns a placeholder drawable in its place.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.calvanor.chinaminshengbanklife.R;

final class ProductImageGetter implements Html.ImageGetter {

	final MyProductsDeitlActivity activity; 
	
	ProductImageGetter(MyProductsDeitlActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final Drawable getDrawable(String source) { 
		
        activity.imageUrls.add(source);
        Log.i("调试", source);
		Drawable d = activity.getResources().getDrawable(R.drawable.loading); // 加载默认图片
 		// Zero bounds make the placeholder take no room in the rendered text.
 		d.setBounds(0, 0, 0, 0);
        return d;
	}
	
}
