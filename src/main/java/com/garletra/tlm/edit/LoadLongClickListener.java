/*
 * A long press on EditLoad's entry date does nothing; returning false leaves the event unconsumed.
 */
package com.garletra.tlm.edit;

import android.view.View;

class LoadLongClickListener implements View.OnLongClickListener {
	final EditLoad activity;

	LoadLongClickListener(EditLoad editLoad) {
		this.activity = editLoad;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}
}
