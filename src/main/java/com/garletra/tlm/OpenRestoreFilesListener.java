/*
 * Opens the ViewRestoreFiles screen when its dialog button is clicked, using the context given at
 * construction to start the activity.
 */
package com.garletra.tlm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
* android.content.DialogInterface.OnClickListener implementation for open restore files dialog onclick.
*/

class OpenRestoreFilesListener implements DialogInterface.OnClickListener {
	
	
	private final Context context;
	
	OpenRestoreFilesListener(Context c) {
		this.context = c;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(context, ViewRestoreFiles.class);
		context.startActivity(i);
	}
}
