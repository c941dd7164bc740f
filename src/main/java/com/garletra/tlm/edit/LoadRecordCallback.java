package com.garletra.tlm.edit;

import android.app.Dialog;

import com.garletra.tlm.handler.DateTimeCallback;
import com.garletra.tlm.settings.AppUtils;

import java.util.Calendar;
import java.util.Date;

class LoadRecordCallback implements DateTimeCallback {
	final EditLoad activity;

	LoadRecordCallback(EditLoad editLoad) {
		this.activity = editLoad;
	}

	/**
	 * Builds the text from the month plus one, the calendar's day of month, the year, the hour, the
	 * padded minute and AM/PM. It then parses that with the time pattern, and only the date part
	 * survives the reformat.
	 */
	@Override
	public void onDateTimeSet(Dialog dialog, Calendar calendar, Date date, int year, String monthName, String monthShortName, int month, int dayOfMonth, String dayName, String dayShortName, int hourOfDay, int hour, int minute, int second, String amPm) {
		StringBuilder temp = new StringBuilder().append(month + 1);
		temp.append("/").append(calendar.get(Calendar.DAY_OF_MONTH)).append("/").append(year);
		temp.append(" - ").append(hour).append(":").append(AppUtils.padTwoDigits(minute)).append(" ").append(amPm);
		this.activity.entryDate.setText(AppUtils.formatDate(AppUtils.parseDate(temp.toString(), "MM/dd/yyyy - hh:mm a"), "EEE MMM dd, yyyy"));
	}

	@Override
	public void onCancel() {
	}
}
