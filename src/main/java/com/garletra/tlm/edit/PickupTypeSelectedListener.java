package com.garletra.tlm.edit;

import android.view.View;
import android.widget.AdapterView;

import com.garletra.tlm.R;

// Pickup/Dropoff spinner
class PickupTypeSelectedListener implements AdapterView.OnItemSelectedListener{
	PickupTypeSelectedListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
		// The checkbox and number label follow the selected position. Positions other than 0 and 1
		// leave them unchanged.
		switch (position)
		{
		case 0:
			// Set to first pickup and Pickup number
			editPdo.firstFinalCheck.setText(R.string.chk_first_pickup);
			editPdo.apptPickupNumLabel.setText(R.string.final_pickup_pickknum);
			break;
		case 1:
			// Set to final dropoff and DropOff number
			editPdo.firstFinalCheck.setText(R.string.chk_final_dropoff);
			editPdo.apptPickupNumLabel.setText(R.string.final_dropoff_apptnum);
			break;
		}						
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Set back to default item
		editPdo.pickupSpinner.setSelection(0);
	}
}
