/*
 * Handles the Enter button of the key dialog from Preferences.showKeyDialog. The entered text is
 * compared with the decrypted first key part. On a match, the second part followed by the first is
 * encrypted and saved under "defAA", the form isKeyValid decrypts and compares, and a success
 * dialog follows. Any other input just cancels the dialog.
 */
package com.garletra.tlm.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.garletra.tlm.R;

class KeyEntryListener implements DialogInterface.OnClickListener {
	private final EditText input;
	private final Context context;

	KeyEntryListener(EditText keyEntry, Context context) {
		this.input = keyEntry;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		Editable value = this.input.getText();
		String partOne = new String(Preferences.keyPartOne);
		String firstHalf = AppUtils.decrypt(partOne);
		if (value.toString().equals(firstHalf)) {
			String partTwo = new String(Preferences.keyPartTwo);
			String secondHalf = AppUtils.decrypt(partTwo);
			StringBuilder builder = new StringBuilder();
			builder.append(secondHalf);
			builder.append(firstHalf);
			// The halves must be joined second then first, matching isKeyValid, or a saved key
			// never validates.
			secondHalf = AppUtils.encrypt(builder.toString());
			Preferences.saveSetting(this.context, "defAA", secondHalf);
			// The title bytes are used as plain text, while the message bytes are decrypted first.
			partOne = new String(Preferences.successTitle);
			String success = new String(Preferences.successMessage);
			builder = new StringBuilder();
			success = AppUtils.decrypt(success);
			builder.append(success);
			builder.append("\n");
			success = builder.toString();
			new AlertDialog.Builder(this.context).setTitle(partOne).setMessage(success).setPositiveButton(R.string.alert_ok, new SuccessOkListener(this)).setIcon(R.drawable.ic_diag_alert).show();
		} else {
			dialog.cancel();
		}
	}
}
