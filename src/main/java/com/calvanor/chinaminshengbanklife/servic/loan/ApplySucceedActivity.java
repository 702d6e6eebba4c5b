/*
 * Confirmation screen shown after a successful application. It sets a fixed title, then fills
 * tv_succeed with a thank-you message chosen by the shared AppConfig.productType. The message is
 * picked once in onCreate, so only the value in force when the screen is created counts; changing
 * it later does not update a screen already shown.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.os.Bundle;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

public class ApplySucceedActivity extends BaseActivity {

	private TextView succeedView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applysucceed);
		
		// The title comes from one string resource, so it is the same for every product type.
		initTitleBar(getResources().getString(R.string.applysucceed));
		
		succeedView = (TextView) findViewById(R.id.tv_succeed);
		// The text depends on AppConfig.productType, which the caller sets before starting. Values
		// other than 3, 5, 7, 8 and 9 keep the layout's own text.
		if (AppConfig.productType == 3) {
			succeedView.setText("\t\t感谢您使用示例银行上海分行“乐居服务”个人实物贵金属产品预约平台，我行专属理财经理将在5个工作日内与您联系！\n\n再次感谢您对我们的信赖与支持！");
		} else if (AppConfig.productType == 5) {
			succeedView.setText("\t\t感谢您使用示例银行上海分行“乐居服务”个人理财产品预约平台，请在产品发售期间及时通过自助渠道或网点柜面进行购买！\n\n再次感谢您对我们的信赖与支持！");
		} else if (AppConfig.productType == 7) {
			succeedView.setText("\t\t感谢您使用示例银行上海分行“乐居服务”个人贷款网上自助预约平台，我行专属客户经理将在2个工作日内与您联系！\n\n再次感谢您对我们的信赖与支持！");
		} else if (AppConfig.productType == 8) {
			succeedView.setText("\t\t感谢您使用示例银行上海分行“乐居服务”我要办卡网上自助预约平台，我行专属客户经理将在2个工作日内与您联系！\n\n再次感谢您对我们的信赖与支持！");
		}else if (AppConfig.productType == 9) {
			succeedView.setText("\t\t感谢您使用示例银行上海分行“乐居服务”理财经理预约平台，您预约的理财经理将在2个工作日内与您联系！\n\n再次感谢您对我们的信赖与支持！");
		}
	}
}
