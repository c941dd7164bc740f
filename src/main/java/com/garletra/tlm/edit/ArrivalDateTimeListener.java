/*
 * Receives the arrival date and time picked in the dialog and shows it in the arrival field in the
 * display pattern. Cancelling leaves the field as it was. The picked values are first built into a
 * short numeric text, then parsed to milliseconds and formatted again.
 */
package com.garletra.tlm.edit;

import android.app.Dialog;

import com.garletra.tlm.handler.DateTimeCallback;
import com.garletra.tlm.settings.AppUtils;

import java.util.Calendar;
import java.util.Date;

class ArrivalDateTimeListener implements DateTimeCallback {
	ArrivalDateTimeListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;
	
	@Override
	public void onCancel() {
		// Nop
	}

	@Override
	public void onDateTimeSet(Dialog dialog, Calendar calendar, Date date,
			int year, String monthName, String monthShortName, int month,
			int dayOfMonth, String dayName, String dayShortName, int hourOfDay, int hour,
			int minute, int second, String amPm) {
		// Ex: 8/22/2013 - 8:03 AM
		String strDate = (month+1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + year + " - " + hour + ":" + AppUtils.padTwoDigits(minute) + " " + amPm;
						
		// The pattern uses hh and a, matching the 12-hour hour and AM/PM marker in the built text,
		// so 8:03 AM on the 22nd of August 2013 comes out as milliseconds for that moment.
		long miliSec = AppUtils.parseDate(strDate, "MM/dd/yyyy - hh:mm a");
		// This display pattern must match the one SavePdoClickListener parses when saving.
		editPdo.arrivalText.setText(AppUtils.formatDate(miliSec, "EEE MMM dd, yyyy - hh:mm a"));
	}
}
