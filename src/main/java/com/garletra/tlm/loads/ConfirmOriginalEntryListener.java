/*
 * Handles a dialog's positive button by rewriting one load. It stamps the notes with the load's
 * stored entry date as a header line, saves them with the start of today as the new time, and
 * reloads the fragment's list.
 */
package com.garletra.tlm.loads;

import static com.garletra.tlm.settings.AppUtils.formatDate;
import static com.garletra.tlm.settings.AppUtils.startOfToday;

import android.content.DialogInterface;

import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;

/**
 * Positive-button listener that prepends the original entry date header to the
 * load's notes, updates the selected load, then refreshes the list.
 */
class ConfirmOriginalEntryListener implements DialogInterface.OnClickListener {

    final LoadListFragment owner;
    private final int recordId;

    ConfirmOriginalEntryListener(LoadListFragment fragment, int id) {
        owner = fragment;
        recordId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.database = new TlsDatabaseHelper(owner.getActivity());
        // The header must be built from the timestamp read here, before updateLoadDetails replaces
        // it with startOfToday.
        LoadEntry load = owner.database.getLoadById(recordId);
        String currentNotes = load.getNotes();
        String header = "Original Entry Date: " + formatDate(load.getTimestamp(), "MM/dd/yyyy");
        String updatedNotes = header + "\n" + currentNotes;
        // trim removes the trailing newline that is left when the old notes are empty.
        owner.database.updateLoadDetails(owner.selectedRecordId, 1, startOfToday(),
                updatedNotes.trim());
        owner.database.close();
        owner.refreshList(1);
    }
}
