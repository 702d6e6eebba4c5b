/*
 * Shows the user's profile screen and routes its taps. Each clickable view calls onClick, which
 * opens another screen, switches a MainActivity tab, or builds a CustomDialog whose buttons are
 * served by small listener classes holding this fragment. The views are refilled from the static
 * AppConfig values when the fragment is shown again, and avatar images load through an ImageLoader
 * on the fragment's one request queue. Server calls go through postRequest, which picks the
 * request type from AppConfig.sessionId, and all of them share one HomeErrorListener. The fields
 * progressDialog, editDialog and communityDialog are package visible so those listeners can close
 * whichever dialog is current.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.BitmapCache;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DensityUtil;
import com.calvanor.chinaminshengbanklife.myhome.MyBankCardActivity;
import com.calvanor.chinaminshengbanklife.myhome.MyBankCardBindActivity;
import com.calvanor.chinaminshengbanklife.myhome.MyHomeBillActivity2;
import com.calvanor.chinaminshengbanklife.myhome.MyOrders;
import com.calvanor.chinaminshengbanklife.view.CircularImage;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class MyHomeFragment extends Fragment implements View.OnClickListener {
	private ImageView settingView;
	private CircularImage avatarView;
	private LinearLayout ordersLayout;
	private LinearLayout pointsLayout;
	private LinearLayout billLayout;
	private LinearLayout changeNameLayout;
	private LinearLayout communityLayout;
	private LinearLayout certNumLayout;
	private RelativeLayout cardLayout;

	TextView nameView;
	/**
	 * Written by CertResponseListener after a successful submission, and refilled by
	 * onHiddenChanged.
	 */
	TextView certNumView;
	TextView commView;

	TextView changeNameView;
	private TextView phoneView;

	/**
	 * Null until the first onCreateView, so postRequest must not run before then.
	 */
	private RequestQueue requestQueue;

	/**
	 * Set by showLoading, and each call replaces it. dismissProgress and dismissDialogs close it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Holds the current text-entry dialog, either nickname or ID number. submitCertNum dismisses
	 * it after sending.
	 */
	CustomDialog editDialog;
	/**
	 * Shared by the community and the ID confirmation dialogs, so whichever was built last is the
	 * one its listeners dismiss.
	 */
	CustomDialog communityDialog;

	/**
	 * Cached in onCreateView. Listeners use it as the context for toasts and system services, so
	 * it is null before the first view is made.
	 */
	Activity activity;

	private ImageLoader imageLoader;
	/**
	 * Rebuilt on each avatar load; it shows the default icon both while loading and on error.
	 */
	private ImageLoader.ImageListener avatarListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.activity_myhome, container, false);
		activity = getActivity(); 
		// One queue for the fragment's life, made with the first view and stopped at onDestroy.
		// The image loader below is bound to it, so the two are made together.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
			imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		avatarView = (CircularImage) view.findViewById(R.id.iv_ico);
		settingView = (ImageView) view.findViewById(R.id.iv_setting);
		changeNameLayout = (LinearLayout) view
				.findViewById(R.id.ll_changname);
        certNumLayout = (LinearLayout) view.findViewById(R.id.ll_cert_num);
		phoneView = (TextView) view.findViewById(R.id.tv_phone);
		commView = (TextView) view.findViewById(R.id.tv_cmm);
		cardLayout = (RelativeLayout) view.findViewById(R.id.rl_mycard);
		ordersLayout = (LinearLayout) view.findViewById(R.id.ll_dingdan);
		pointsLayout = (LinearLayout) view.findViewById(R.id.ll_jifeng);
		billLayout = (LinearLayout) view.findViewById(R.id.ll_zhangdan);
		communityLayout = (LinearLayout) view.findViewById(R.id.ll_comm);
		// All nine views share this fragment as their listener and are told apart by id in
		// onClick.
		communityLayout.setOnClickListener(this);
		billLayout.setOnClickListener(this);
		pointsLayout.setOnClickListener(this);
		ordersLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		changeNameLayout.setOnClickListener(this);
        certNumLayout.setOnClickListener(this);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The avatar is a fixed 100 dp square, converted to pixels for this screen's density.
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(activity, 100.0F),
				DensityUtil.dpToPx(activity, 100.0F));
		// Example: a 1080 px width with dpToPx(50) returning 150 gives top 1080*9/16 - 150 = 607 -
		// 150 = 457 and left 540 - 150 = 390. Integer division drops the .5.
		int top = width * 9 / 16 - DensityUtil.dpToPx(activity, 50.0F);
		// Subtracting 50 dp, half the side, puts the avatar's centre half the width across and
		// nine sixteenths of the width down.
		para.setMargins(width / 2 - DensityUtil.dpToPx(activity, 50.0F), top, 0, 0);
		avatarView.setLayoutParams(para);
		// These three text views, like the others, are only filled in onHiddenChanged, not here.
		nameView = (TextView) view.findViewById(R.id.tv_name);
		changeNameView = (TextView) view.findViewById(R.id.tv_changename);
        certNumView = (TextView) view.findViewById(R.id.tv_cert_num);
		return view;
	}

	@Override
	public void onDestroy() {
		// stop() halts the queue's dispatchers, so pending requests are not run once the fragment
		// is destroyed. The null check covers a fragment whose view was never created.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The host must be MainActivity; otherwise the cast fails.
		MainActivity main = (MainActivity) activity;
		String avatarUrl = AppConfig.avatarUrl;
		String url = null;
		try {
			// Runs for every request code. The decoded avatar URL becomes the view's tag, and a
			// failed decode or missing URL leaves the tag null. The loader below still uses the
			// undecoded AppConfig value.
			url = avatarUrl == null ? null : URLDecoder.decode(avatarUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		avatarView.setTag(url);
		// Code 11 comes back from the settings screen. A token of a single space marks a
		// signed-out user, who is sent to the main tab; anyone else stays on this tab.
		if (requestCode == 11) {
			if (!AppConfig.token.equals(" ")) {
				main.selectMyHomeTab();
			} else {
				main.selectMainTab();
			}
		} else if (requestCode == 28) {
			main.selectMyHomeTab();
			if (AppConfig.avatarUrl != null && !AppConfig.avatarUrl.equals(" ")
					&& !AppConfig.avatarUrl.equals("null")) {
				avatarListener = ImageLoader.getImageListener(avatarView,
						R.drawable.morenicon, R.drawable.morenicon);
				Log.i("canshu", "tux-->" + AppConfig.avatarUrl);
				imageLoader.get(AppConfig.avatarUrl, avatarListener);
			} else {
				avatarView.setImageResource(R.drawable.morenicon);
			}
		} else if (requestCode == 21
				&& resultCode == Activity.RESULT_OK) {
			final Bundle extras = data.getExtras();
			final String communityId = extras.getString("id");
			final String name = extras.getString("name");
			// The loading dialog opens before the request is queued, and HomeErrorListener closes
			// it on failure.
			showLoading();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("flow", "userother");
			params.put("ac", "modify_comm");
			params.put("token", AppConfig.token);
			params.put("community_id", communityId);
			postRequest("https://www.service.example/api/index.php", params,
					new ValueUpdateListener(MyHomeFragment.this, name));
		}
	}

	/**
	 * Cancelable, so the back key can close it while a request is still running; nothing cancels
	 * the request itself.
	 */
	private void showLoading() {
		progressDialog = ProgressDialog
				.show(activity, null, "正在加载中...");
		progressDialog.setCancelable(true);
	}

	/**
	 * Static helper for the listener classes. The null and isShowing checks make it a no-op when
	 * no dialog was made or it is already closed.
	 */
	static void dismissProgress(MyHomeFragment fragment) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

	/**
	 * Closes all three dialog fields with the same checks. It is used after a failed request, when
	 * any of them may be open.
	 */
	static void dismissDialogs(MyHomeFragment fragment) {
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		if (fragment.communityDialog != null && fragment.communityDialog.isShowing()) {
			fragment.communityDialog.dismiss();
		}
		if (fragment.editDialog != null && fragment.editDialog.isShowing()) {
			fragment.editDialog.dismiss();
		}
	}

	// Asks the user to confirm the entered ID card number before it is submitted
	static void showCertConfirmDialog(MyHomeFragment fragment, EditText certInput) {
		View view = fragment.getActivity().getLayoutInflater().inflate(
				R.layout.items_dialog_simap, null);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
		// Stored in communityDialog so that CertConfirmDismissListener and CertSubmitClickListener
		// close this dialog. Its width is three quarters of AppConfig.screenWidth, for example 810
		// px on a 1080 px screen.
		fragment.communityDialog = new CustomDialog(fragment.getActivity(), R.style.TransparentCustomDialog);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		fragment.communityDialog.addContentView(view, params);
		// Not cancelable, so only its two buttons close it.
		fragment.communityDialog.setCancelable(false);
		fragment.communityDialog.show();
		tv_msg.setText(fragment.getResources().getString(R.string.confirmMsg));
		tv_no.setOnClickListener(new CertConfirmDismissListener(fragment));
		tv_ok.setOnClickListener(new CertSubmitClickListener(fragment, certInput));
	}

	/**
	 * editDialog must hold the ID entry dialog, because it is dismissed last, after the request is
	 * queued and the keyboard is hidden.
	 */
	static void submitCertNum(MyHomeFragment fragment, EditText certInput) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("flow", "member");
		params.put("ac", "cert_num_auth");
		params.put("token", AppConfig.token);
		// The number is sent exactly as typed, with no trimming or format check.
		params.put("cert_num", certInput.getText().toString());
		System.out.println("xxxxx--->" + certInput.getText().toString());
		fragment.postRequest("https://www.service.example/api/index.php", params,
				new CertResponseListener(fragment, certInput));
		InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the input's window token because the keyboard is attached to the dialog's window,
		// not to the fragment's.
		inputMethodManager.hideSoftInputFromWindow(certInput.getWindowToken(), 0);
		fragment.editDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Started through the host activity, so code 11 is delivered to the activity's
		// onActivityResult.
		case R.id.iv_setting:
			Intent modefiIntent = new Intent(activity,
					MyHomeSettingActivity.class);
			getActivity().startActivityForResult(modefiIntent,
					11);
			break;
		// Started the same way, with code 28; onActivityResult reloads the avatar for that code.
		case R.id.iv_ico:
			Intent intent = new Intent(activity, SelectPicPopupWindow.class);
			getActivity().startActivityForResult(intent,
					28);
			break;
		case R.id.ll_dingdan:
			startActivity(new Intent(activity, MyOrders.class));
			break;
		// Switches MainActivity's tab instead of starting a screen.
		case R.id.ll_jifeng:
			((MainActivity) activity).selectBuyCarTab();
			break;
		case R.id.ll_zhangdan:
			startActivity(new Intent(activity, MyHomeBillActivity2.class));
			break;
		case R.id.ll_changname:{
			// Reuses the three-field password layout. Hiding the second and third fields and their
			// labels leaves one plain text field for the nickname.
			View dialogView = activity.getLayoutInflater().inflate(
					R.layout.items_changepassword, null);
			TextView nameLabel = (TextView) dialogView.findViewById(R.id.tv_change1);
			TextView newLabel = (TextView) dialogView.findViewById(R.id.tv_change2);
			TextView sureLabel = (TextView) dialogView.findViewById(R.id.tv_change3);
			final EditText nameInput = (EditText) dialogView
					.findViewById(R.id.oldpassword);
			final EditText newpwd = (EditText) dialogView
					.findViewById(R.id.newpassword);
			final EditText surepwd = (EditText) dialogView
					.findViewById(R.id.surepassword);
			newpwd.setVisibility(View.GONE);
			surepwd.setVisibility(View.GONE);
			newLabel.setVisibility(View.GONE);
			sureLabel.setVisibility(View.GONE);
			nameLabel.setText("昵称");
			nameInput.setHint("请输入昵称");
			nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
			Button confirm = (Button) dialogView.findViewById(R.id.btn_ok);
			Button cancel = (Button) dialogView.findViewById(R.id.btn_notsure);
			// Assigned to editDialog so the save and cancel listeners can close it. Its width is
			// two thirds of screenWidth, for example 720 px on a 1080 px screen.
			editDialog = new CustomDialog(activity, R.style.CustomDialog);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.screenWidth * 2 / 3,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			editDialog.addContentView(dialogView, params);
			editDialog.show();

			confirm.setOnClickListener(new NickNameSaveListener(MyHomeFragment.this, nameInput));

			cancel.setOnClickListener(new NickNameCancelListener(MyHomeFragment.this, nameInput));
		}
			break;
		case R.id.ll_cert_num:
            // The entry dialog only opens while no number is stored. Once AppConfig.certNumber is
            // set, a tap does nothing.
            if(AppConfig.certNumber == null || AppConfig.certNumber.equals("")){
				View dialogView = activity.getLayoutInflater().inflate(
						R.layout.items_changepassword, null);
				TextView certLabel = (TextView) dialogView.findViewById(R.id.tv_change1);
				TextView newLabel = (TextView) dialogView.findViewById(R.id.tv_change2);
				TextView sureLabel = (TextView) dialogView.findViewById(R.id.tv_change3);
				TextView comment = (TextView) dialogView.findViewById(R.id.tv_comment);
				final EditText certInput = (EditText) dialogView
						.findViewById(R.id.oldpassword);
				final EditText newpwd = (EditText) dialogView
						.findViewById(R.id.newpassword);
				final EditText surepwd = (EditText) dialogView
						.findViewById(R.id.surepassword);
				newpwd.setVisibility(View.GONE);
				surepwd.setVisibility(View.GONE);
				newLabel.setVisibility(View.GONE);
				sureLabel.setVisibility(View.GONE);
				// Same reused layout as the nickname dialog, but the extra comment line is made
				// visible.
				comment.setVisibility(View.VISIBLE);
				certLabel.setText("身份证号");
				certInput.setHint("请输入身份证号");
				certInput.setInputType(InputType.TYPE_CLASS_TEXT);
				Button confirm = (Button) dialogView.findViewById(R.id.btn_ok);
				Button cancel = (Button) dialogView.findViewById(R.id.btn_notsure);
				editDialog = new CustomDialog(activity, R.style.CustomDialog);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.screenWidth * 2 / 3,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				editDialog.addContentView(dialogView, params);
				editDialog.show();
				confirm.setOnClickListener(new IdCardConfirmListener(MyHomeFragment.this, certInput));

				cancel.setOnClickListener(new IdCardCancelListener(MyHomeFragment.this, certInput));
			}
			break;
		case R.id.ll_comm: {
			View view = activity.getLayoutInflater().inflate(
					R.layout.items_dialog_simap, null);
			TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
			TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
			TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
			// Replaces any earlier dialog held in communityDialog, so the dismiss and confirm
			// listeners below act on this one.
			communityDialog = new CustomDialog(activity,R.style.TransparentCustomDialog);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			communityDialog.addContentView(view, params);
			communityDialog.show();
			tv_msg.setText("是否修改已绑定小区");
			tv_no.setOnClickListener(new DialogDismissListener(MyHomeFragment.this));
			tv_ok.setOnClickListener(new CommunityClickListener(MyHomeFragment.this));
		}
			break;
		case R.id.rl_mycard:
			// A single space in cardNumber means there is no card. Status "-2" goes straight to
			// binding; any other status asks the server first, behind the loading dialog.
			if (!AppConfig.cardNumber.equals(" ")) {
				startActivity(new Intent(activity, MyBankCardActivity.class));
			} else {
				if(AppConfig.cardStatus.equals("-2")){
					startActivity(new Intent(activity, MyBankCardBindActivity.class));
				}
				else{
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("flow", "userother");
					params.put("ac", "getjywcard");
					params.put("token", AppConfig.token);
					showLoading();
					postRequest("https://www.service.example/api/index.php", params, new BankCardResponseListener(MyHomeFragment.this));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * One error handler for every request this fragment sends, built at construction and holding
	 * this fragment.
	 */
	private Response.ErrorListener errorListener = new HomeErrorListener(this);
	
	/**
	 * Both request kinds POST the map as form parameters to url and pass the reply text to
	 * listener. requestQueue must already exist, so this only works after onCreateView.
	 */
	final void postRequest(String url, final Map map,
			Response.Listener listener) {
		StringRequest request;
		// Without a session yet, use the request that stores the session cookie
		if(AppConfig.sessionId.equals(" ")){
			 request = new SessionStringRequest(this, url, listener, errorListener, map);
		}else{
			 request = new CookieStringRequest(this, url, listener, errorListener, map);
		}
		// Once SessionStringRequest stores a reply's cookie in AppConfig.sessionId, later calls
		// take the cookie branch.
		requestQueue.add(request);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs when a show or hide transaction changes visibility, not on first creation. Each
		// time the fragment reappears, it copies the current AppConfig values into the views.
		if (!hidden) {
			changeNameView.setText(AppConfig.nickName);
			nameView.setText(AppConfig.nickName);
            certNumView.setText(AppConfig.certNumber);
			phoneView.setText(AppConfig.userPhone);
			commView.setText(AppConfig.communityName);
			// Same tag and avatar handling as the code 28 result: the decoded URL is the tag and
			// the raw one is loaded.
			String avatarUrl = AppConfig.avatarUrl;
			String url = null;
			try {
				url = avatarUrl == null ? null : URLDecoder.decode(avatarUrl, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			avatarView.setTag(url);
			if (AppConfig.avatarUrl != null && !AppConfig.avatarUrl.equals(" ")
					&& !AppConfig.avatarUrl.equals("null")) {
				avatarListener = ImageLoader.getImageListener(avatarView,
						R.drawable.morenicon, R.drawable.morenicon);
				Log.i("canshu", "tux-->" + AppConfig.avatarUrl);
				imageLoader.get(AppConfig.avatarUrl, avatarListener);
			} else {
				avatarView.setImageResource(R.drawable.morenicon);
			}
			super.onHiddenChanged(hidden);
		}
	}
}
