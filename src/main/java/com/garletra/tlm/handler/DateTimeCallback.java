package com.garletra.tlm.handler;

import android.app.Dialog;

import java.util.Calendar;
import java.util.Date;

/**
 * Implementations read the arguments by position; the date listeners show which pattern slot each
 * one fills.
 */
public interface DateTimeCallback {
	public void onDateTimeSet(Dialog dialog, 
            Calendar calendar,
            Date datet, 
            int hours,
            String stringHours, 
            String stringMinutes, 
            int year,
            int month, 
            String stringDay, 
            String monthname,
            int day, 
            int month2,
            int year2,
            int seconds, 
            String amPm);
	
	public void onCancel();

}
