/*
 * Dialog cancel-button handler that does nothing; the activity reference it holds is never read.
 */
package com.garletra.tlm;

import android.content.DialogInterface;

/**
* android.content.DialogInterface.OnClickListener implementation that does nothing on click.
*/

class RestoreFilesCancelListener implements DialogInterface.OnClickListener {
	
	final ViewRestoreFiles activity;
	
	RestoreFilesCancelListener(ViewRestoreFiles a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
