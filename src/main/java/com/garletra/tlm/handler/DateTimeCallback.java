/*
 * Defines the callback a date and time picker calls with the chosen moment, or when it is
 * cancelled.
 */
package com.garletra.tlm.handler;

import android.app.Dialog;

import java.util.Calendar;
import java.util.Date;

public interface DateTimeCallback {
	/**
	 * Passes the chosen moment both as a Calendar and Date and as separate parts, including
	 * 24-hour and 12-hour hours with the AM/PM text.
	 */
	public void onDateTimeSet(Dialog dialog, 
            Calendar calendar,
            Date date, 
            int year,
            String monthName, 
            String monthShortName, 
            int month,
            int dayOfMonth, 
            String dayName, 
            String dayShortName,
            int hourOfDay, 
            int hour,
            int minute,
            int second, 
            String amPm);
	
	/**
	 * Called when the picker is closed without a choice.
	 */
	public void onCancel();

}
