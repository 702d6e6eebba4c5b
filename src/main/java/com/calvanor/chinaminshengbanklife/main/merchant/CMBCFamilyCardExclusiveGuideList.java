/*
 * Shows two entries on the offers screen. One opens TianTianGuoYuanListActivity directly; the
 * other opens a partner verification page in WebViewLoadActivity. The second entry needs a
 * logged-in user: a user id of a single space shows the login dialog. Otherwise the id plus a
 * source parameter is DES-encrypted with a key from resources and passed as the uid query value.
 */
package com.calvanor.chinaminshengbanklife.main.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DesEncryptor;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;

public class CMBCFamilyCardExclusiveGuideList extends BaseActivity implements View.OnClickListener {

	private LinearLayout ttgyLayout;
	
	private LinearLayout mmmpLayout;
	
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//加载布局
		setContentView(R.layout.cmbcamilycardexclusiveguidelist);
		//初始化标题
		initTitleBar(getResources().getString(R.string.youhui));
		
		//天天果园
		ttgyLayout = (LinearLayout) findViewById(R.id.ll_ttgy);
		ttgyLayout.setOnClickListener(this);
		
		//家园惠购
		mmmpLayout = (LinearLayout) findViewById(R.id.ll_mmmp);
		mmmpLayout.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		//天天果园
		case R.id.ll_ttgy:
			startActivity(new Intent(CMBCFamilyCardExclusiveGuideList.this, TianTianGuoYuanListActivity.class));
			break;
			
		//家园惠购
		case R.id.ll_mmmp:
			final String userId;
			if(AppConfig.userId.equals(" ")){
				showNotLoginDialog();
			}else{
				// The user id and the source value both travel inside the one encrypted uid
				// string, joined as id&source=value before encryption.
				userId = DesEncryptor.encrypt(getResources().getString(R.string.spiderkey), AppConfig.userId+"&source="+ getResources().getString(R.string.spidersource));
				intent = new Intent(CMBCFamilyCardExclusiveGuideList.this, WebViewLoadActivity.class);
				intent.putExtra("url", String.format("https://www.partner.example:7027/Verification.aspx?uid=%s", userId));
				intent.putExtra("title", "家园惠购");
				startActivity(intent);
			}
			break;

		default:
			break;
		}
        
	}
}
