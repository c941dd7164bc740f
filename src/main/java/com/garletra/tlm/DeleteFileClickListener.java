/*
 * Handles the confirm button of the delete-file dialog: it deletes the backup file named by the
 * activity's selectedFileName from the backup folder on external storage, then refreshes the file
 * list.
 */
package com.garletra.tlm;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

/**
* android.content.DialogInterface.OnClickListener implementation for delete file onclick.
*/

class DeleteFileClickListener implements DialogInterface.OnClickListener {
	
	final ViewRestoreFiles activity;
	private final Context context;
	
	DeleteFileClickListener(ViewRestoreFiles a, Context c) {
		this.activity = a;
		this.context = c;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The full path is the external storage root, then the configured backup location, then
		// "/" and the name the list listeners stored, so selectedFileName must be set before this
		// dialog is confirmed.
		String dbFile = Environment.getExternalStorageDirectory() + Preferences.getBackupLocation(activity) + "/" + activity.selectedFileName;
		AppUtils.deleteFile(activity, dbFile);
		Toast.makeText(context, "File Deleted!", Toast.LENGTH_SHORT).show();
		// Reloading rebuilds the list so the deleted file no longer appears.
		activity.loadFileList();
	}
}
