/*
 * Draws the drawable through a mask bitmap that a subclass builds in createMask, keeping it only
 * where the mask is opaque: drawable first, then the mask with DST_IN, inside one off-screen
 * layer.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {
	private static final Xfermode maskXfermode;

	static {
		maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	private Bitmap maskBitmap;
	private Paint paint;

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context) {
		super(context);
	}

	/**
	 * 用来创建子类定义的圆角、圆等的遮罩，是个抽象方法 ，在子类中实现
	 */
	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();

		// With no drawable set, nothing at all is drawn.
		if (null != drawable) {
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(maskXfermode);
				}

				// The off-screen layer confines DST_IN to the drawable; without it the mask would
				// also cut into whatever lies behind the view.
				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
						Canvas.ALL_SAVE_FLAG);

				// The drawable is stretched over the whole view and super.onDraw is not called, so
				// the view's scale type does not apply.
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);

				// The mask is built once and reused; it is rebuilt only when missing or recycled.
				if (null == maskBitmap || maskBitmap.isRecycled()) {
					maskBitmap = createMask();
				}
				canvas.drawBitmap(maskBitmap, 0, 0, paint);

				canvas.restoreToCount(sc);

			} catch (Exception e) {
				StringBuilder sb = new StringBuilder();
				sb.append("Attempting to draw with recycled bitmap. View ID = ");
			}
		}
	}

}
