package com.garletra.tlm.settings;

import android.content.DialogInterface;

/**
 * OK on the key confirmation; the dialog closes itself.
 */
class SuccessOkListener implements DialogInterface.OnClickListener {

    final KeyEntryListener listener;

    SuccessOkListener(KeyEntryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
