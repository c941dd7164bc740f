package com.garletra.tlm.edit;

import android.app.Dialog;

import com.garletra.tlm.handler.DateTimeCallback;
import com.garletra.tlm.settings.AppUtils;

import java.util.Calendar;
import java.util.Date;

class DepartureDateTimeListener implements DateTimeCallback {
	DepartureDateTimeListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;
	
	@Override
	public void onCancel() {
		// Nop
	}

	@Override
	public void onDateTimeSet(Dialog dialog, Calendar calendar, Date datet, int hours, 
			String stringHours, String stringMinutes, int year, int month, String stringDay, 
			String monthname, int day, int month2, int year2, int seconds, String amOrPm) {
		
		// Arguments fill the pattern slots by position, not by name. year+1 fills MM, the calendar
		// day fills dd, hours fills yyyy, month2 fills hh and year2 fills minutes.
		String strDate = (year+1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + hours + " - " + month2 + ":" + AppUtils.padTwoDigits(year2) + " " + amOrPm;
						
		long miliSec = AppUtils.parseDate(strDate, "MM/dd/yyyy - hh:mm a");
		// This display pattern must match the one SavePdoClickListener parses when saving.
		editPdo.departureText.setText(AppUtils.formatDate(miliSec, "EEE MMM dd, yyyy - hh:mm a"));
	}
}
