/*
 * Asks, on a long press, whether to clear the departure date and time on the edit screen.
 */
package com.garletra.tlm.edit;

import android.view.View;

class ClearDepartureLongClickListener implements View.OnLongClickListener {
	ClearDepartureLongClickListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public boolean onLongClick(View v) {
		// Index 1 picks the departure case in ClearDateTimeListener.
		editPdo.showIndexedConfirm(editPdo, "Clear Date/Time?", "Are you sure you want to clear the departure date and time?", 1);
				
		return false;
	}
}
