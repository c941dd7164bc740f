package com.garletra.tlm.edit;

import android.view.View;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.Shipment;
import com.garletra.tlm.settings.AlertHelper;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Counter;

/**
 * Validates the form and then inserts or updates one record before closing the screen.
 */
class SaveClickListener2 implements View.OnClickListener {
	SaveClickListener2(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;

	@Override
	public void onClick(View v) {
		final AlertHelper alertHelper = new AlertHelper(editPdo);
		
		// Moving focus off the company field fires CompanyNameFocusListener first, so a pending
		// lookup fills the fields before they are read below.
		editPdo.comments.requestFocus();
		
		if (editPdo.companyView.getText().toString().isEmpty())
		{
			// To prevent a null from being saved
			alertHelper.showAlert("Company Name?", "You must specify a company name!");
		}
		else
		{
			// A new helper is opened for each save and closed after the write.
			editPdo.dbHandler = new TlsDatabaseHelper(editPdo);

			// Save author data
			Shipment author = new Shipment();
			
			// Save the entire PDO to the table
			// A lot of the attribute names are deceptions
			author.setRank(Counter.count); 
			// Form fields go into reused Shipment attributes. CompanyNameFocusListener reads them
			// back through the matching getters, so both mappings must change together.
			author.setCode(editPdo.apptPickupNum.getText().toString());
			author.setLabel(editPdo.companyView.getText().toString());
			author.setCityFrom(editPdo.street.getText().toString());
			author.setCityTo(editPdo.city.getText().toString());
			author.setStateFrom(editPdo.state.getText().toString());
			author.setStateTo(editPdo.zip.getText().toString());
			author.setContact(editPdo.phone.getText().toString());
			author.setPhone(editPdo.apptTimeInfo.getText().toString());
			// The parking position is stored in year.
			author.setYear(editPdo.parkingSpinner.getSelectedItemPosition()); // Parking spinner
			// Dates are parsed back from the text the date listeners display, so both patterns
			// must stay identical.
			author.setStartTime(AppUtils.parseDate(editPdo.arrivalText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a"));
			author.setEndTime(AppUtils.parseDate(editPdo.departureText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a"));
			
			author.setSequence(editPdo.pickupSpinner.getSelectedItemPosition());
			// Checkbox states are stored as ints.
			author.setPosition(AppUtils.booleanToInt(editPdo.completedCheck.isChecked()));
			author.setPriority(AppUtils.booleanToInt(editPdo.firstFinalCheck.isChecked()));
			author.setNote(editPdo.comments.getText().toString());
			
			// Check if inserting or updating
			if(editPdo.recordId == 0)
			{
				// recordId 0 means a new record. Any other value updates that id.
				editPdo.dbHandler.insertPdo(author);
			}
			else
			{
				editPdo.dbHandler.updatePdo(author, editPdo.recordId);
			}
			
			editPdo.dbHandler.close();
			
			// Toast saved message
			Toast.makeText(editPdo, "Saved!", Toast.LENGTH_SHORT).show();
			
			// Close window
			editPdo.finish();
		}		
	}
}
