/*
 * Shows a phone top-up order, with the order number from the "tsn" extra and the amount from
 * "amount", and gives the pay button to PayInstallClickListener. When a result comes back,
 * onActivityResult reads "pay_result" and shows a dialog that cannot be cancelled, with a matching
 * message. The dialog's OK text passes the dialog and the result to PayResultClickListener.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

/**
 * 手机充值订单支付
 */
public class UpPayPlugin extends BaseActivity {

	private String amount;
	private Button payButton;
	private TextView detailText;
	String orderNo;
	String statusCode = "00";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are not checked; any result that carries data reaches the
		// dialog.
		if (data == null) {
			return;
		}

		String str = "";
		String title = "";
		String payResult = data.getExtras().getString("pay_result");
		// Matched ignoring case. Any other value leaves the message blank, so only the heading
		// shows. For example, "SUCCESS" gives "支付结果通知：", two line breaks, four spaces, then
		// "支付成功！".
		if (payResult.equalsIgnoreCase("success")) {

			str =  "支付成功！";
		} else if (payResult.equalsIgnoreCase("fail")) {
			str = "支付失败！";
		} else if (payResult.equalsIgnoreCase("cancel")) {
			str = "用户取消了支付";
		}
		title = "支付结果通知：";
		str = title + "\n\n    " + str;

		View view = getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
		// The second button is hidden, so the dialog offers only OK.
		tv_no.setVisibility(View.GONE);

		final CustomDialog logouttipDialog = new CustomDialog(this,
				R.style.TransparentCustomDialog);

		logouttipDialog.addContentView(view, new LinearLayout.LayoutParams(
				AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Back cannot close it, so the OK handler is the only way out.
		logouttipDialog.setCancelable(false);
		logouttipDialog.show();

		tv_msg.setGravity(Gravity.LEFT);

		tv_msg.setText(str);
		
		tv_ok.setOnClickListener(new PayResultClickListener(this,logouttipDialog,payResult));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uppayplugin);
		initTitleBar("手机充值支付");
		
		orderNo = getIntent().getExtras().getString("tsn");
		amount = getIntent().getExtras().getString("amount");
		detailText = (TextView) findViewById(R.id.tv_content);
		detailText.setText("订单流水号："+orderNo+"\n商品名：手机话费充值\n商品价格："+amount+"元\n商家名：示例商户");
		payButton = (Button) findViewById(R.id.btn_ref);
		payButton.setOnClickListener(new PayInstallClickListener(this));
		
	}

}
