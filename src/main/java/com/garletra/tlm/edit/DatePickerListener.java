/*
 * Receives the date chosen in EditLoad's DatePickerDialog, stores year, zero-based month and day
 * on the activity, and rewrites entryDate in the display pattern that SaveClickListener later
 * parses.
 */
package com.garletra.tlm.edit;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.garletra.tlm.settings.AppUtils;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
	final EditLoad activity;

	DatePickerListener(EditLoad editLoad) {
		this.activity = editLoad;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		this.activity.year = year;
		this.activity.month = monthOfYear;
		this.activity.day = dayOfMonth;
		StringBuilder temp = new StringBuilder();
		// The month arrives zero-based, so one is added: month index 0 is written as 1 in the
		// MM/dd/yyyy text.
		temp.append(this.activity.month + 1).append("/").append(this.activity.day).append("/").append(this.activity.year).append(" ");
		this.activity.entryDate.setText(AppUtils.formatDate(AppUtils.parseDate(temp.toString(), "MM/dd/yyyy"), "EEE MMM dd, yyyy"));
	}
}
