/*
 * Receives a date and time from a picker and turns them into a timestamp. It saves that timestamp
 * on the fragment's selected load, together with notes headed by the load's previous entry date,
 * then refreshes the list. The picked values are written out as text and parsed back with the
 * pattern used below.
 */
package com.garletra.tlm.loads;

import static com.garletra.tlm.settings.AppUtils.formatDate;
import static com.garletra.tlm.settings.AppUtils.padTwoDigits;
import static com.garletra.tlm.settings.AppUtils.parseDate;

import android.app.Dialog;

import com.garletra.tlm.handler.DateTimeCallback;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker callback that stores the picked date on the selected load,
 * prepending the original entry date header to its notes, then refreshes the list.
 */
class EntryDateCallback implements DateTimeCallback {

    final LoadListFragment owner;

    EntryDateCallback(LoadListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDateTimeSet(Dialog dialog, Calendar calendarSelected,
                              Date dateSelected, int year, String monthFullName,
                              String monthShortName, int monthNumber, int date,
                              String weekDayFullName, String weekDayShortName,
                              int hour24, int hour12, int min, int sec, String amPm) {
        // One is added to the month number, and the day is read from the Calendar rather than the
        // date argument. For example, month 2, day 7, year Y, hour12 9, min 30 and AM give "3/7/Y
        // - 9:30 AM".
        String mn = String.valueOf(monthNumber + 1);
        String dd = String.valueOf(calendarSelected.get(Calendar.DAY_OF_MONTH));
        String yy = String.valueOf(year);
        String hd = String.valueOf(hour12);
        String nd = padTwoDigits(min);

        String pickedDate = mn + "/" + dd + "/" + yy + " - " + hd + ":" + nd + " " + amPm;
        long ts = parseDate(pickedDate, "MM/dd/yyyy - hh:mm a");

        owner.database = new TlsDatabaseHelper(owner.getActivity());
        // The original timestamp must be read before updateLoadDetails overwrites it with ts, or
        // the header would show the new date.
        LoadEntry load = owner.database.getLoadById(owner.selectedRecordId);
        String currentNotes = load.getNotes();
        String header = "Original Entry Date: " + formatDate(load.getTimestamp(), "MM/dd/yyyy");
        String updatedNotes = header + "\n" + currentNotes;
        owner.database.updateLoadDetails(owner.selectedRecordId, 1, ts, updatedNotes.trim());
        owner.database.close();
        owner.refreshList(1);
    }

    @Override
    public void onCancel() {
        // Nothing to do on cancel.
    }
}
