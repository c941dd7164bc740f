/*
 * Closes the edit screen when the dialog button it is attached to is pressed.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	FinishActivityListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		editPdo.finish();
	}
}
