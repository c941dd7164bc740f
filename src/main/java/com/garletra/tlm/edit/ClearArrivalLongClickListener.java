/*
 * Asks, on a long press, whether to clear the arrival date and time shown on the edit screen.
 */
package com.garletra.tlm.edit;

import android.view.View;

class ClearArrivalLongClickListener implements View.OnLongClickListener {
	ClearArrivalLongClickListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public boolean onLongClick(View v) {
		// Index 0 picks the arrival case in ClearDateTimeListener.
		editPdo.showIndexedConfirm(editPdo, "Clear Date/Time?", "Are you sure you want to clear the arrival date and time?", 0);
		
		// Returning false reports the long press as not handled.
		return false;
	}
}
