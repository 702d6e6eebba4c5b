/*
 * Caches an exchange row's text views, image and exchange button.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ExchangeHolder{
	TextView nameView;
	ImageView iconView;
	TextView priceView;
	TextView stockView;
	Button exchangeButton;
}
