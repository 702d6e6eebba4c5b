/*
 * Starts payment from the UpPayPlugin screen. A missing order number closes the screen with a
 * toast. Otherwise the order number and status code are passed to com.b.a.a, and a result of 2 or
 * -1 opens a non-cancellable prompt whose buttons either dismiss it or begin a download through
 * InstallClickListener.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class PayInstallClickListener implements android.view.View.OnClickListener {

	PayInstallClickListener(UpPayPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void onClick(View v) {
	    // A single space is the placeholder LoadWebViewClient stores when a link carries no order
	    // number.
	    if (plugin.orderNo.equals(" ")){
	    	Toast.makeText(plugin, "流水号为空，请重新下订单", Toast.LENGTH_SHORT).show();
	    	plugin.finish();
	    } else {
	    	int init = com.b.a.a(plugin, plugin.orderNo, plugin.statusCode);
	    	// offer to install the payment plugin when the start result asks for it
	    	if (init == 2 || init == -1) {
	    		View view = plugin.getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
	    		final TextView message = (TextView)view.findViewById(R.id.tv_msg);
	    		TextView ok = (TextView)view.findViewById(R.id.tv_ok);
	    		TextView no = (TextView)view.findViewById(R.id.tv_no);			
	    		final CustomDialog dialog = new CustomDialog(plugin, R.style.TransparentCustomDialog);	        	
	    		// The dialog is three quarters of the screen width (810 px on a 1080 px screen,
	    		// for example) and as tall as its content.
	    		dialog.addContentView(view, new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
	    		// Not cancellable, so only the two buttons wired below can close it.
	    		dialog.setCancelable(false);
	    		dialog.show();
	    		message.setText("完成购买需要安装银联支付控件，是否安装？");
	    		no.setOnClickListener(new CancelDialogClickListener(this, dialog));
	    		ok.setOnClickListener(new InstallClickListener(this, dialog));
	    	}			        
	    }
	}

	final UpPayPlugin plugin;
}
