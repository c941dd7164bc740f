package com.garletra.tlm;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
* android.widget.AdapterView.OnItemClickListener implementation for listitem.
*/

class FileClickListener implements AdapterView.OnItemClickListener {
	
	final ViewRestoreFiles activity;
	
	FileClickListener(ViewRestoreFiles a) {
		this.activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		TextView tv = (TextView) view.findViewById(R.id.txtFileName);
		// Set before the dialog opens because the message text and the restore and delete
		// listeners all read selectedFileName.
		activity.selectedFileName = tv.getText().toString();
		activity.showRestoreConfirmDialog(activity, "Confirm Database Recovery!", "Are you sure you want to overwrite your existing database with:\n " + activity.selectedFileName + "\n");
	}
}
