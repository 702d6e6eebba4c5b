/*
 * Writes the date picked in the dialog into MyHomeBillActivity2's startDateView as year-month-day,
 * the same format EndDateSetListener uses for endDateView.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class StartDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final MyHomeBillActivity2 activity;

	StartDateSetListener(MyHomeBillActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year,
			int month, int day) {
		// month starts at 0, so month + 1 is shown, and a value below 9 needs a leading zero.
		// Likewise day 9 prints -09, but day 10 stays -10.
		if(month < 9){
			if (day < 10) {
				activity.startDateView.setText(new StringBuilder(String.valueOf(year)).append("-0").append(month + 1).append("-0").append(day).toString());
			}else{
				activity.startDateView.setText(new StringBuilder(String.valueOf(year)).append("-0").append(month + 1).append("-").append(day).toString());
			}
		}else{
			if (day < 10) {
				activity.startDateView.setText(new StringBuilder(String.valueOf(year)).append("-").append(month + 1).append("-0").append(day).toString());
			}else{
				activity.startDateView.setText(new StringBuilder(String.valueOf(year)).append("-").append(month + 1).append("-").append(day).toString());
			}
		}
	}
}
