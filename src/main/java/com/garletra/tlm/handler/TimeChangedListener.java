/*
 * Keeps the date picker helper's selected hour and minute in step with the time picker as it
 * changes.
 */
package com.garletra.tlm.handler;

import android.widget.TimePicker;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	TimeChangedListener(DatePickerHelper timePickerHandler) {
		this.timePickerHandler = timePickerHandler;
	}
	
	final DatePickerHelper timePickerHandler;

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The hour is stored in 24-hour form as the picker reports it.
		timePickerHandler.selectedHour = hourOfDay;
		timePickerHandler.selectedMinute = minute;
	}

}
