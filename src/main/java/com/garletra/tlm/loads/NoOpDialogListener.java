package com.garletra.tlm.loads;

import android.content.DialogInterface;

/**
 * Dialog button listener for the load list that takes no action.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    final LoadListFragment owner;

    NoOpDialogListener(LoadListFragment fragment) {
        owner = fragment;
    }

    /**
     * The dialog dismisses itself; nothing in the load is changed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do.
    }
}
