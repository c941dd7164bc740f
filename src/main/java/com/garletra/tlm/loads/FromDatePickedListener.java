/*
 * Receives the date chosen in the 'from' picker, writes it to the list fragment's static fromTime
 * and to its 'from' text, then reloads the list with the scroll position kept. A start later than
 * the stored toTime is pulled back to toTime, with the 'to' text copied over and a toast shown.
 */
package com.garletra.tlm.loads;

import android.app.Dialog;
import android.widget.Toast;

import com.garletra.tlm.handler.DateTimeCallback;
import com.garletra.tlm.settings.AppUtils;

import java.util.Calendar;
import java.util.Date;

class FromDatePickedListener implements DateTimeCallback {
    final LoadListFragment fragment;

    FromDatePickedListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimeSet(Dialog dialog, Calendar calendar, Date date, int year, String monthName, String monthShortName, int monthOfYear, int dayOfMonth, String dayName, String dayShortName, int hourOfDay, int hour, int minute, int second, String amPm) {
        // The month gets one added to fill the 1-based MM field, the day comes from the Calendar
        // rather than dayOfMonth, and the picked hour, minute and AM/PM are kept, so fromTime
        // holds that time of day while the text shows only the date.
        long dateMillis = AppUtils.parseDate((monthOfYear + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + year + " - " + hour + ":" + AppUtils.padTwoDigits(minute) + " " + amPm, "MM/dd/yyyy - hh:mm a");

        LoadListFragment.fromTime = dateMillis;

        this.fragment.fromDateText.setText(AppUtils.formatDate(dateMillis, "MM/dd/yyyy"));

        // if the from and to dates are incorrect, sync them
        if(LoadListFragment.toTime < LoadListFragment.fromTime) {
            LoadListFragment.fromTime = LoadListFragment.toTime;
            this.fragment.fromDateText.setText(this.fragment.toDateText.getText().toString());
            Toast.makeText(this.fragment.getActivity(), "Invalid Date Span: " +
                    "'To' date must be greater than the 'From' date!", Toast.LENGTH_LONG).show();
        }

        // Mode 1 reuses the adapter built by the refreshList(0) call in onResume and restores the
        // first visible row and its offset.
        this.fragment.refreshList(1);
    }

    @Override
    public void onCancel() {
    }
}
