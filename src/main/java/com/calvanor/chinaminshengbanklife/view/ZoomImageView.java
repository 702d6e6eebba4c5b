/*
 * Image view that can be dragged with one finger and zoomed with two by changing its own frame.
 * setImageBitmap records the bitmap size and resets laidOut, so the next onLayout fits the image
 * to the view and centres it in the container. Touch events set touchMode. A single-finger move
 * relays out the view, and a two-finger move calls zoom in fixed steps around a pivot taken from
 * the midpoint of the fingers.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 可拖动缩放的图片控件
 * 
 */
	    
public final class ZoomImageView extends ImageView {

	/**
	 * Set on down or pointer-down and cleared when any finger lifts; ACTION_MOVE chooses between
	 * dragging and zooming by this value.
	 */
	private int touchMode = 0;            // 触控模式，0代表无，1代表拖动，2代表缩放
	private float currentDistance,startDistance; // 用于缩放动作的两根手指间的起始位移
	/**
	 * Fraction of the current size added or removed by each zoom step; 0.06 changes a 400 px width
	 * by 24 px.
	 */
	private float margin = 0.06f;           // 每次缩放的间隔
	private float maxScale = 2f;          // 默认最大图片放大尺寸
	private float minScale = 1f;          // 默认最小图片缩小尺寸
	/**
	 * Zero means the next onLayout must fit and centre the image; after that it holds the laid-out
	 * width.
	 */
	private int laidOut = 0;             // 初始化布局时的宽度，为0时重新初始化布局
	private int containerWidth;        // 容器宽度
	private int containerHeight;       // 容器高度
	private int imageWidth;           // 图片原始宽度
	private int imageHeight;          // 图片原始高度
	private float pivotRatioX = 0.5f;        // 记录放大点相对于图片宽度的百分数x方向
	private float pivotRatioY = 0.5f;        // 记录放大点相对于图片高度的百分数y方向
	/**
	 * The two-finger midpoint as a fraction of the view size, multiplied by margin, so it can be
	 * used directly as the share of each zoom step applied to the left and top edges.
	 */
	private float[] pivot;
	private int layoutState = 3;          // 初始化布局的标志位，第2位为1时播放居中动画
	private int lastRawX, lastRawY;       // 记录上次触摸屏幕的坐标
	/**
	 * Where the finger landed inside the view, so dragging keeps that point under the finger.
	 */
	private int offsetX, offsetY;         // 记录按下时相对图片左上角的偏移坐标
	private Context context;                        // 上下文
	private TranslateAnimation translateAnimation;  // 位移动画

	private Bitmap bitmap;                // 当前显示的位图

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param width
	 *            容器宽度
	 * @param height
	 *            容器高度
	 */
	public ZoomImageView(final Context context, final int width, final int height) {
		// The container size is kept because onLayout centres the image against it, not against
		// this view's own size.
		super(context);
		setPadding(0, 0, 0, 0);
		this.context = context;
		this.containerWidth = width;
		this.containerHeight = height;
	}

