/*
 * Writes the date picked in the dialog into MyHomeBillActivity2's endDateView as year-month-day,
 * with month and day padded to two digits.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EndDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final MyHomeBillActivity2 activity;

	EndDateSetListener(MyHomeBillActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month,
			int day) {
		// DatePicker months start at 0, so month + 1 is shown, and month < 9 marks a one-digit
		// month. For example, month 8 prints -09 and month 9 prints -10.
		if (month < 9) {
			// Days below 10 get a leading zero, so day 5 prints -05.
			if (day < 10) {
				activity.endDateView.setText(new StringBuilder(String
						.valueOf(year)).append("-0").append(month + 1)
						.append("-0").append(day).toString());
			} else {
				activity.endDateView.setText(new StringBuilder(String
						.valueOf(year)).append("-0").append(month + 1)
						.append("-").append(day).toString());
			}

		}else {
			if (day < 10) {
				activity.endDateView.setText(new StringBuilder(String
						.valueOf(year)).append("-").append(month + 1)
						.append("-0").append(day).toString());
			} else {
				activity.endDateView.setText(new StringBuilder(String
						.valueOf(year)).append("-").append(month + 1)
						.append("-").append(day).toString());
			}
		}

	}
}
