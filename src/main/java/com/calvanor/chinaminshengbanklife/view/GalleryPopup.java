/*
 * Builds the banner popup layout, which holds a row of radio-button indicators, a title text and
 * an AdGallery. The gallery reports page changes to a PagePopupListener, which checks the matching
 * indicator and shows that banner's title. restart and pause control automatic scrolling through
 * the gallery's touchReleased flag, which the timer task reads before posting each page change.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.model.BannerAd;

import java.util.ArrayList;

/**
 * 轮播图弹窗控件
 * 
 */
public final class GalleryPopup {

	private Context context;
	RelativeLayout layout;
	RadioGroup radioGroup;
	TextView textView;
	private AdGallery gallery;
	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param items
	 */
	public GalleryPopup(Context context, ArrayList<BannerAd> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		layout = (RelativeLayout) inflater.inflate(R.layout.adgallery_hellper, null);
		radioGroup = (RadioGroup) layout.findViewById(R.id.home_pop_gallery_mark);
		// The bitmap is decoded only to size the indicators: its pixel width and height are
		// treated as dp values and converted below.
		Bitmap normal = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.point_1);
		// 传给RelativeLayout.LayoutParams的是px，所以这里需要讲dp转为px
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(this.context, normal.getWidth()), dpToPx(this.context, normal.getHeight()));
		for (int i = 0; i < items.size(); i++) {
			RadioButton rb = new RadioButton(this.context);
			// Each button gets an id offset by its index, so every indicator has its own id, which
			// the page listener reads back through getChildAt(position).getId().
			rb.setId(0x1234 + i);
			rb.setButtonDrawable(this.context.getResources().getDrawable(R.drawable.gallery_selector));
			radioGroup.addView(rb, params);
		}
		textView = (TextView) layout.findViewById(R.id.news_gallery_text);
		gallery = (AdGallery) layout.findViewById(R.id.gallerypop);
		// The gallery is initialised with the same item list the indicators were built from, so
		// page positions and indicator indices line up.
		gallery.initGallery(items, new PagePopupListener(this, items));
	}

	/**
	 * DP转PX
	 * 
	 * @param context
	 * @param dipValue
	 * @return
	 */
	private static int dpToPx(Context context, int dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel instead of truncating; for example, 7 dp at
		// density 1.5 gives 10.5 + 0.5 = 11 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 返回弹窗控件
	 * 
	 * @return
	 */
	public final RelativeLayout getLayout() {
		return layout;
	}

	/**
	 * 重启轮播动画
	 */
	public final void restart() {
		// The flag is set before scrolling starts, so the first timer run is not skipped as if a
		// touch were still active.
		gallery.markTouchReleased();
		gallery.startAutoScroll();
	}

	/**
	 * 暂停轮播动画
	 */
	public final void pause() {
		// Only clears the flag: the timer keeps running, but AutoScrollTask posts nothing while
		// the flag is false.
		gallery.touchReleased = false;
	}
}
