/*
 * Set Date button handler for EditLoad; it opens the picker through showDatePicker, which starts
 * from the date currently shown.
 */
package com.garletra.tlm.edit;

import android.view.View;

class SetDateClickListener implements View.OnClickListener {
	final EditLoad activity;

	SetDateClickListener(EditLoad editLoad) {
		this.activity = editLoad;
	}

	@Override
	public void onClick(View v) {
		this.activity.showDatePicker();
	}
}
