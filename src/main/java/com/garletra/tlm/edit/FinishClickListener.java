/*
 * Yes button of EditLoad's exit confirmation; finishing the activity discards any unsaved edits.
 */
package com.garletra.tlm.edit;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final EditLoad activity;

	FinishClickListener(EditLoad editLoad) {
		this.activity = editLoad;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		this.activity.finish();
	}
}
