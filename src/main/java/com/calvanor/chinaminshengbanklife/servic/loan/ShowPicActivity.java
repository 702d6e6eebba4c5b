/*
 * Shows one image in a zoomable view under a title bar with a back icon, building the layout in
 * code rather than from one layout file. The image address comes from the "picUrl" extra and is
 * fetched through the Volley ImageLoader the activity inherits.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.view.ZoomImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShowPicActivity extends BaseActivity {
	private ZoomImageView picView;
	private String picUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		View title = LinearLayout.inflate(this, R.layout.activity_show_pic,
				null);
		ImageView back = (ImageView) title.findViewById(R.id.iv_back);
		back.setOnClickListener(new ShowPicCloseListener(this));
		layout.addView(title);
		// Sized from the screen width and height stored in AppConfig.
		picView = new ZoomImageView(this, AppConfig.screenWidth, AppConfig.screenHeight);
		layout.addView(picView);
		setContentView(layout);
		// The launching Intent must carry a "picUrl" string extra.
		picUrl = getIntent().getExtras().getString("picUrl");
		Log.i("imageurl", picUrl);
		String decodedUrl = picUrl;
		try {
			decodedUrl = URLDecoder.decode(decodedUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			decodedUrl = null;
			e.printStackTrace();
		}
		// The tag holds the UTF-8 decoded form, or null if decoding failed, while the fetch below
		// uses the undecoded picUrl.
		picView.setTag(decodedUrl);
		// imageListener and imageLoader are not declared here and come from BaseActivity; Volley
		// shows loading_pic while the request runs and error2 if it fails.
		imageListener = ImageLoader.getImageListener(picView,
				R.anim.loading_pic, R.drawable.error2);
		imageLoader.get(picUrl, imageListener);

	}

}
