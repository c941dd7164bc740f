/*
 * Shows a titled dialog with an alert icon and one OK button, built on the Context given at
 * construction; the message gets a trailing newline, and the button's listener does nothing beyond
 * closing.
 */
package com.garletra.tlm.settings;

import android.app.AlertDialog;
import android.content.Context;

import com.garletra.tlm.R;

public class AlertHelper {

    private Context context;

    public AlertHelper(Context context) {
        this.context = context;
    }

    public void showAlert(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message + "\n")
                .setPositiveButton(R.string.alert_ok, new AlertClickListener(this))
                .setIcon(R.drawable.ic_diag_alert)
                .show();
    }
}
