/*
 * Base for the app's activities. On creation it stores the screen size in AppConfig, turns on
 * usage statistics, builds one Volley queue and image loader, and restores the last saved
 * location. Subclasses send API calls or form posts through that queue with one shared error
 * listener. Form posts choose the cookie-storing or cookie-sending request by whether a session is
 * known. It also offers a loading dialog, keyboard hiding, a title bar with a back button, and a
 * not-logged-in dialog leading to LoginActivity.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.MyPostRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.baidu.kirin.StatUpdateAgent;
import com.baidu.mobstat.StatService;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.Map;

public class BaseActivity extends Activity {

	public int statusFlag;
	public TextView subtitleView;
	public int counter;
	public ProgressDialog progressDialog;
	Context context;
	CustomDialog notLoginDialog;
	public ImageLoader imageLoader;
	RequestQueue requestQueue;
	public ImageLoader.ImageListener imageListener;
	protected ImageView backButton;
	protected TextView titleView;
	/**
	 * Built with the field initializers, before onCreate runs; it reads context only when an error
	 * arrives, after onCreate has set it.
	 */
	protected Response.ErrorListener errorListener = new BaseActivityErrorListener(this);

	/**
	 * Replaces progressDialog each call; dismissLoading and the error listener close only the
	 * dialog stored last.
	 */
	public final void showLoading() {
		progressDialog = ProgressDialog.show(context, null, "正在加载中...");
		progressDialog.setCancelable(true);
	}

	public final void hideKeyboard(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Each call goes on the activity's one queue; failures go to errorListener, which closes the
	 * loading dialog and shows a toast.
	 */
	public final void sendRequest(ApiCall apiRequest, Response.Listener listener) {
		MyPostRequest request = new MyPostRequest(apiRequest,
				listener, errorListener);
		requestQueue.add(request);
	}

	/**
	 * Needs setContentView to have set a layout with iv_back and tv_title first, otherwise
	 * findViewById returns null and setText throws.
	 */
	public final void initTitleBar(String title) {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		backButton.setOnClickListener(new BaseActivityBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Rewritten on every activity creation; showNotLoginDialog and BaseFragment size their
		// dialogs from screenWidth.
		AppConfig.screenWidth = displaymetrics.widthPixels;
		AppConfig.screenHeight = displaymetrics.heightPixels;
		statusFlag = 1;
		context = BaseActivity.this;
		StatService.setOn(this, 1);
		StatService.setDebugOn(true);
		StatUpdateAgent.setTestMode();
		// One queue per activity, stopped again in onDestroy.
		requestQueue = Volley.newRequestQueue(BaseActivity.this);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		// restore the last stored location when none is known yet
		if (AppConfig.latitude.equals(" ")) {
			// Both reads fall back to a single space, the same marker the check above tests, when
			// nothing was stored.
			AppConfig.latitude = getSharedPreferences("MyLocation",
					Context.MODE_PRIVATE).getString("LATITUDE", " ");
			AppConfig.longitude = getSharedPreferences("MyLocation",
					Context.MODE_PRIVATE).getString("lONGITUDE", " ");
		}
	}

	@Override
	protected void onDestroy() {
		dismissLoading();
		// The loading dialog is closed first so it does not outlive the window; stopping the queue
		// then halts its dispatchers.
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		// Once AppConfig.finishFlag is true, each activity built on this class closes itself as it
		// resumes.
		if (AppConfig.finishFlag) {
			finish();
		}
		super.onResume();
	}

	/**
	 * Sends a POST with the params as form fields, handling the session cookie as below.
	 */
	public final void sendPostRequest(String url, Map params,
			Response.Listener listener) {
		StringRequest request;
		// without a session yet, the response's cookie is stored; otherwise it is sent along
		if (AppConfig.sessionId.equals(" "))
			request = new SetCookieStringRequest(BaseActivity.this,
					url, listener, errorListener, params);
		else
			request = new CookieStringRequest(BaseActivity.this, url,
					listener, errorListener, params);
		requestQueue.add(request);
	}

	public final void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	protected final void showNotLoginDialog() {
		View view = getLayoutInflater().inflate(R.layout.items_dialog_simap,
				null);
		TextView messageView = (TextView) view.findViewById(R.id.tv_msg);
		TextView okView = (TextView) view.findViewById(R.id.tv_ok);
		TextView noView = (TextView) view.findViewById(R.id.tv_no);
		notLoginDialog = new CustomDialog(this, R.style.TransparentCustomDialog);
		// Three quarters of the screen width, e.g. 810 px on a 1080 px screen; not cancelable, so
		// only tv_no (dismiss) or tv_ok (dismiss and log in, request code 11) closes it.
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				3 * AppConfig.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		notLoginDialog.addContentView(view, layoutparams);
		notLoginDialog.setCancelable(false);
		notLoginDialog.show();
		messageView.setText(getResources().getString(R.string.notlogin));
		noView.setOnClickListener(new BaseActivityDismissListener(this));
		okView.setOnClickListener(new BaseActivityLoginListener(this));
	}
}
