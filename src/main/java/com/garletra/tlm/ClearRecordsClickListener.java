/*
 * Handles the confirm button of the delete-all dialog: it opens a fresh database helper, deletes
 * every load and PDO record, closes the helper and shows a short toast.
 */
package com.garletra.tlm;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.garletra.tlm.handler.TlsDatabaseHelper;

/**
* android.content.DialogInterface.OnClickListener implementation for clear records onclick.
*/

class ClearRecordsClickListener implements DialogInterface.OnClickListener {
	
	private final Context context;
	
	ClearRecordsClickListener(Context c) {
		this.context = c;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The helper is kept in the static ViewSettings.settingsHandler, so any other code that
		// reads that field afterwards sees this instance, which is already closed once onClick
		// returns.
		ViewSettings.settingsHandler = new TlsDatabaseHelper(context);
		ViewSettings.settingsHandler.deleteAllLoads();
		ViewSettings.settingsHandler.deleteAllPdos();
		ViewSettings.settingsHandler.close();
		Toast.makeText(context, "All records have been deleted!", Toast.LENGTH_SHORT).show();
	}
}
