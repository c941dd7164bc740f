package com.garletra.tlm.loads;

import android.content.DialogInterface;

import com.garletra.tlm.handler.TlsDatabaseHelper;

/**
 * Positive-button listener that marks the selected load as completed
 * and refreshes the visible list.
 */
class ConfirmActionListener implements DialogInterface.OnClickListener {

    final LoadListFragment owner;

    ConfirmActionListener(LoadListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.database = new TlsDatabaseHelper(owner.getActivity());
        // The helper is opened for this one update and closed before the list refreshes.
        owner.database.setLoadCompleted(owner.selectedRecordId, 1);
        owner.database.close();
        owner.refreshList(1);
    }
}
