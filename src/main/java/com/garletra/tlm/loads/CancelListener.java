package com.garletra.tlm.loads;

import android.content.DialogInterface;

/**
 * Negative-button listener for dialogs in the PDO list.
 * Takes no action.
 */
class CancelListener implements DialogInterface.OnClickListener {

    final PdoListFragment owner;

    CancelListener(PdoListFragment fragment) {
        owner = fragment;
    }

    /**
     * The dialog dismisses itself; the PDO stays unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do.
    }
}
