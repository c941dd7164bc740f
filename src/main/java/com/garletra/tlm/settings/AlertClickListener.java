/*
 * OK-button listener that stores its AlertHelper and does nothing on click, so pressing the button
 * only closes the dialog.
 */
package com.garletra.tlm.settings;

import android.content.DialogInterface;

class AlertClickListener implements DialogInterface.OnClickListener {

    final AlertHelper helper;

    AlertClickListener(AlertHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
