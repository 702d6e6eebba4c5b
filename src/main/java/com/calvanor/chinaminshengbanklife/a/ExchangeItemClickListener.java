/*
 * Handles a tap on a whole exchange row, with the same effect as the button. It opens
 * INeedBanKaDemo with type 3 and passes the gift read at click time under "jfdh". The current
 * activity then finishes.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.servic.banka.INeedBanKaDemo;

import java.io.Serializable;

final class ExchangeItemClickListener implements View.OnClickListener {

	private final int position;
	
	final ExchangeAdapter adapter;
	ExchangeItemClickListener(ExchangeAdapter adapter ,int p){
		position = p;
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, INeedBanKaDemo.class);
		i.putExtra("type", 3);
		i.putExtra("jfdh", (Serializable)adapter.items.get(position));
		adapter.activity.startActivity(i);
		adapter.activity.finish();
	}

}
