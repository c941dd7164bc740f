/*
 * Confirms deletion of one load. It removes the load row and every pickup and drop-off stored
 * under the same id, shows a short toast, then refreshes the owner's list.
 */
package com.garletra.tlm.loads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;

/**
 * Positive-button listener for the "Delete Load" confirmation dialog.
 * Removes the load and its associated pickups and drop-offs.
 */
class DeleteLoadListener implements DialogInterface.OnClickListener {

    final LoadListFragment owner;
    private final Context context;
    private final int recordId;

    DeleteLoadListener(LoadListFragment fragment, Context ctx, int id) {
        owner = fragment;
        context = ctx;
        recordId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper is kept in the fragment's shared database field and closed before the list
        // refresh is called.
        owner.database = new TlsDatabaseHelper(context);
        owner.database.deleteLoad(recordId);
        owner.database.deletePdosByLoad(recordId);
        Toast.makeText(context, "Load Deleted!", Toast.LENGTH_SHORT).show();
        owner.database.close();
        owner.refreshList(1);
    }
}
