/*
 * An ImageView whose measured height is always derived from the width the parent offers, keeping a
 * 16:9 box whatever the image size.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AotoImageView extends ImageView {

	public AotoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 当在代码中new 这个控件的时候会用到此方法
	public AotoImageView(Context context) {
		super(context);
	}

	// 在布局文件中当成控件使用的时候，会用到此方法 典型
	public AotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Worked example: an offered width of 1080 gives 1080 * 9 / 16 = 607, with the .5 dropped
		// by integer division.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 获取父容器推荐的宽度
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// 使用推荐的宽度作为参考计算出合适的高度（16:9）
		setMeasuredDimension(width, width * 9 / 16); // 测量结束

	}

}
