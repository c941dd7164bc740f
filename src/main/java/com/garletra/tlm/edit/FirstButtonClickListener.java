package com.garletra.tlm.edit;

import android.view.View;

//Arrival select button
class FirstButtonClickListener implements View.OnClickListener {

	final EditPDO editPdo;

	FirstButtonClickListener(EditPDO pEditPdo) {
		editPdo = pEditPdo;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the arrival date/time picker via the activity.
		editPdo.showArrivalPicker();
	}
}
