/*
 * Shows BannerAd items in a Gallery, reducing every adapter position modulo the list size so
 * positions beyond the end still map to a banner. initGallery must run before use, setting the
 * list, page listener and 3000 ms interval and attaching the adapter. startAutoScroll schedules
 * AutoScrollTask on a Timer, which onDetachedFromWindow cancels along with the Volley queue.
 * onTouch tracks touchReleased, onItemSelected reports the banner index, and onItemClick turns a
 * tapped banner into an activity, web page, external app or dialog.
 */
package com.calvanor.chinaminshengbanklife.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DesEncryptor;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;
import com.calvanor.chinaminshengbanklife.main.huodong.HuoDongActivity3;
import com.calvanor.chinaminshengbanklife.main.merchant.CmbcOddsActivity2;
import com.calvanor.chinaminshengbanklife.main.merchant.EatAndPlayActivity;
import com.calvanor.chinaminshengbanklife.main.merchant.TianTianGuoYuanListActivity;
import com.calvanor.chinaminshengbanklife.model.BannerAd;
import com.calvanor.chinaminshengbanklife.servic.MoblePhoneBank;
import com.calvanor.chinaminshengbanklife.servic.banka.INeedBanKaList;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;
import com.calvanor.chinaminshengbanklife.servic.kehu.KeHuActivity;
import com.calvanor.chinaminshengbanklife.servic.loan.LoanActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener, android.view.View.OnTouchListener {

	/**
	 * Every position lookup takes the position modulo this list's size, so the list must be
	 * non-empty before any click or selection arrives, since modulo by zero throws.
	 */
	ArrayList items;
	/**
	 * Timer delay and period in milliseconds; zero until initGallery sets 3000.
	 */
	private int autoScrollInterval;
	private OnPageSelectedListener pageListener;
	Context context;
	/**
	 * Each constructor creates its own Volley queue, image loader and Timer, all released only in
	 * onDetachedFromWindow.
	 */
	public AdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		timer = new Timer();
	}

	private Timer timer;
	protected ImageListener imageListener;
	protected RequestQueue requestQueue;
	protected ImageLoader imageLoader;

	public AdGallery(Context context) {
		super(context);
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		timer = new Timer();
	}

	/**
	 * Runs AutoScrollTask after one interval and then every interval. initGallery must come first
	 * because Timer rejects a period of zero, and once onDetachedFromWindow has cancelled the
	 * Timer it accepts no new tasks.
	 */
	public final void startAutoScroll() {
		timer.schedule(new AutoScrollTask(AdGallery.this),
				autoScrollInterval, autoScrollInterval);
	}

	@Override
	protected void onDetachedFromWindow() {
		timer.cancel();
		requestQueue.stop();
		super.onDetachedFromWindow();
	}

	/**
	 * True after an up or cancel event or a markTouchReleased call, false while any other touch
	 * action is under way.
	 */
	boolean touchReleased = false;

	public AdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		timer = new Timer();
	}

	/**
	 * Must precede any click, selection or startAutoScroll, since those read the list and interval
	 * set here.
	 */
	public final void initGallery(ArrayList items, OnPageSelectedListener listener) {
		autoScrollInterval = 3000;
		pageListener = listener;
		this.items = items;
		setAdapter(new GalleryAdapter(AdGallery.this));
		setOnItemClickListener(this);
		setOnTouchListener(this);
		setOnItemSelectedListener(this);
		setSoundEffectsEnabled(false);
		// Start in the middle so the gallery can be scrolled both ways
		setSelection(getCount() / 2);
		setFocusableInTouchMode(true);
	}

	public final void markTouchReleased() {
		touchReleased = true;
	}

	/**
	 * Replaces the gallery's own fling with a single simulated D-pad key press, so a fling moves
	 * one item instead of coasting by velocity.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		int kEvent;
		// A move more than 50 px to the right, e.g. from x 100 to x 180, goes to the previous
		// item; any other fling, including a short rightward one of 30 px, goes to the next.
		if (e2.getX() > e1.getX() + 50) // Check if fling big enough to count as
										// swipe
			kEvent = KeyEvent.KEYCODE_DPAD_LEFT; // To scroll left
		else
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;

		onKeyDown(kEvent, null); // Simulate key press

		return true;
	}

	/**
	 * Picks a destination for the tapped banner: URL type "1" opens its URL in
	 * WebViewLoadActivity, otherwise the app code selects a screen, a fixed web page, an installed
	 * app or a dialog, with the banner URL as the default fallback.
	 */
	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		// Position arg2 maps onto items by modulo, e.g. position 7 with 3 banners selects banner
		// 1.
		if (((BannerAd) items.get(arg2 % items.size())).getUrlType()
				.equals("1")) {
			// A URL shorter than two characters opens nothing, yet the return below still skips
			// the app-code branch.
			if (((BannerAd) items.get(arg2 % items.size()))
					.getUrl().length() >= 2) {
				Intent intent = new Intent();
				intent.setClass(context, WebViewLoadActivity.class);
				intent.putExtra("url", ((BannerAd) items.get(arg2
						% items.size())).getUrl());
				intent.putExtra("type", 13);
				intent.putExtra("title", ((BannerAd) items.get(arg2
						% items.size())).getUrl());
				context.startActivity(intent);
			}
			return;
		}
		int groupid;
		Intent intent = new Intent();
		// The app code must be a decimal integer string; Integer.valueOf throws
		// NumberFormatException otherwise.
		groupid = Integer.valueOf(((BannerAd) items.get(arg2
				% items.size())).getAppInt());
		PackageManager packageManager = context.getPackageManager();
		switch (groupid) {
		// Cases 1 to 3 open the same LoanActivity and differ only in the AppConfig.productType
		// stored before it starts.
		case 1:
			intent.setClass(context, LoanActivity.class);
			AppConfig.productType = 7;
			break;
		case 2:
			intent.setClass(context, LoanActivity.class);
			AppConfig.productType = 3;
			break;
		case 3:
			intent.setClass(context, LoanActivity.class);
			AppConfig.productType = 5;
			break;
		case 4:
			intent.setClass(context, KeHuActivity.class);
			break;
		case 5:
			intent.setClass(context, INeedBanKaList.class);
			break;
		case 6:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra(
					"url",
					"https://creditcard.bank.example/online/Mobile/QRCodePages/ELHome.aspx?recommendInfo=g2jyprGR8CKvI%252fetW4RR5KLKvw7SqT5byhoUtuphF%252b8PdvLVcrH8RYuolYxGvFLq8gwe1b0HOlQNQ0diW6JIh6cffb0rq3tF5%252fq1Lax68TZU95BqaoZYzSOJRKnHzZObU3vZwJ7pUFqjKKrKRzG1aUqa%252fcUUOs5y0tL3RwPxEqoauMCyAq1qjwEqex0PBKxPY5igk3m8MGDUcArr3DEDU%252bUnWex8u89vhTD4kLtreKwE%252fGNI%252f6amtnvuVl264jsxAWLVav08SMGLlS9kTJWTigQrWCvMUNiZDEh1Sjx6DpU7sWf2q07J8ro40H4tgXnFQGXygGUpLGvpiPanpTwEPA%253d%253d&from=groupmessage&isappinstalled=0");
			break;
		case 7:
			intent.setClass(context, NetworkQueryActivity2.class);
			break;
		case 8:
			// The launch intent for the named package is null when that app is not installed, and
			// the null check below then switches to the in-app MoblePhoneBank page.
			try {
				intent = packageManager
						.getLaunchIntentForPackage("cn.com.cmbc.mbank");
			} catch (Exception e) {
				intent.setClass(context, MoblePhoneBank.class);
			}
			// Fall back to the in-app page when the bank app is not installed
			if (intent == null) {
				intent = new Intent();
				intent.setClass(context, MoblePhoneBank.class);
			}
			break;
		case 9:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", "http://mobile.bank.example");
			break;
		case 10:
			intent.setClass(context, WebViewLoadActivity.class);
			LayoutInflater inflaters = LayoutInflater.from(context);
			// A userPhone of a single space stands for no signed-in user: a non-cancelable dialog
			// appears in place of the web page, and the method returns without starting anything.
			if (AppConfig.userPhone.equals(" ")) {
				dialogLayout = (LinearLayout) inflaters.inflate(
						R.layout.items_dialog_simap, null);
				final TextView tvMsg = (TextView) dialogLayout
						.findViewById(R.id.tv_msg);
				final TextView tvOk = (TextView) dialogLayout
						.findViewById(R.id.tv_ok);
				final TextView tvCancel = (TextView) dialogLayout
						.findViewById(R.id.tv_no);
				dialog = new CustomDialog(context,
						R.style.TransparentCustomDialog);
				// The dialog spans three quarters of the screen width, e.g. 810 px on a 1080 px
				// screen.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppConfig.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.addContentView(dialogLayout, params);
				dialog.setCancelable(false);
				dialog.show();
				tvMsg.setText(getResources().getString(R.string.notlogin));
				tvCancel.setOnClickListener(new ClosePopupListener(AdGallery.this));
				tvOk.setOnClickListener(new LoginClickListener(AdGallery.this));
				return;
			}
			// The mobile parameter carries the user's phone, prefixed with a resource string and
			// passed through DesEncryptor with another resource string as key.
			intent.putExtra(
					"url",
					String.format(
							"https://m.spider.com.cn/activity/201507/act_cmbcjyt.html?utm_source=cmbcjyt&mobile=%s&source=cmbcjyt",
							DesEncryptor.encrypt(getResources().getString(
									R.string.spiderkey),
									getResources().getString(
											R.string.spidersource)
											+ AppConfig.userPhone)));
			intent.putExtra("title", "蜘蛛网");
			break;
		case 11:
			try {
				// A null launch intent, or an exception turned into null, means the app is missing
				// and leads to the install prompt below.
				intent = packageManager
						.getLaunchIntentForPackage("com.neusoft.ebpp");
			} catch (Exception e) {
				intent = null;
			}
			// The app is not installed: offer to install it
			if (intent == null) {
				LayoutInflater inflater = ((Activity) context).getLayoutInflater();
				View view = inflater.inflate(R.layout.items_dialog_simap, null);
				final TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
				final TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
				final TextView tvCancel = (TextView) view
						.findViewById(R.id.tv_no);
				CustomDialog dialog = new CustomDialog(context,
						R.style.TransparentCustomDialog);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppConfig.screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialog.addContentView(view, params);
				dialog.setCancelable(false);
				dialog.show();
				tvMsg.setText("需要安装软件付费通，是否安装？");
				tvCancel.setOnClickListener(new DismissClickListener(
						AdGallery.this, dialog));
				tvOk.setOnClickListener(new DownloadClickListener(AdGallery.this,
						dialog));
				return;
			}
			break;
		case 12:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", "http://msjy.wy.guahao.com");
			intent.putExtra("type", 11);
			break;
		case 13:
			intent.setClass(context, TianTianGuoYuanListActivity.class);
			break;
		case 14:
			intent.setClass(context, CmbcOddsActivity2.class);
			break;
		case 15:
			intent.setClass(context, EatAndPlayActivity.class);
			break;
		case 16:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", "http://m.dianping.com/");
			intent.putExtra("type", 10);
			break;
		case 17:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", "http://m.fruitday.com/index");
			intent.putExtra("type", 12);
			break;
		case 18:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url",
					"http://guoqing.yganxi.com/Home/IndexForPhoneForXZ");
			break;

		case 19:
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", "http://m.okkuaixiu.com/?spm=3");
			break;
		case 20:
			intent.setClass(context, HuoDongActivity3.class);
			break;
		default: {
			// Unknown app codes open the banner URL in WebViewLoadActivity only when it is neither
			// null nor empty; otherwise the tap does nothing.
			boolean isHtml = (!(((BannerAd) items.get(arg2
					% items.size())).getUrl() == null)
					&& !((BannerAd) items.get(arg2 % items.size()))
							.getUrl().equals(""));
			if (!isHtml) {
				return;
			}
			intent.setClass(context, WebViewLoadActivity.class);
			intent.putExtra("url", ((BannerAd) items.get(arg2
					% items.size())).getUrl());
			intent.putExtra("type", 13);
			intent.putExtra("title", ((BannerAd) items.get(arg2
					% items.size())).getUrl());
		}
		}
		// Reached by every case that breaks out of the switch; the early returns above skip it.
		context.startActivity(intent);
	}

	private LinearLayout dialogLayout;
	Dialog dialog;
	Handler countdownHandler = new AutoScrollHandler(AdGallery.this);

	@Override
	public void onItemSelected(AdapterView arg0, View arg1, int pos, long arg3) {
		// Reports the banner index rather than the raw position, e.g. position 1001 with 4 banners
		// reports 1.
		pageListener.onPageSelected(pos % items.size());
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Only up and cancel mark the touch as released; down, move and any other action clear the
		// flag.
		if ((MotionEvent.ACTION_UP == event.getAction())
				|| (MotionEvent.ACTION_CANCEL == event.getAction()))
			touchReleased = true;
		else
			touchReleased = false;
		// Returning false leaves the event to the gallery, so dragging and clicks still work.
		return false;
	}

	private final Map cache = new HashMap();

}
