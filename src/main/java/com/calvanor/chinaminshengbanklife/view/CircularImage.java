/*
 * Supplies MaskedImage with an oval mask, so the image is clipped to a circle in a square view and
 * to an ellipse otherwise.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Bitmap createMask() {
		// Pixels outside the black oval stay fully transparent, and the DST_IN paint in
		// MaskedImage erases the image there; anti-aliasing softens the edge.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);
		return mask;
	}
}
