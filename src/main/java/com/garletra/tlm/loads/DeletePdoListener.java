/*
 * Confirms deletion of one pickup or drop-off. It deletes the record by id, shows a toast worded
 * for the fragment's current tab, closes the helper and reloads the list, keeping the scroll
 * position.
 */
package com.garletra.tlm.loads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;

/**
 * Positive-button listener for the "Delete PDO" context menu confirmation dialog.
 * Removes the PDO and refreshes the list with a contextual toast.
 */
class DeletePdoListener implements DialogInterface.OnClickListener {

    final PdoListFragment owner;
    private final Context context;
    private final int recordId;

    DeletePdoListener(PdoListFragment fragment, Context ctx, int id) {
        owner = fragment;
        context = ctx;
        recordId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handler = new TlsDatabaseHelper(context);
        owner.handler.deletePdo(recordId);
        // Tab 0 is pickups and tab 1 is drop-offs; any other index deletes without a toast.
        switch (owner.tabIndex) {
            case 0:
                Toast.makeText(context, "Pickup Deleted!", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(context, "Drop-Off Deleted!", Toast.LENGTH_SHORT).show();
                break;
        }
        owner.handler.close();
        // Passing 1 clears and refills the existing adapter rather than creating a new one.
        owner.reloadList(1);
    }
}
