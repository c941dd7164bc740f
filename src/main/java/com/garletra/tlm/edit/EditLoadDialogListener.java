/*
 * A dialog button handler for the load editing screen that takes no action beyond closing the
 * dialog.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

//Dismiss dialog with no action
class EditLoadDialogListener implements DialogInterface.OnClickListener {
	EditLoadDialogListener(EditLoad editLoad) {
		this.editLoad = editLoad;
	}
	
	final EditLoad editLoad;

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// NOP
	}
}
