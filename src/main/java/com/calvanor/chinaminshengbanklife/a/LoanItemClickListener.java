package com.calvanor.chinaminshengbanklife.a;

import android.content.Intent;
import android.view.View;

import com.calvanor.chinaminshengbanklife.model.LoanProduct;
import com.calvanor.chinaminshengbanklife.servic.loan.MyProductsDeitlActivity;

/**
 * Opens MyProductsDeitlActivity with the LoanProduct under "mloan". Unlike the exchange listeners,
 * it leaves the current screen open.
 */
final class LoanItemClickListener implements View.OnClickListener {

	private final LoanProduct product;
	
	final LoanGridAdapter adapter;
	LoanItemClickListener(LoanGridAdapter adapter, LoanProduct p) {
		product = p;
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, MyProductsDeitlActivity.class);
		intent.putExtra("mloan", product);
		adapter.context.startActivity(intent);
	}

}
