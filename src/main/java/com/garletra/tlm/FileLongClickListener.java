/*
 * Records which file row was long-pressed by copying its displayed name into the activity's shared
 * selectedFileName, where the delete and restore listeners read it.
 */
package com.garletra.tlm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
* android.widget.AdapterView.OnItemLongClickListener implementation for listitem.
*/

class FileLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final ViewRestoreFiles activity;
	
	FileLongClickListener(ViewRestoreFiles a) {
		this.activity = a;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
		TextView tv = (TextView) view.findViewById(R.id.txtFileName);
		activity.selectedFileName = tv.getText().toString();
		// Returning false reports the long click as not consumed, so the list's normal long-press
		// handling still runs.
		return false;
	}
}
