/*
 * Opens the departure date and time picker on the edit screen when the departure select button is
 * tapped.
 */
package com.garletra.tlm.edit;

import android.view.View;

// Departure select button
class DepartureButtonClickListener implements View.OnClickListener {
	DepartureButtonClickListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;
	
	@Override
	public void onClick(View v) {
		editPdo.showDeparturePicker();
	}
}
