/*
 * Screen for creating or editing one pickup or drop-off entry, chosen by the "record_id" intent
 * extra, where 0 means new. onCreate binds the views, fills both spinners from array resources,
 * and attaches watchers and listeners. It then either sets defaults or fills the fields from the
 * Shipment read through TlsDatabaseHelper. Arrival and departure are kept as text in the "EEE MMM
 * dd, yyyy - hh:mm a" pattern; the picker listeners set them and the long-press confirmations
 * clear them. findCompanyNames turns a fragment into matching company names for the autocomplete
 * company field, and back press saves or asks before leaving, as in EditLoad.
 */
package com.garletra.tlm.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.handler.AutoCompleteTextWatcher;
import com.garletra.tlm.handler.CustomAutoCompleteView;
import com.garletra.tlm.handler.DatePickerHelper;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.handler.ThemeHelper;
import com.garletra.tlm.model.Shipment;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.util.List;

public class EditPDO extends ActionBarActivity {

	/**
	 * Static, so shared by every instance; onCreate resets it to false only when an existing
	 * record is loaded.
	 */
	public static boolean skipConfirm = false;
	TextView arrivalText;
	TextView departureText;
	Spinner pickupSpinner;
	Spinner parkingSpinner;
	CheckBox firstFinalCheck;
	CheckBox completedCheck;
	EditText apptPickupNum;
	EditText apptTimeInfo;
	EditText street;
	EditText city;
	EditText state;
	EditText zip;
	EditText phone;
	EditText comments;
	TextView apptPickupNumLabel;
	private Button arrivalButton;
	private Button departureButton;
	private Button saveButton;
	private ActionBar actionBar;
	int recordId;
	/**
	 * Zero-based tab position taken from the one-based "pdo_tab_index" extra; static, so it keeps
	 * its last value across instances.
	 */
	private static int tabIndex;
	DatePickerHelper arrivalDialog;
	DatePickerHelper departureDialog;
	ImageView parkingImage;
	public ArrayAdapter companyAdapter;
	/**
	 * The company adapter starts on this single placeholder entry.
	 */
	public String[] companyNames = { "Please search..." };
	public CustomAutoCompleteView companyView;
	TlsDatabaseHelper dbHandler;

