/*
 * Handles the positive button of the first-run dialog by starting ViewSettings from the stored
 * context and then saving "1" under "defFirstRun", which is the same flag the other button writes.
 */
package com.garletra.tlm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garletra.tlm.settings.Preferences;

class ViewMainSettingsClickListener implements DialogInterface.OnClickListener {
	ViewMainSettingsClickListener(ViewMain main, Context ctx) {
		viewMain = main;
		context = ctx;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent settingsIntent = new Intent(context, ViewSettings.class);
		viewMain.startActivity(settingsIntent);
		Preferences.saveSetting(viewMain, "defFirstRun", "1");
	}

	private final Context context;
	final ViewMain viewMain;
}
