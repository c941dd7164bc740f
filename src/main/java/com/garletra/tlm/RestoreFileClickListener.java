/*
 * Handles the confirm button of the restore dialog: it restores the database from the selected
 * backup file, then starts ViewMain and finishes the restore screen.
 */
package com.garletra.tlm;

import android.content.DialogInterface;
import android.content.Intent;

import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

/**
* Android.content.DialogInterface.OnClickListener implementation for restore file onclick.
*/

class RestoreFileClickListener implements DialogInterface.OnClickListener {
	
	final ViewRestoreFiles activity;
	
	RestoreFileClickListener(ViewRestoreFiles a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The path is the configured backup location plus "/" and the file name stored in
		// selectedFileName by the list click listeners.
		String backupPath = Preferences.getBackupLocation(activity) + "/" + activity.selectedFileName;
		AppUtils.restoreDatabase(activity, backupPath);
		Intent mainIntent = new Intent(activity, ViewMain.class);
		// With these flags, ViewMain is started in a fresh or cleared task above any existing copy
		// and is kept out of the back history.
		mainIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(mainIntent);
		activity.finish();
	}
}
