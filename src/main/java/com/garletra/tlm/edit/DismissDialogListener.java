/*
 * A dialog button handler that does nothing, so pressing the button only dismisses the dialog.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// NOP
	}
}
