/*
 * Shows the booking agreement for the product type in AppConfig.productType and lets the user
 * continue only after ticking the agreement box. onCreate reads the LoanProduct passed under
 * "mloan" and picks one of five fixed texts by type. onClick handles the confirm button: it checks
 * the box, then forwards the same product under the same key to the booking form for types 3, 5
 * and 7, finishing this screen each time.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.LoanProduct;

public class TermsOfServiceActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView termsText;  //用户的条款协议
	private Button confirmButton; //确定按钮
	private LoanProduct loanInfo; //从前一页传递过来的产品信息
	private CheckBox agreeCheck; // 同意协议的复选框
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_termsofservice);
		initTitleBar(getResources().getString(R.string.termsofservice));
		
		// The caller must put a LoanProduct under "mloan". Without any extras getExtras() returns
		// null and this line throws.
		loanInfo = (LoanProduct) this.getIntent().getExtras().get("mloan"); //获取前一页传递过来的贷款信息
		termsText = (TextView) findViewById(R.id.tv_terms);
		agreeCheck = (CheckBox) findViewById(R.id.check);
		confirmButton = (Button) findViewById(R.id.btn_ok);
		// The activity is its own click listener, and onClick tells the button apart by its view
		// id.
		confirmButton.setOnClickListener(this);
		// The type is read once here to pick the text and again in onClick to pick the next
		// screen. Any type other than 3, 5, 7, 8 or 9 leaves tv_terms with whatever text the
		// layout gives it.
		if(AppConfig.productType == 3) { // 贵金属
			termsText.setText(                                                                
					  "（1）您应确保在本网站填写的资料和信息是真实、完整和准确的，"
					+ "我行在收到您提交的预约申请后，"
					+ "5个工作日内将有专属理财经理与您取得进一步的联系!" + "\n" 
					+ "（2）您提交的资料，将作为我行为您提供金融服务和开展其它业务合作的依据，"
					+ "绝不作任何商业性用途，同时我们将对您的所有信息严格保密。" + "\n"
					+ "（详情请咨询：000-0000-0000）");
		} else if (AppConfig.productType == 5){ // 理财
			termsText.setText(                                                                
					  "（1）您应确保在本网站填写的资料和信息是真实、完整和准确的。"
					+ "预约成功后，请在产品发售期间及时通过自助渠道或网点柜面进行购买。" + "\n" 
					+ "（2）您提交的资料，将作为我行为您提供金融服务和开展其它业务合作的依据，"
					+ "绝不作任何商业性用途，同时我们将对您的所有信息严格保密。" + "\n"
					+ "（详情请咨询：000-0000-0000）");
		} else if (AppConfig.productType == 7) { //贷款
			termsText.setText(                                                                
					  "（1）本预约申请表是住宅小区居民、个体工商户、中小企业主，"
					+ "向示例金融公司提出个人消费或经营融资需求的途径之一，"
					+ "示例金融公司将据此申请表作为和您沟通的信息依据。"
					+ "\n"
					+ "（2）您应确保在本网站填写的资料和信息是真实、完整和准确的，"
					+ "以便于我们的合作能够顺利进行。"
					+ "\n"
					+ "（3）您的贷款用途明确合理且符合国家有关法律法规；"
					+ "您的企业生产经营符合国家产业政策；"
					+ "您愿意并且能够提供符合我行认定条件的抵(质)押物，"
					+ "或愿意接受保证担保。"
					+ "\n"
					+ "（4）我行收到您提交的预约申请资料后，2个工作日内将有专属客户经理与您取得进一步的联系！"
					+ "\n"
					+ "（5）您提交的资料，将作为我行为您提供融资服务和开展其它业务合作的依据，"
					+ "绝不作任何商业性用途，同时我们将对您的所有信息严格保密。"
					+ "\n"
					+ "（6）您申请的贷款最终是否通过，将以示例金融公司个人消费或经营融资产品授信制度相关规定及客户经理与您接洽面谈的结果为准。"
					+ "\n"
					+ "（详情请咨询：000-0000-0000）");
		} else if (AppConfig.productType == 8) { // 保管箱
			termsText.setText(
					  "（1）本预约申请表是具有完全民事行为能力的个人和单位代理人"
					+ "向示例金融公司提出保管箱业务需求的途径之一，"
					+ "示例金融公司将据此申请表作为和您沟通的信息依据。"
					+ "\n"
					+ "（2）您应确保在本网站填写的资料和信息是真实、完整和准确的，"
					+ "以便于我们的合作能够顺利进行。"
					+ "\n"
					+ "（3）我行收到您提交的预约申请资料后，5个工作日内将有专属客户经理与您取得进一步的联系！"
					+ "\n"
					+ "（4）您提交的资料，将作为我行为您提供保管箱业务申请和开展其它业务合作的依据，"
					+ "绝不作任何商业性用途，同时我们将对您的所有信息严格保密。保管箱服务租赁合约将采用我行统一版本。"
					+ "\n"
					+ "（5）您申请的保管箱租赁业务最终是否通过，将以示例金融公司保管箱业务制度相关规定及您所申请的箱型是否有余箱为准。"
					+ "\n"
					+ "（详情请咨询：000-0000-0000）");
		} else if (AppConfig.productType == 9) { // POS 装机
			termsText.setText(
					  "（1）本预约申请是商户向示例金融公司提出乐收银POS装机需求，"
					+ "示例金融公司将根据此申请作为和您沟通的信息依据。"
					+ "\n"
					+ "（2）商户应确保提交信息的真实、完整和准确，"
					+ "以便于我行能及时与您联系。"
					+ "\n"
					+ "（3）商户经营应符合国家产业政策；"
					+ "并自愿签署我行统一版本合作协议。"
					+ "\n"
					+ "（4）我行收到您的申请材料后3个工作日内将有专属客户经理与您取得联系。"
					+ "\n"
					+ "（5）您提交的信息将作为我行为您提供金融服务和开展其他业务合作的依据，"
					+ "绝不作任何商业性用途，同时我们将对您的所有信息严格保密。"
					+ "\n"
					+ "（6）您的申请最终是否通过将以签订协议为准。"
					+ "\n"
					+ "（详情请咨询：000-0000-0000）");
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			// The checkbox is tested before the type, so with the box unticked only the toast
			// appears, whatever the product type.
			if(!agreeCheck.isChecked()) {
				Toast.makeText(TermsOfServiceActivity.this, "您还未勾选确定", Toast.LENGTH_SHORT).show();
		    } else if(AppConfig.productType == 3) { // 贵金属
		    	Intent intent1 = new Intent(TermsOfServiceActivity.this, MyProductsMetalActivity.class);
	 	        // Passing loanInfo on under "mloan" lets the form read the product the same way
	 	        // this screen did.
	 	        intent1.putExtra("mloan", loanInfo);
			    startActivity(intent1);
			    // finish removes the agreement from the back stack, so Back from the form does not
			    // reopen it.
			    finish();	
		    } else if(AppConfig.productType == 5){ // 理财产品
		    	Intent intent1 = new Intent(TermsOfServiceActivity.this, MyProductsFanancialActivity.class);
	 	        intent1.putExtra("mloan", loanInfo);
			    startActivity(intent1);
			    finish();	
		    } else if (AppConfig.productType == 7) { // 贷款
		    	Intent intent1 = new Intent(TermsOfServiceActivity.this, MyProductsLoanActivity.class);
	 	        intent1.putExtra("mloan", loanInfo);
			    startActivity(intent1);
			    finish();	
		    }
		    break;
		}
	}
	
}
