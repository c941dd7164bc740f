/*
 * A dialog button handler that does nothing, so pressing cancel only closes the dialog.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// NOP
	}
}
