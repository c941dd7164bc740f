/*
 * Validates and saves the edit screen as a shipment record, then closes the screen. It needs a
 * company name. Every other field is copied into a new Shipment, the date fields are parsed back
 * from their display text, and the record is inserted or updated by record id.
 */
package com.garletra.tlm.edit;

import android.view.View;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.Shipment;
import com.garletra.tlm.settings.AlertHelper;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Counter;

class SavePdoClickListener implements View.OnClickListener {
	SavePdoClickListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onClick(View v) {
		final AlertHelper alertHelper = new AlertHelper(editPdo);
		
		// Moving focus to the comments field takes it off the company field if that field had it.
		// This runs its lost-focus lookup before the other fields are read.
		editPdo.comments.requestFocus();
		
		if (editPdo.companyView.getText().toString().isEmpty())
		{
			// To prevent a null from being saved
			alertHelper.showAlert("Company Name?", "You must specify a company name!");
		}
		else
		{
			// A fresh database helper is opened for this save and closed once the write is done.
			editPdo.dbHandler = new TlsDatabaseHelper(editPdo);

			Shipment pdo = new Shipment();
			
			// Save the entire PDO to the table
			pdo.setLoadId(Counter.count); 
			// CompanyNameFocusListener reads these back through the matching getters, so both
			// mappings must change together.
			pdo.setApptNum(editPdo.apptPickupNum.getText().toString());
			pdo.setCompany(editPdo.companyView.getText().toString());
			pdo.setStreet(editPdo.street.getText().toString());
			pdo.setCity(editPdo.city.getText().toString());
			pdo.setState(editPdo.state.getText().toString());
			pdo.setZip(editPdo.zip.getText().toString());
			pdo.setPhone(editPdo.phone.getText().toString());
			pdo.setApptTime(editPdo.apptTimeInfo.getText().toString());
			// The stored position, 0 to 2, is what ParkingSelectedListener turns back into an
			// icon.
			pdo.setParking(editPdo.parkingSpinner.getSelectedItemPosition()); // Parking spinner
			// The arrival and departure texts are parsed with the same pattern the date listeners
			// format with, so they turn back into milliseconds.
			pdo.setStartTime(AppUtils.parseDate(editPdo.arrivalText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a"));
			pdo.setEndTime(AppUtils.parseDate(editPdo.departureText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a"));
			
			// Position 0 is pickup and 1 is dropoff, as PickupTypeSelectedListener labels them.
			pdo.setType(editPdo.pickupSpinner.getSelectedItemPosition());
			pdo.setCompleted(AppUtils.booleanToInt(editPdo.completedCheck.isChecked()));
			pdo.setFirstFinal(AppUtils.booleanToInt(editPdo.firstFinalCheck.isChecked()));
			pdo.setNote(editPdo.comments.getText().toString());
			
			// Check if inserting or updating
			if(editPdo.recordId == 0)
			{
				editPdo.dbHandler.insertPdo(pdo);
			}
			else
			{
				editPdo.dbHandler.updatePdo(pdo, editPdo.recordId);
			}
			
			editPdo.dbHandler.close();
			
			// Toast saved message
			Toast.makeText(editPdo, "Saved!", Toast.LENGTH_SHORT).show();
			
			// Close window
			editPdo.finish();
		}		
	}
}
