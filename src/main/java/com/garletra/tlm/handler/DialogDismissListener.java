/*
 * Tells the date picker helper when its dialog has been dismissed.
 */
package com.garletra.tlm.handler;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	DialogDismissListener(DatePickerHelper timePickerHandler) {
		this.timePickerHandler = timePickerHandler;
	}
	
	final DatePickerHelper timePickerHandler;

	@Override
	public void onDismiss(DialogInterface dialog) {
		timePickerHandler.onDialogDismissed();
	}
}
