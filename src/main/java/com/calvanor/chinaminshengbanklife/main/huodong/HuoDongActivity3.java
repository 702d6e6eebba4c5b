/*
 * Acts as the community menu screen and routes each of its seventeen tappable layouts to another
 * screen. onCreate looks up every layout and registers this activity as its click listener.
 * onClick switches on the view id and does one of three things. Notices, activities and the
 * booking list open HuoDonglistActivity2 with a title and a type from 1 to 3. Partner services
 * open WebViewLoadActivity with a fixed URL and a title. The rest open FuWuActivity with a numeric
 * service type. Adding a tile needs both a registration in onCreate and a case in onClick. Without
 * the case, the click falls into default and does nothing.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;

public class HuoDongActivity3 extends BaseActivity implements View.OnClickListener {
	/**
	 * These are kept only so each layout can be given a click listener in onCreate.
	 */
	private LinearLayout noticeLayout, activityLayout, bookingLayout,
			xyfwLayout, kdfhLayout, ssfwLayout, jzfwLayout, bjbcLayout, wmwsLayout, xqgcLayout,ediaixiLayout, okLayout,
			yjzLayout, lxnLayout,yjdwxLayout,njbLayout,bmfwLayout;
    /**
     * Shared by every branch of onClick and rebuilt on each tap, so no extras carry over between
     * taps.
     */
    private Intent intent;
    
    @Override
    public void onClick(View v) {
    	// The view id alone picks the destination. Every id registered in onCreate has a case
    	// here.
    	switch (v.getId()) {
		// The types 1, 2 and 3 sent here select the notice, activity and mien branches in
		// HuoDonglistActivity2.loadList.
		case R.id.ll_sqgg:
			intent = new Intent(this, HuoDonglistActivity2.class);
			intent.putExtra("titlename", getResources().getString(R.string.community_announcement));
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.ll_sqhd:
			intent = new Intent(this, HuoDonglistActivity2.class);
			intent.putExtra("titlename", getResources().getString(R.string.community_activity));
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.ll_sqfc:
			intent = new Intent(this, HuoDonglistActivity2.class);
			intent.putExtra("titlename", getResources().getString(R.string.community_booking));
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		// The web branches pass "url" and "title" extras to WebViewLoadActivity in place of a
		// numeric type.
		case R.id.ll_lxn:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://wap.lanxiniu.com/?fr=cmbc");
			intent.putExtra("title", "蓝犀牛");
			startActivity(intent);
			break;
		case R.id.ll_ok:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://m.okkuaixiu.com/?spm=3");
			intent.putExtra("title", "OK快修");
			startActivity(intent);
			break;
		case R.id.ll_yjz:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://cmsbank.yunjiazheng.com/");
			intent.putExtra("title", "云家政");
			startActivity(intent);
			break;
		case R.id.ll_edaixi:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://wx.rongchain.com/mobile.php?m=wap&act=homepage&do=index&mark=YOUR_MARK_ID");
			intent.putExtra("title", "e袋洗");
			startActivity(intent);
			break;
		case R.id.ll_njb:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://m.niuhome.com");
			intent.putExtra("title", "牛家帮");
			startActivity(intent);
			break;
		case R.id.ll_bmfw:
			intent = new Intent(this, WebViewLoadActivity.class);
			intent.putExtra("url", "http://my.xiaolintong.com/f/9GNJha");
			intent.putExtra("title", "便民服务");
			startActivity(intent);
			break;
		// The numbers sent to FuWuActivity must match its title table: 1 laundry, 2 courier, 3
		// water delivery, 4 housekeeping, 5 moving, 6 takeaway, 7 community square, 10 appliance
		// repair. This screen never sends types 8, 9 or 11 to 18.
		case R.id.ll_xyfw:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		case R.id.ll_kdfh:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.ll_ssfw:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
			break;
		// This id sends type 10, even though its case sits among types 1 to 7.
		case R.id.ll_ys_jdwx:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 10);
			startActivity(intent);
			break;
		case R.id.ll_xqgc:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 7);
			startActivity(intent);
			break;
		case R.id.ll_jzfw:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
			break;
		case R.id.ll_bjbc:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 5);
			startActivity(intent);
			break;
		case R.id.ll_wmws:
			intent = new Intent(this, FuWuActivity.class);
			intent.putExtra("type", 6);
			startActivity(intent);
			break;
		// Ids not registered in onCreate never reach onClick, so this branch only guards against
		// unexpected views.
		default:
			break;
		}
    }
    
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each layout below must exist in huodongactivity3. If findViewById returns null for one,
		// setOnClickListener throws.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huodongactivity3);
		
		initTitleBar(getResources().getString(R.string.huodong));
		
		noticeLayout = (LinearLayout) findViewById(R.id.ll_sqgg);
		noticeLayout.setOnClickListener(this);
		
		activityLayout = (LinearLayout) findViewById(R.id.ll_sqhd);
		activityLayout.setOnClickListener(this);
		
		bookingLayout = (LinearLayout) findViewById(R.id.ll_sqfc);
		bookingLayout.setOnClickListener(this);
		
		xyfwLayout = (LinearLayout) findViewById(R.id.ll_xyfw);
		xyfwLayout.setOnClickListener(this);
		
		kdfhLayout = (LinearLayout) findViewById(R.id.ll_kdfh);
		kdfhLayout.setOnClickListener(this);
		
		ssfwLayout = (LinearLayout) findViewById(R.id.ll_ssfw);
		ssfwLayout.setOnClickListener(this);
		
		jzfwLayout = (LinearLayout) findViewById(R.id.ll_jzfw);
		jzfwLayout.setOnClickListener(this);
		
		bjbcLayout = (LinearLayout) findViewById(R.id.ll_bjbc);
		bjbcLayout.setOnClickListener(this);
		
		wmwsLayout = (LinearLayout) findViewById(R.id.ll_wmws);
		wmwsLayout.setOnClickListener(this);
		
		xqgcLayout = (LinearLayout) findViewById(R.id.ll_xqgc);
		xqgcLayout.setOnClickListener(this);
		
		ediaixiLayout = (LinearLayout) findViewById(R.id.ll_edaixi);
		ediaixiLayout.setOnClickListener(this);
		
		okLayout = (LinearLayout) findViewById(R.id.ll_ok);
		okLayout.setOnClickListener(this);
		
		yjzLayout = (LinearLayout) findViewById(R.id.ll_yjz);
		yjzLayout.setOnClickListener(this);
		
		lxnLayout = (LinearLayout) findViewById(R.id.ll_lxn);
		lxnLayout.setOnClickListener(this);
		
		yjdwxLayout = (LinearLayout) findViewById(R.id.ll_ys_jdwx);
		yjdwxLayout.setOnClickListener(this);
		
		njbLayout = (LinearLayout) findViewById(R.id.ll_njb);
		njbLayout.setOnClickListener(this);
		
		bmfwLayout = (LinearLayout) findViewById(R.id.ll_bmfw);
		bmfwLayout.setOnClickListener(this);
	}

}
