/*
 * Displays AppConfig.cardNumber with every character except the last four replaced by '*', in
 * groups of four. Numbers of four characters or fewer are shown unchanged.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

public class MyBankCardActivity extends BaseActivity {
	private TextView cardNumView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybankcardactivity);
		initTitleBar(getResources().getString(R.string.mybankcard));
		cardNumView=(TextView)findViewById(R.id.tv_cardnum);
		String cardNumber=AppConfig.cardNumber;
		if(cardNumber.length()>4){
			// mask all but the last four digits, grouped by four
			String head=cardNumber.substring(0,cardNumber.length()-4);
			String mask="";
			// A space goes before every fourth star after the first, and a trailing space
			// separates the mask from the visible tail.
			for(int i=0;i<cardNumber.length()-4;i++){
				if(i>0 && i%4==0){
					mask+=" ";
				}
	    		mask+="*";
	    	}
			mask+=" ";
			// For example, "1234567812345678" gives head "123456781234" and mask "**** **** ****
			// ", so the screen shows "**** **** **** 5678".
			cardNumber=cardNumber.replace(head, mask);
			cardNumView.setText(cardNumber);
		}else{
			cardNumView.setText(cardNumber);
		}
	}
}