	/**
	 * 计算手指间的位移
	 * 
	 * @param event
	 * @return 两个手指间的距离
	 */
	private static float distance(final MotionEvent event) {
		// Needs at least two pointers, since it reads pointer indices 0 and 1.
		final float x = event.getX(0) - event.getX(1);
		final float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 对图片进行缩小或放大
	 * 
	 * @param zoomAction
	 *            缩放类型，3代表拉大，4代表缩小
	 */
	private void zoom(final int zoomAction) {

		int l = 0;
		int t = 0;
		int r = 0;
		int b = 0;

		// The pivot splits each step between the two edges. For example, width 400 with pivot[0] =
		// 0.03: left moves out by 12 and right by (0.06 - 0.03) * 400 = 12, so the width grows 24
		// px about the fingers' midpoint.
		if (zoomAction == 3) {            // 拉大图片
			l = getLeft() - (int) (pivot[0] * getWidth());
			t = getTop() - (int) (pivot[1] * getHeight());
			r = getRight() + (int) ((margin - pivot[0]) * getWidth());
			b = getBottom() + (int) ((margin - pivot[1]) * getHeight());
		} else if (zoomAction == 4) {     // 缩小图片
			l = getLeft() + (int) (pivot[0] * getWidth());
			t = getTop() + (int) (pivot[1] * getHeight());
			r = getRight() - (int) ((margin - pivot[0]) * getWidth());
			b = getBottom() - (int) ((margin - pivot[1]) * getHeight());
		}

		setFrame(l, t, r, b); // 设置图片的显示区域
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (laidOut == 0) { // 初始化布局大小
			laidOut = right - left;
			int l, t, r, b, w, h;
			// Fits the bitmap inside the current view size while keeping its aspect ratio. For
			// example, a 600x800 view and a 1200x800 image give min(0.5, 1.0) = 0.5, so the view
			// becomes 601x401; the +1 makes up for truncation.
			final float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
			w = (int) (imageWidth * scale) + 1;
			h = (int) (imageHeight * scale) + 1;
			t = getTop();
			l = getLeft();
			r = l + w;
			b = t + h;
			layout(l, t, r, b); // 第一步：按比例缩放图片

			layoutState = 0;
			int centerX = 0;
			int centerY = 0;

			// An image smaller than the container on an axis is centred on that axis.
			if (getHeight() < containerHeight) { // 竖向居中图片
				centerY = (containerHeight - getHeight()) / 2 - getTop();
			}
			if (getWidth() < containerWidth) { // 横向居中图片
				centerX = (containerWidth - getWidth()) / 2 - getLeft();
			}
			// An image larger than the container is shifted so that no gap shows at its top or
			// bottom edge; the bottom check runs last and wins if both apply.
			if (getHeight() >= containerHeight) {
				if (getTop() > 0) {
					centerY = -getTop();
				}
				if (getBottom() < containerHeight) {
					centerY = containerHeight - getBottom();
				}
			}
			if (getWidth() >= containerWidth) {
				if (getLeft() > 0) {
					centerX = -getLeft();
				}
				if (getRight() < containerWidth) {
					centerX = containerWidth - getRight();
				}
			}
			// Applies both offsets in one layout call, keeping the fitted size.
			layout(getLeft() + centerX, getTop() + centerY, getLeft() + centerX + getWidth(), getTop() + centerY + getHeight()); // 第二步：缩放后居中图片
			if ((layoutState & 2) != 0) {
				translateAnimation = new TranslateAnimation(-centerX, 0, -centerY, 0);
				translateAnimation.setInterpolator(new AccelerateInterpolator());
				translateAnimation.setDuration(300);
				startAnimation(translateAnimation); // 第三步：启动动画

			}
			layoutState = 3;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		// Masking removes the pointer index, so secondary-finger down and up events match the
		// cases below.
		switch (event.getAction() & MotionEvent.ACTION_MASK) { // 与运算返回真实事件
		case MotionEvent.ACTION_POINTER_UP:
		// Lifting any finger ends both dragging and zooming, so a fresh gesture is needed to
		// continue.
		case MotionEvent.ACTION_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			final float[] intoScroller = new float[2];
			final float x1 = event.getX(0); 
			final float y1 = event.getY(0);
			final float x2 = event.getX(1);
			final float y2 = event.getY(1);
			// The midpoint is found as the larger coordinate minus half the gap; for example, x1 =
			// 100 and x2 = 300 give 300 - 100 = 200.
			intoScroller[0] = Math.abs((x2 - x1) / 2f);
			intoScroller[1] = Math.abs((y2 - y1) / 2f);
			intoScroller[0] = Math.max(x1, x2) - intoScroller[0];
			intoScroller[1] = Math.max(y1, y2) - intoScroller[1];

			pivot = intoScroller;
			pivotRatioX = (pivot[0]) / getWidth(); // 记录触点相对于图片百分比值
			pivotRatioY = (pivot[1]) / getHeight();
			// Turns the midpoint into a fraction of the view size and scales it by margin, for the
			// edge split in zoom.
			pivot[0] = (pivot[0] / getWidth()) * margin; // 放大点相对于四个边界的比率
			pivot[1] = (pivot[1] / getHeight()) * margin;

			// Fingers 10 px apart or less do not start zoom mode, which avoids unstable distances.
			if (distance(event) > 10f) {
				touchMode = 2;
				startDistance = distance(event);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			touchMode = 1;
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			offsetX = (int) event.getX();
			offsetY = lastRawY - getTop();
			if (event.getPointerCount() == 2) {
				startDistance = distance(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) { // 处理单点拖动
				// Moves the view using the raw position saved from the previous event, then stores
				// the new one for the next move.
				layout(lastRawX - offsetX, lastRawY - offsetY, lastRawX + getWidth() - offsetX, lastRawY - offsetY + getHeight());
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (touchMode == 2 && distance(event) > 10f) {

				currentDistance = distance(event);
				final float delta = currentDistance - startDistance;
				// Only changes over 5 px count, and each one applies a single fixed-size step
				// whatever its size. Resetting startDistance measures the next step from here.
				if (delta != 0f && Math.abs(delta) > 5f) {
					if (delta > 0) { // 判断手指移动方向，进行放大或者缩小
						zoom(3);
					} else {
						zoom(4);
					}
					startDistance = currentDistance;
				}
			}
			break;
		default:
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)
	 */
	@Override
	public final void setImageBitmap(final Bitmap bm) {
		super.setImageBitmap(bm);
		// Resetting this makes the next onLayout fit and centre the new image. bm must not be
		// null, because its size is read at once.
		laidOut = 0;
		imageWidth = bm.getWidth();
		imageHeight = bm.getHeight();

		// The previous bitmap is recycled when it is replaced, so callers must not use it again
		// after passing in a new one.
		if (bitmap != null && bitmap != bm && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		bitmap = bm;
	}
}
