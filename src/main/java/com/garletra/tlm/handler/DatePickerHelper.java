package com.garletra.tlm.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.garletra.tlm.R;
import com.garletra.tlm.settings.AppUtils;

import java.util.Calendar;

/**
 * A dialog with a date picker, and a time picker unless only the date is asked for. Set hands the
 * picked moment to the DateTimeCallback; leaving the dialog any other way calls its onCancel.
 */
public class DatePickerHelper implements DialogInterface.OnClickListener {

	private final Context context;
	private final DateTimeCallback callback;
	private AlertDialog dialog;
	private DatePicker datePicker;
	private boolean dateSet = false;
	/**
	 * Seeded from the opening date and kept current by TimeChangedListener. The hour is 0 to 23.
	 */
	int selectedHour;
	int selectedMinute;

	public DatePickerHelper(Context context, DateTimeCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Opens on the date parsed from dateText with pattern; an unset text ("Not Set" or empty)
	 * opens on now.
	 */
	public void show(String dateText, String pattern, boolean dateOnly) {
		Calendar start = Calendar.getInstance();
		long millis = AppUtils.parseDate(dateText, pattern);
		if (millis != 0) {
			start.setTimeInMillis(millis);
		}
		selectedHour = start.get(Calendar.HOUR_OF_DAY);
		selectedMinute = start.get(Calendar.MINUTE);

		View view = LayoutInflater.from(context).inflate(R.layout.date_time_picker, null);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		TimePicker timePicker = (TimePicker) view.findViewById(R.id.timePicker);
		if (dateOnly) {
			timePicker.setVisibility(View.GONE);
		} else {
			timePicker.setCurrentHour(selectedHour);
			timePicker.setCurrentMinute(selectedMinute);
			timePicker.setOnTimeChangedListener(new TimeChangedListener(this));
		}

		dialog = new AlertDialog.Builder(context).setView(view).setPositiveButton(R.string.alert_set, this)
				.setNegativeButton(R.string.alert_cancel, null).create();
		dialog.setOnDismissListener(new DialogDismissListener(this));
		dialog.show();
	}

	/**
	 * Set: the arguments go in the order DateTimeCallback's implementations read them.
	 */
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dateSet = true;
		Calendar picked = Calendar.getInstance();
		picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), selectedHour, selectedMinute, 0);
		picked.set(Calendar.MILLISECOND, 0);
		long millis = picked.getTimeInMillis();
		int hour12 = picked.get(Calendar.HOUR) == 0 ? 12 : picked.get(Calendar.HOUR);
		callback.onDateTimeSet(dialog, picked, picked.getTime(), picked.get(Calendar.YEAR),
				AppUtils.formatDate(millis, "MMMM"), AppUtils.formatDate(millis, "MMM"),
				picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH),
				AppUtils.formatDate(millis, "EEEE"), AppUtils.formatDate(millis, "EEE"),
				picked.get(Calendar.HOUR_OF_DAY), hour12, picked.get(Calendar.MINUTE),
				picked.get(Calendar.SECOND), picked.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}

	void onDialogDismissed() {
		if (!dateSet) {
			callback.onCancel();
		}
	}
}
