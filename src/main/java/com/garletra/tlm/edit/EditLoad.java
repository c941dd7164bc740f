/*
 * Screen for creating or editing one load record, chosen by the "record_id" intent extra, where 0
 * means a new record. onCreate reads the record through TlsDatabaseHelper and fills the fields, or
 * fills in today's date for a new one, then wires the button and long-click listeners.
 * SaveClickListener reads the same fields back and inserts or updates. The date moves through
 * entryDate as text in the "EEE MMM dd, yyyy" pattern: the picker callbacks write it and the save
 * parses it. Back press either saves or asks before leaving.
 */
package com.garletra.tlm.edit;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.handler.DatePickerHelper;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.handler.ThemeHelper;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

public class EditLoad extends ActionBarActivity {

	private Button setDateButton;
	private Button saveButton;
	private ActionBar actionBar;
	/**
	 * Holds the date as display text; the picker callbacks write it and SaveClickListener parses
	 * it, all with the pattern "EEE MMM dd, yyyy", so a change to the pattern must reach all of
	 * them.
	 */
	TextView entryDate;
	/**
	 * Zero marks a new record; any other value is the id to load and later update.
	 */
	int recordId;
	EditText loadNumber;
	EditText trailerNumber;
	EditText bolNumber;
	EditText emptyMiles;
	EditText paidMiles;
	CheckBox completedCheck;
	EditText emptyStartMileage;
	EditText loadedStartMileage;
	EditText endOfTripMileage;
	EditText comments;
	TlsDatabaseHelper dbHandler;
	DatePickerHelper dateDialog;
	/**
	 * Date parts set by DatePickerListener, with the month zero-based as DatePickerDialog reports
	 * it; until then each holds 0. onCreateDialog seeds its dialog from them.
	 */
	int year;
	int month;
	int day;

	@Override
	public void onBackPressed() {
		// Auto-save applies only to existing records; a new record always gets the confirmation,
		// even with auto-save on.
		if (this.recordId != 0) {
			if (Preferences.isAutoSaveEnabled(this)) {
				// Runs SaveClickListener, so an empty load number shows an alert and keeps the
				// screen open instead of leaving.
				this.saveButton.performClick();
			} else {
				showConfirmDialog(this, "Confirm Exit w/o Saving!", "Are you sure you want to exit without saving!");
			}
		} else {
			showConfirmDialog(this, "Confirm Exit w/o Saving!", "Are you sure you want to exit without saving!");
		}
	}

	private void showConfirmDialog(Context context, String title, String message) {
		// Yes finishes the activity through FinishClickListener, dropping the edits; No is handled
		// by EditLoadDialogListener.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.alert_yes, new FinishClickListener(this)).setNegativeButton(R.string.alert_no, new EditLoadDialogListener(this)).setIcon(R.drawable.ic_diag_alert).show();
	}

	public void showDatePicker() {
		this.dateDialog = new DatePickerHelper(this, new LoadRecordCallback(this));
		// The picker starts from the date currently shown, read with the same pattern entryDate is
		// written in.
		this.dateDialog.show(this.entryDate.getText().toString(), "EEE MMM dd, yyyy", true);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, this.dateSetListener, this.year, this.month, this.day);
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme(this);
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
		setContentView(R.layout.edit_load);
		this.dbHandler = new TlsDatabaseHelper(this);
		// The extra must be a decimal integer string; a missing or non-numeric value makes
		// parseInt throw and onCreate fails.
		this.recordId = Integer.parseInt(getIntent().getStringExtra("record_id"));
		this.entryDate = ((TextView) findViewById(R.id.txtEntryDate));
		this.loadNumber = ((EditText) findViewById(R.id.edtLoadNum));
		this.trailerNumber = ((EditText) findViewById(R.id.edtTrailerNum));
		this.bolNumber = ((EditText) findViewById(R.id.edtBOLNum));
		this.emptyMiles = ((EditText) findViewById(R.id.edtEmptyMiles));
		this.paidMiles = ((EditText) findViewById(R.id.edtPaidMiles));
		this.completedCheck = ((CheckBox) findViewById(R.id.chkCompleted));
		this.setDateButton = ((Button) findViewById(R.id.btnSetDate));
		this.saveButton = ((Button) findViewById(R.id.btnSave));
		this.emptyStartMileage = ((EditText) findViewById(R.id.edtEmptyStartMileage));
		this.loadedStartMileage = ((EditText) findViewById(R.id.edtLoadedStartMileage));
		this.endOfTripMileage = ((EditText) findViewById(R.id.edtEndOfTripMileage));
		this.comments = ((EditText) findViewById(R.id.edtComments));
		if (this.recordId == 0) {
			this.actionBar = getSupportActionBar();
			this.actionBar.setTitle("New Load");
			String formattedDate = AppUtils.formatDate(AppUtils.now(), "EEE MMM dd, yyyy");
			this.entryDate.setText(formattedDate);
			this.loadNumber.requestFocus();
		} else {
			// SaveClickListener writes these fields back through the matching setters, so both
			// mappings must change together.
			LoadEntry entry = this.dbHandler.getLoadById(this.recordId);
			this.actionBar = getSupportActionBar();
			String screenTitle = "Edit Load";
			this.actionBar.setTitle(screenTitle);
			String formattedDate = AppUtils.formatDate(entry.getTimestamp(), "EEE MMM dd, yyyy");
			this.entryDate.setText(formattedDate);
			this.loadNumber.setText(entry.getLoadNumber());
			this.trailerNumber.setText(entry.getTrailerNumber());
			this.bolNumber.setText(entry.getBolNumber());
			this.emptyMiles.setText(String.valueOf(entry.getEmptyMiles()));
			// The paid miles field shows the entry's loaded miles, and SaveClickListener stores it
			// back as loaded miles.
			this.paidMiles.setText(String.valueOf(entry.getLoadedMiles()));
			this.completedCheck.setChecked(AppUtils.isTrue(entry.getCompleted()));
			this.emptyStartMileage.setText(String.valueOf(entry.getEmptyStartMileage()));
			this.loadedStartMileage.setText(String.valueOf(entry.getLoadedStartMileage()));
			this.endOfTripMileage.setText(String.valueOf(entry.getEndOfTripMileage()));
			this.comments.setText(entry.getNotes());
		}
		this.setDateButton.setOnClickListener(new SetDateClickListener(this));
		this.saveButton.setOnClickListener(new SaveClickListener(this));
		this.entryDate.setOnLongClickListener(new LoadLongClickListener(this));
		// The helper is closed once the record is read; SaveClickListener opens a fresh one before
		// writing, and onDestroy closes whichever is current.
		this.dbHandler.close();
	}

	@Override
	public void onDestroy() {
		if (this.dbHandler != null) {
			this.dbHandler.close();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Plays the slide-right pair when leaving, the opposite of the slide-left pair set in
		// onCreate.
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
