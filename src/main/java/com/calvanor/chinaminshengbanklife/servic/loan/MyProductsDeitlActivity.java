/*
 * Product detail screen. It reads a LoanProduct from the "mloan" extra, renders its HTML content
 * into a TextView through ProductImageGetter and ColorTagHandler, and hides that view when almost
 * nothing renders. Each image source gathered during that rendering then becomes a full-width
 * image view in the ad container, loaded through Volley's ImageLoader and opened by a
 * PicClickListener on click. The steps depend on order: the URL list must exist before parsing,
 * and the image loop must follow it. A product with no images hides the container instead.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MyProductsDeitlActivity extends BaseActivity {
	
	final Html.TagHandler tagHandler = new ColorTagHandler(this);
	final Html.ImageGetter imageGetter = new ProductImageGetter(this);
	
	private TextView contentView;
	LinearLayout adContainer;
	LoanProduct product;
	ArrayList imageUrls;
	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_myproductdeitl);
		
		// Created before Html.fromHtml runs, because the image getter adds sources to it during
		// the parse.
		imageUrls = new ArrayList();
		// The "mloan" extra must be present and be a LoanProduct; its content holds the HTML body.
		product = (LoanProduct) getIntent().getExtras().get("mloan");
		
		// The title bar shows the product's own title, so it changes per product.
		initTitleBar(product.getTitle());
		
		contentView = (TextView) findViewById(R.id.web_content);
		adContainer = (LinearLayout) findViewById(R.id.ll_ad);
		
		// the image getter collects the image sources while the HTML is parsed
		Spanned spannedText = Html.fromHtml(product.getContent(), imageGetter,tagHandler);
		contentView.setText(spannedText);
		// A length of 0 or 1 means almost nothing rendered. For example, an HTML body holding only
		// an img tag renders to a single placeholder character, so the text view is hidden.
		if (spannedText.length() <= 1) {
			contentView.setVisibility(View.GONE);
		}
		confirmButton = (Button) findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(new TermsClickListener(this));
		
		
		if (imageUrls.size() > 0) {
			for (int i = 0; i < imageUrls.size(); i++) {
				System.out.println((String)imageUrls.get(i));
				ImageView carouselitem = new ImageView(this);
				// The height is width/16*9 in integer math, so the division truncates first. A
				// width of 1080 gives 67*9 = 603, not the exact 607.5.
				carouselitem.setLayoutParams(new LinearLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenWidth/16*9));
				// Drops the first 31 characters of each source (its upload prefix); a shorter source,
				// such as a relative path, is kept whole.
				String path = ((String)imageUrls.get(i)).length() < 31 ? (String)imageUrls.get(i) : ((String)imageUrls.get(i)).substring(31, ((String)imageUrls.get(i)).length());
				String key = "http://www.bankportal.example/bms/"+path;
				String cacheKey = null;
				try {
					// Decoding treats the key as UTF-8, so percent-escapes in the path become
					// their characters.
					cacheKey = URLDecoder.decode(key, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				carouselitem.setTag(cacheKey);
				// The view shows loading_pic while the image loads and bg_myhome if loading fails.
				imageListener = ImageLoader.getImageListener(carouselitem, R.anim.loading_pic,
						R.drawable.bg_myhome);
				imageLoader.get("http://www.bankportal.example/bms/"+path, imageListener);
				carouselitem.setTag("http://www.bankportal.example/bms/"+path);
				adContainer.addView(carouselitem);
				// The listener gets the view itself, whose tag at this point is the undecoded full
				// URL set just above.
				carouselitem.setOnClickListener(new PicClickListener(this,carouselitem));
			}
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}
	
}
