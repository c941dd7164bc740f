/*
 * Opens the arrival date and time picker on the edit screen when the arrival select button is
 * tapped.
 */
package com.garletra.tlm.edit;

import android.view.View;

//Arrival select button
class ArrivalButtonClickListener implements View.OnClickListener {

	final EditPDO editPdo;

	ArrivalButtonClickListener(EditPDO pEditPdo) {
		editPdo = pEditPdo;
	}
	
	@Override
	public void onClick(View v) {
		editPdo.showArrivalPicker();
	}
}
