package com.garletra.tlm;

import android.content.DialogInterface;

/**
* android.content.DialogInterface.OnClickListener implementation for all other clicks onclick.
*/

class SettingsNoOpListener implements DialogInterface.OnClickListener {
	
	/**
	 * Does nothing; the dialog dismisses itself when a button is clicked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//NO OP
	}
}
