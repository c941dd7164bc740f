package com.garletra.tlm.edit;

import android.view.View;

import com.garletra.tlm.model.Shipment;

/**
 * Fills address fields from a stored record once the company field loses focus after typing.
 */
class CompanyNameFocusListener implements View.OnFocusChangeListener {
	CompanyNameFocusListener(EditPDO editPdo) {
		this.editPdo = editPdo;
	}
	
	final EditPDO editPdo;
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
		{
			// skipConfirm is set on every keystroke by AutoCompleteTextWatcher, so the lookup runs
			// once per edit, not on every focus loss.
			if (EditPDO.skipConfirm && !editPdo.companyView.getText().toString().isEmpty()) {
				// Search the database for the company name and copy its data over
				try
				{
					Shipment eShipment = editPdo.dbHandler.findPdoByCompany(editPdo.companyView.getText().toString());
					
					// These getters mirror the setters in SavePdoClickListener.
					editPdo.street.setText(eShipment.getStreet());
					editPdo.city.setText(eShipment.getCity());
					editPdo.state.setText(eShipment.getState());
					editPdo.zip.setText(eShipment.getZip());
					editPdo.phone.setText(eShipment.getPhone());
					
					// Setting the stored parking position also fires ParkingSelectedListener.
					editPdo.parkingSpinner.setSelection(eShipment.getParking());
				}
				catch (Exception ex)
				{
					// Fields set before a failure keep their new text.
					ex.printStackTrace();
				}
				
				// Skip once per record
				EditPDO.skipConfirm = false;
			}
		}
	}
}
