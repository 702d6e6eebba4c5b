/*
 * Home-screen fragment that inflates a set of entry tiles and an ad banner. It registers itself as
 * the click handler for each tile, and onClick routes each tile to a screen, an external app or a
 * web page. The banner entries come from the host activity's "adlist" extra, with one placeholder
 * entry used when that list is missing or empty. The banner is restarted in onCreateView and
 * paused in onDestroy. Several tiles read shared AppConfig state, and onActivityResult handles
 * request code 11 by opening the encrypted-phone web page or asking MainActivity to select its
 * main tab.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DesEncryptor;
import com.calvanor.chinaminshengbanklife.app.BaseFragment;
import com.calvanor.chinaminshengbanklife.main.clife.MedicalServiceActivity;
import com.calvanor.chinaminshengbanklife.main.huodong.HuoDongActivity3;
import com.calvanor.chinaminshengbanklife.main.merchant.CMBCFamilyCardExclusiveGuideList;
import com.calvanor.chinaminshengbanklife.main.merchant.CmbcOddsActivity2;
import com.calvanor.chinaminshengbanklife.main.merchant.EatAndPlayActivity;
import com.calvanor.chinaminshengbanklife.model.BannerAd;
import com.calvanor.chinaminshengbanklife.servic.ServiceActivity;
import com.calvanor.chinaminshengbanklife.servic.banka.INeedBanKa2;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;
import com.calvanor.chinaminshengbanklife.servic.loan.LoanActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;
import com.calvanor.chinaminshengbanklife.view.GalleryPopup;

import java.util.ArrayList;

public final class MainFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Set from getActivity() in onCreateView. It is the context for every launch here and is also
	 * read by DownloadClickListener, so it must be set before any click arrives.
	 */
	Activity activity;
	/**
	 * Raw list of banner entries handed to GalleryPopup; after onCreateView it always holds at
	 * least one entry.
	 */
	private ArrayList adList;
	private GalleryPopup adBanner;
	/**
	 * Shared by most branches; each launch overwrites it with the Intent it builds.
	 */
	private Intent intent;
	private ImageView searchIcon;

	private LinearLayout serviceLayout;
	private LinearLayout bankaLayout;
	private LinearLayout licaiLayout;
	private LinearLayout loanLayout;
	private LinearLayout huodongLayout;
	private RelativeLayout adLayout;
	private LinearLayout clifeLayout;
	private LinearLayout phoneLayout;
	private LinearLayout moveLayout;
	private LinearLayout guahaoLayout;
	private LinearLayout jiaofeiLayout;
	private LinearLayout zhuanxianLayout;
	private LinearLayout meaoffLayout;

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This cast assumes the host is MainActivity; any other host throws ClassCastException
		// here.
		MainActivity mainActivity = (MainActivity) this.activity;

		switch (requestCode) {
		case 11:
			// A userId of a single space means no user; only a real id opens the page.
			if (!AppConfig.userId.equals(" ")) {
				this.intent = new Intent(this.activity,
						WebViewLoadActivity.class);
				// The mobile parameter is the spidersource string resource followed by the user's
				// phone, DES-encrypted with the spiderkey resource. The same value is built in the
				// ll_move branch.
				String mi = DesEncryptor.encrypt(
						getResources().getString(R.string.spiderkey),
						new StringBuilder()
								.append(getResources().getString(
										R.string.spidersource))
								.append(AppConfig.userPhone).toString());
				this.intent.putExtra("url", String.format(
						"https://m.spider.com.cn/activity/201507/act_cmbcjyt.html?utm_source=cmbcjyt&mobile=%s&source=cmbcjyt", mi));
				this.intent.putExtra("title", "蜘蛛网");
				startActivity(this.intent);
			} else {
				// With no user id, control goes back to MainActivity, which selects its main tab.
				mainActivity.selectMainTab();
			}
			break;
		}
	}

	@Override
	public final void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.iv_search:
			// This tile only shows a toast with the moretime string and opens nothing.
			Toast.makeText(this.activity, getResources().getString(R.string.moretime), Toast.LENGTH_SHORT).show();
			break;
		case R.id.ll_service:
			this.intent = new Intent(this.activity, ServiceActivity.class);
			startActivity(this.intent);
			break;
		case R.id.ll_licai:
			// The licai and loan tiles differ only in the AppConfig.productType value set before
			// LoanActivity starts: 5 here and 7 for ll_loan.
			AppConfig.productType = 5;
			this.intent = new Intent(this.activity, LoanActivity.class);
			startActivity(this.intent);
			break;
		case R.id.ll_loan:
			AppConfig.productType = 7;
			this.intent = new Intent(this.activity, LoanActivity.class);
			startActivity(this.intent);
			break;
		case R.id.ll_banka:
			this.intent = new Intent(this.activity, INeedBanKa2.class);
			startActivity(this.intent);
			break;
		
		case R.id.lin_clife:
			this.intent = new Intent(this.activity, EatAndPlayActivity.class);
			startActivity(this.intent);
			break;
		case R.id.ll_phone:
			// Opens a fixed web page with a url extra but no title extra, unlike the other
			// WebViewLoadActivity launches.
			this.intent = new Intent(this.activity, WebViewLoadActivity.class);
			this.intent.putExtra("url", "http://recharge.example");
			startActivity(this.intent);
			break;
		case R.id.ll_move:
			this.intent = new Intent(this.activity, WebViewLoadActivity.class);
			// A single space in userPhone means no phone is known. In that case the login prompt
			// is shown and the intent built above is never started.
			if (!AppConfig.userPhone.equals(" ")) {
				String mi = DesEncryptor.encrypt(
						getResources().getString(R.string.spiderkey),
						new StringBuilder()
								.append(getResources().getString(
										R.string.spidersource))
								.append(AppConfig.userPhone).toString());
				this.intent.putExtra("url", String.format(
						"https://m.spider.com.cn/activity/201507/act_cmbcjyt.html?utm_source=cmbcjyt&mobile=%s&source=cmbcjyt", mi));
				this.intent.putExtra("title", "蜘蛛网");
				startActivity(this.intent);
			} else {
				showNotLoginDialog();
			}
			break;
		case R.id.ll_jiaofei:
			// Launches the external app by package name. Any exception from the lookup or the
			// launch lands in the catch block, which offers to install the app instead.
			PackageManager pm = this.activity.getPackageManager();
			try {
				i = pm.getLaunchIntentForPackage("com.neusoft.ebpp");
				startActivity(i);
			} catch (Exception e) {
				LayoutInflater lif = this.activity.getLayoutInflater();
				View dialogview = lif.inflate(R.layout.items_dialog_simap, null);
				TextView msg = (TextView) dialogview.findViewById(R.id.tv_msg);
				TextView tv_ok = (TextView) dialogview.findViewById(R.id.tv_ok);
				TextView tv_no = (TextView) dialogview.findViewById(R.id.tv_no);

				// The dialog width is four fifths of the screen width, so a 1080 px screen gives
				// 864 px; the height wraps the content.
				final CustomDialog dialog = new CustomDialog(this.activity,
						R.style.CustomDialog);
				dialog.addContentView(dialogview, new LinearLayout.LayoutParams(
						AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
				// The dialog is not cancelable, so it closes only through one of its two buttons,
				// and both of them dismiss it.
				dialog.setCancelable(false);
				dialog.show();
				msg.setText("需要安装软件付费通，是否安装？");
				tv_no.setOnClickListener(new CancelClickListener(this, dialog));
				tv_ok.setOnClickListener(new DownloadClickListener(this,
						dialog));
			}

			break;
		case R.id.ll_guahao:
			startActivity(new Intent(this.activity, MedicalServiceActivity.class));
			break;
		case R.id.ll_zhuanxian:
			startActivity(new Intent(this.activity, CMBCFamilyCardExclusiveGuideList.class));
			break;
		case R.id.ll_meaoff:
			this.intent = new Intent(this.activity, CmbcOddsActivity2.class);
			startActivity(this.intent);
			break;
		case R.id.ll_huodong:
			intent = new Intent(this.activity, HuoDongActivity3.class);
			startActivity(this.intent);
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mainfragment, container, false);
		this.activity = getActivity();
		// The host's launch intent must carry extras. The adlist entry itself may be absent or
		// empty, which is handled below.
		this.adList = (ArrayList) this.activity.getIntent()
				.getExtras().get("adlist");

		this.huodongLayout = ((LinearLayout) view
				.findViewById(R.id.ll_huodong));
		this.clifeLayout = ((LinearLayout) view
				.findViewById(R.id.lin_clife));
		this.meaoffLayout = ((LinearLayout) view
				.findViewById(R.id.ll_meaoff));
		this.serviceLayout = ((LinearLayout) view.findViewById(R.id.ll_service));
		this.bankaLayout = ((LinearLayout) view.findViewById(R.id.ll_banka));
		this.licaiLayout = ((LinearLayout) view.findViewById(R.id.ll_licai));
		this.loanLayout = ((LinearLayout) view.findViewById(R.id.ll_loan));
		this.phoneLayout = ((LinearLayout) view.findViewById(R.id.ll_phone));
		this.moveLayout = ((LinearLayout) view.findViewById(R.id.ll_move));
		this.guahaoLayout = ((LinearLayout) view
				.findViewById(R.id.ll_guahao));
		this.jiaofeiLayout = ((LinearLayout) view
				.findViewById(R.id.ll_jiaofei));
		this.zhuanxianLayout = ((LinearLayout) view
				.findViewById(R.id.ll_zhuanxian));
		this.adLayout = ((RelativeLayout) view.findViewById(R.id.rl_ad));
		this.searchIcon = ((ImageView) view.findViewById(R.id.iv_search));
		this.searchIcon.setOnClickListener(this);

		this.serviceLayout.setOnClickListener(this);
		this.loanLayout.setOnClickListener(this);
		this.bankaLayout.setOnClickListener(this);
		
		this.licaiLayout.setOnClickListener(this);
		this.meaoffLayout.setOnClickListener(this);
		this.huodongLayout.setOnClickListener(this);
		this.clifeLayout.setOnClickListener(this);
		this.phoneLayout.setOnClickListener(this);
		this.moveLayout.setOnClickListener(this);
		this.guahaoLayout.setOnClickListener(this);
		this.jiaofeiLayout.setOnClickListener(this);
		this.zhuanxianLayout.setOnClickListener(this);

		// The banner is screen-wide with a roughly 16:9 height. The division happens first, so a
		// width of 1080 gives 1080/16 = 67, then 67 × 9 = 603 instead of 607.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				AppConfig.screenWidth, AppConfig.screenWidth / 16 * 9);
		this.adLayout.setLayoutParams(params);
		// Replaces a missing or empty list with one placeholder BannerAd, so GalleryPopup always
		// receives at least one entry.
		if ((this.adList == null) || (this.adList.size() <= 0)) {
			this.adList = new ArrayList();
			this.adList.add(new BannerAd(" ", " ", "欢迎使用"));
		}

		this.adBanner = new GalleryPopup(this.activity,
				this.adList);
		this.adLayout.addView(this.adBanner.getLayout());
		// The restart here is paired with the pause in onDestroy.
		this.adBanner.restart();
		return view;
	}

	@Override
	public final void onDestroy() {
		// adBanner stays null if onCreateView never ran.
		if (this.adBanner != null) {
			this.adBanner.pause();
		}
		super.onDestroy();
	}
}
