/*
 * Opens the terms screen for the product shown in the detail activity, then finishes the detail
 * activity.
 */
package com.calvanor.chinaminshengbanklife.servic.loan;

import android.content.Intent;
import android.view.View;

final class TermsClickListener implements View.OnClickListener {
	
	final MyProductsDeitlActivity activity;
	
	TermsClickListener(MyProductsDeitlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TermsOfServiceActivity.class);
        // TermsOfServiceActivity reads the product back from this "mloan" key in onCreate.
        intent.putExtra("mloan", activity.product);
	    activity.startActivity(intent);	
	    activity.finish();
	}
	
}
