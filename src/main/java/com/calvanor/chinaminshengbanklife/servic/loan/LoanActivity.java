/*
 * Entry screen for a product category chosen by AppConfig.productType. For a nonzero type it shows
 * the loading indicator, sets the title and, for most types, the welcome text, builds "flow" and
 * "ac" parameters, and sends an ApiCall to the portal API with LoanListListener handling the
 * reply. Type 0 leaves the screen without a title or request. onCreate assigns only listView and
 * welcomeView; items and adapter are not set in this class.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.a.LoanCategoryAdapter;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

public class LoanActivity extends BaseActivity{

	ArrayList items;
	ListView listView;
	LoanCategoryAdapter adapter;
	private TextView welcomeView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan);
		
		listView = (ListView) findViewById(R.id.lv);
		welcomeView = (TextView) findViewById(R.id.tv_welcomeloan);
		
		// productType 0 sends no request and sets no title. Any other value not listed below still
		// sends a request, with empty params.
		if (AppConfig.productType != 0) {
			// The indicator is shown before the request is built, so it is up even when the type
			// matches no branch and params stay empty.
			showLoading();
			HashMap params = new HashMap();
			if (AppConfig.productType == 3) {
				initTitleBar(getResources().getString(R.string.noble_metal));
				welcomeView.setText("\t\t欢迎使用示例银行上海分行“乐居服务”个人实物贵金属产品预约平台，请您填写和提交个人需求，我行将有专属客户经理与您联系，帮助您完成业务申请。");
				params.put("flow", "financial_service");
				params.put("ac", "metal");
			} else if (AppConfig.productType == 5) {
				initTitleBar(getResources().getString(R.string.money_matters));
				welcomeView.setText("\t\t欢迎使用示例银行上海分行“乐居服务”个人理财产品预约平台，请您填写和提交个人需求，我行将有专属客户经理与您联系，帮助您完成业务申请。");
				params.put("flow", "financial_service");
				params.put("ac", "fanancial");
			} else if (AppConfig.productType == 7) {
				// Type 7 sets no welcome text, so the layout's own text stays.
				initTitleBar(getResources().getString(R.string.ineedloan));
				params.put("flow", "financial_service");
				params.put("ac", "daik");
			} else if (AppConfig.productType == 8) {
				// Types 7, 8 and 9 all send ac "daik". The server gets identical parameters for
				// them, and only the title and welcome text differ.
				initTitleBar(getResources().getString(R.string.inbxx));
				welcomeView.setText("\t\t欢迎使用示例银行上海分行“乐居服务”保管箱服务网上自助预约平台，请您填写和提交个人或企业基本情况和所需箱型需求，我行将有专属客户经理与您联系，帮助您完成业务申请。");
				params.put("flow", "financial_service");
				params.put("ac", "daik");
			}else if (AppConfig.productType == 9) {
				initTitleBar(getResources().getString(R.string.inzposs));
				welcomeView.setText("\t\t欢迎使用示例银行上海分行“乐居服务”乐收银POS网上自助预约平台，请您根据系统提示填写相关信息，我行将有专属客户经理与您联系，帮助您完成业务申请。");
				params.put("flow", "financial_service");
				params.put("ac", "daik");
			}
			// The request is built after the branches, so every nonzero type reaches it with
			// whatever params were filled.
			ApiCall request = new ApiCall("http://www.bankportal.example/api/index.php", params, "ss", 10, null, null);
			sendRequest(request, new LoanListListener(this));
		}
	}
}
