/*
 * Resets the arrival or departure field to the not-set text once the clear confirmation is
 * accepted, choosing the field by the index passed in.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

import com.garletra.tlm.R;

// Clear the arrival or departure date text
class ClearDateTimeListener implements DialogInterface.OnClickListener {
	ClearDateTimeListener(EditPDO editPdo, int dialogType) {
		this.editPdo = editPdo;
		this.dialogType = dialogType;
	}
	
	final EditPDO editPdo;
	private final int dialogType;
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// 0 clears arrival and 1 clears departure, matching the two long-press listeners. Any
		// other value leaves both fields unchanged.
		switch (dialogType)
		{
		case 0:
			// Arrival
			editPdo.arrivalText.setText(R.string.date_not_set);
			break;
		case 1:
			// Departure
			editPdo.departureText.setText(R.string.date_not_set);
			break;
		}
	}
}
