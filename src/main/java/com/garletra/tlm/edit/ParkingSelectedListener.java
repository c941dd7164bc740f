/*
 * Updates the parking icon on the edit screen to match the chosen parking spinner entry. The same
 * position is stored by SavePdoClickListener, and setting it from a saved company also lands here.
 */
package com.garletra.tlm.edit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garletra.tlm.R;

class ParkingSelectedListener implements AdapterView.OnItemSelectedListener {
	ParkingSelectedListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
		// The image view is looked up again on each selection and kept in the shared screen field.
		editPdo.parkingImage = (ImageView)editPdo.findViewById(R.id.imgParking);
		
		// Positions 0, 1 and 2 map to the none, limited and available icons. Any other position
		// keeps the current image.
		switch (position)
		{
		case 0:
			editPdo.parkingImage.setImageResource(R.drawable.ic_parking_none);
			break;
		case 1:
			editPdo.parkingImage.setImageResource(R.drawable.ic_parking_limited);
			break;
		case 2:
			editPdo.parkingImage.setImageResource(R.drawable.ic_parking_available);
			break;
		}						
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// NOP
	}
}
