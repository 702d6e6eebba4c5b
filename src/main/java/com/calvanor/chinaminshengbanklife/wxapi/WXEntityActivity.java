package com.calvanor.chinaminshengbanklife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvanor.chinaminshengbanklife.R;

/**
 * 分享: the detail page's share entry. Offers the app's name to the apps that take shared text,
 * then closes.
 */
public class WXEntityActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
		finish();
	}
}
