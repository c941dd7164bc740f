/*
 * Save handler for EditLoad: it requires a load number, copies every field into a new LoadEntry,
 * inserts it when recordId is 0 or updates that id otherwise, then shows a toast and finishes. It
 * mirrors the field mapping EditLoad.onCreate uses to fill the screen.
 */
package com.garletra.tlm.edit;

import android.view.View;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AlertHelper;
import com.garletra.tlm.settings.AppUtils;

class SaveClickListener implements View.OnClickListener {
	final EditLoad activity;

	SaveClickListener(EditLoad editLoad) {
		this.activity = editLoad;
	}

	@Override
	public void onClick(View v) {
		AlertHelper utils = new AlertHelper(this.activity);
		// An empty load number stops the save with an alert and leaves the screen open, which also
		// blocks auto-save on back press.
		if (this.activity.loadNumber.getText().toString().isEmpty()) {
			utils.showAlert("Missing Load Number!", "You must specify a load number!");
		} else {
			// A fresh helper is needed because onCreate closed the one it used; it replaces the
			// activity's field so that onDestroy closes it.
			this.activity.dbHandler = new TlsDatabaseHelper(this.activity);
			LoadEntry entry = new LoadEntry();
			// Parses the display text with the same pattern the picker callbacks write.
			entry.setTimestamp(AppUtils.parseDate(this.activity.entryDate.getText().toString(), "EEE MMM dd, yyyy"));
			entry.setLoadNumber(this.activity.loadNumber.getText().toString());
			entry.setTrailerNumber(this.activity.trailerNumber.getText().toString());
			entry.setBolNumber(this.activity.bolNumber.getText().toString());
			entry.setEmptyMiles(AppUtils.parseIntOrZero(this.activity.emptyMiles.getText().toString()));
			entry.setLoadedMiles(AppUtils.parseIntOrZero(this.activity.paidMiles.getText().toString()));
			// The checkbox is stored as an int, the form onCreate turns back into a boolean with
			// isTrue.
			entry.setCompleted(AppUtils.booleanToInt(this.activity.completedCheck.isChecked()));
			entry.setEmptyStartMileage(AppUtils.parseIntOrZero(this.activity.emptyStartMileage.getText().toString()));
			entry.setLoadedStartMileage(AppUtils.parseIntOrZero(this.activity.loadedStartMileage.getText().toString()));
			entry.setEndOfTripMileage(AppUtils.parseIntOrZero(this.activity.endOfTripMileage.getText().toString()));
			entry.setNotes(this.activity.comments.getText().toString());
			if (this.activity.recordId == 0) {
				this.activity.dbHandler.insertLoad(entry);
			} else {
				this.activity.dbHandler.updateLoad(entry, this.activity.recordId);
			}
			this.activity.dbHandler.close();
			// The activity finishes only after a successful write path.
			Toast.makeText(this.activity, "Saved!", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		}
	}
}
