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
	 * Builds the text from the month (minutesOffset plus one), Calendar field 5 (DAY_OF_MONTH),
	 * yearsSince1900, the hour, the padded minute and dayOfWeek. It then parses that with the time
	 * pattern, and only the date part survives the reformat.
	 */
	@Override
	public void onDateTimeSet(Dialog calendarDialog, Calendar selectedDate, Date result, int yearsSince1900, String monthName, String monthOffset, int minutesOffset, int dayOfMonth, String dayName, String monthOfYear, int year, int hourOfDay, int minute, int second, String dayOfWeek) {
		StringBuilder temp = new StringBuilder().append(minutesOffset + 1);
		temp.append("/").append(selectedDate.get(5)).append("/").append(yearsSince1900);
		temp.append(" - ").append(hourOfDay).append(":").append(AppUtils.padTwoDigits(minute)).append(" ").append(dayOfWeek);
		this.activity.entryDate.setText(AppUtils.formatDate(AppUtils.parseDate(temp.toString(), "MM/dd/yyyy - hh:mm a"), "EEE MMM dd, yyyy"));
	}

	@Override
	public void onCancel() {
	}
}
