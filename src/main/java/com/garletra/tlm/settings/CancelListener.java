/*
 * Negative button of the key dialog; it cancels the dialog without saving or checking anything.
 */
package com.garletra.tlm.settings;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
