/*
 * Handles the exchange button. It opens INeedBanKaDemo with type 3 and the gift at the saved
 * position under "jfdh", then finishes the current activity. The gift must be Serializable, or the
 * cast throws.
 */
package com.calvanor.chinaminshengbanklife.a;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.servic.banka.INeedBanKaDemo;

import java.io.Serializable;

final class ExchangeClickListener implements View.OnClickListener{
	private final int position;
	final ExchangeAdapter adapter;
	ExchangeClickListener(ExchangeAdapter adapter, int p){
		position=p;
		this.adapter = adapter;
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