	private void showConfirmDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.alert_yes, new FinishActivityListener(this)).setNegativeButton(R.string.alert_no, new DismissDialogListener(this)).setIcon(R.drawable.ic_diag_alert).show();
	}

	/**
	 * On Yes the index is passed to ClearDateTimeListener to pick which date-time it clears; No
	 * goes to CancelDialogListener.
	 */
	final void showIndexedConfirm(Context context, String title, String message, int index) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.alert_yes, new ClearDateTimeListener(this, index)).setNegativeButton(R.string.alert_no, new CancelDialogListener(this)).setIcon(R.drawable.ic_diag_alert).show();
	}

	/**
	 * Searches stored entries for the fragment and copies each match's company into an array in
	 * result order; no match gives an empty array, and repeated companies are kept as returned.
	 */
	public String[] findCompanyNames(String fragment) {
		List<Shipment> results = this.dbHandler.searchPdoCompanies(fragment);
		String[] strings = new String[results.size()];
		int i = 0;
		for (Shipment shipment : results) {
			strings[i] = shipment.getCompany();
			i++;
		}
		return strings;
	}

	public void setupSpinnerAdapters() {
		// Spinner positions follow the order of these array resources, and onCreate selects
		// positions straight from the stored type and parking values, so reordering an array
		// changes how saved records display.
		ArrayAdapter adapter = ArrayAdapter.createFromResource(this, R.array.array_pickup_dropoffs, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.pickupSpinner.setAdapter(adapter);
		adapter = ArrayAdapter.createFromResource(this, R.array.array_parking, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.parkingSpinner.setAdapter(adapter);
	}

	public void showArrivalPicker() {
		this.arrivalDialog = new DatePickerHelper(this, new ArrivalDateTimeListener(this));
		// Starts the picker from the arrival text shown, read with the date-and-time pattern;
		// showDeparturePicker does the same with its own text.
		this.arrivalDialog.show(this.arrivalText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a", false);
	}

	public void showDeparturePicker() {
		this.departureDialog = new DatePickerHelper(this, new DepartureDateTimeListener(this));
		this.departureDialog.show(this.departureText.getText().toString(), "EEE MMM dd, yyyy - hh:mm a", false);
	}

	@Override
	public void onBackPressed() {
		// As in EditLoad, auto-save on back press applies only to existing records, and saving
		// goes through the save button's listener.
		if (this.recordId != 0) {
			if (Preferences.isAutoSaveEnabled(this)) {
				this.saveButton.performClick();
			} else {
				showConfirmDialog(this, "Confirm Exit w/o Saving!", "Are you sure you want to exit without saving!");
			}
		} else {
			showConfirmDialog(this, "Confirm Exit w/o Saving!", "Are you sure you want to exit without saving!");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme(this);
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
		setContentView(R.layout.edit_pdo);
		this.dbHandler = new TlsDatabaseHelper(this);
		Intent intentParams = getIntent();
		// The extra must be a decimal integer string, or parseInt throws and onCreate fails.
		this.recordId = Integer.parseInt(intentParams.getStringExtra("record_id"));
		this.companyView = ((CustomAutoCompleteView) findViewById(R.id.edtCompany));
		this.pickupSpinner = ((Spinner) findViewById(R.id.spinPickupDropOff));
		this.firstFinalCheck = ((CheckBox) findViewById(R.id.chkFirstFinal));
		this.completedCheck = ((CheckBox) findViewById(R.id.chkCompleted));
		this.apptPickupNum = ((EditText) findViewById(R.id.edtApptPickupNum));
		this.apptTimeInfo = ((EditText) findViewById(R.id.edtApptTimeInfo));
		this.street = ((EditText) findViewById(R.id.edtStreet));
		this.city = ((EditText) findViewById(R.id.edtCity));
		this.state = ((EditText) findViewById(R.id.edtState));
		this.zip = ((EditText) findViewById(R.id.edtZip));
		this.phone = ((EditText) findViewById(R.id.edtPhone));
		this.parkingSpinner = ((Spinner) findViewById(R.id.spinParking));
		this.parkingImage = ((ImageView) findViewById(R.id.imgParking));
		this.arrivalText = ((TextView) findViewById(R.id.txtArrival));
		this.departureText = ((TextView) findViewById(R.id.txtDeparture));
		this.arrivalButton = ((Button) findViewById(R.id.btnArrival));
		this.departureButton = ((Button) findViewById(R.id.btnDeparture));
		this.comments = ((EditText) findViewById(R.id.edtComments));
		this.saveButton = ((Button) findViewById(R.id.btnSave));
		this.apptPickupNumLabel = ((TextView) findViewById(R.id.lblApptPickupNum));
		// Adapters must be set before the listeners and the setSelection calls below, which pick
		// positions within them.
		setupSpinnerAdapters();

		// Formats the phone number as it is typed, and also when setText fills in the stored
		// number below.
		this.phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		// Text watchers are attached before the record is loaded, so the setText calls below also
		// run them; the company lookup they arm is disarmed again, as nothing was typed.
		this.companyView.addTextChangedListener(new AutoCompleteTextWatcher(this));
		this.companyAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, this.companyNames);
		this.companyView.setAdapter(this.companyAdapter);
		this.companyView.setOnFocusChangeListener(new CompanyNameFocusListener(this));
		this.saveButton.setOnClickListener(new SavePdoClickListener(this));
		this.arrivalText.setOnLongClickListener(new ClearArrivalLongClickListener(this));
		this.departureText.setOnLongClickListener(new ClearDepartureLongClickListener(this));
		this.pickupSpinner.setOnItemSelectedListener(new PickupTypeSelectedListener(this));
		this.parkingSpinner.setOnItemSelectedListener(new ParkingSelectedListener(this));
		this.arrivalButton.setOnClickListener(new ArrivalButtonClickListener(this));
		this.departureButton.setOnClickListener(new DepartureButtonClickListener(this));

		if (this.recordId == 0) {
			this.actionBar = getSupportActionBar();
			this.actionBar.setTitle("New Pickup / Drop-Off Entry");
			// A new entry starts with both times showing the "not set" string instead of a date.
			this.arrivalText.setText(R.string.date_not_set);
			this.departureText.setText(R.string.date_not_set);
			// Read only for new entries; for example, an extra of "2" gives tabIndex 1 and selects
			// the second pickup type, while any other value keeps position 0.
			tabIndex = Integer.parseInt(intentParams.getStringExtra("pdo_tab_index")) - 1;
			if (tabIndex == 1) {
				this.pickupSpinner.setSelection(1);
			}
			this.companyView.requestFocus();
		} else {
			Shipment info = this.dbHandler.getPdoById(this.recordId);
			this.actionBar = getSupportActionBar();
			this.actionBar.setTitle("Edit Pickup / Drop-Off Entry");
			this.companyView.setText(info.getCompany());
			// Reset on each load of an existing entry, since the static value outlives earlier
			// instances.
			skipConfirm = false;
			// The stored type is used directly as the spinner position.
			this.pickupSpinner.setSelection(info.getType());
			this.completedCheck.setChecked(AppUtils.isTrue(info.getCompleted()));
			this.firstFinalCheck.setChecked(AppUtils.isTrue(info.getFirstFinal()));
			this.apptPickupNum.setText(info.getApptNum());
			this.apptTimeInfo.setText(info.getApptTime());
			this.street.setText(info.getStreet());
			this.city.setText(info.getCity());
			this.state.setText(info.getState());
			this.zip.setText(info.getZip());
			this.phone.setText(info.getPhone());
			this.parkingSpinner.setSelection(info.getParking());
			// Both times are formatted first; a stored 0 marks an unset time and is then replaced
			// with the "not set" string instead of a formatted zero timestamp.
			this.arrivalText.setText(AppUtils.formatDate(info.getStartTime(), "EEE MMM dd, yyyy - hh:mm a"));
			this.departureText.setText(AppUtils.formatDate(info.getEndTime(), "EEE MMM dd, yyyy - hh:mm a"));
			this.comments.setText(info.getNote());
			if (info.getStartTime() == 0L) {
				this.arrivalText.setText(R.string.date_not_set);
			}
			if (info.getEndTime() == 0L) {
				this.departureText.setText(R.string.date_not_set);
			}
		}
		// Closes the helper once reading is done; onDestroy closes it again if it is still set.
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
		// Leaving plays the slide-right pair, the opposite of onCreate's slide-left pair.
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
