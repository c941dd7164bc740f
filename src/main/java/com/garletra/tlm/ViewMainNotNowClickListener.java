/*
 * Handles the negative button of the first-run dialog: it stores "1" under "defFirstRun" through
 * Preferences and then shows an alert saying settings can be reached later from the menu.
 */
package com.garletra.tlm;

import android.content.DialogInterface;

import com.garletra.tlm.settings.AlertHelper;
import com.garletra.tlm.settings.Preferences;

class ViewMainNotNowClickListener implements DialogInterface.OnClickListener {
	ViewMainNotNowClickListener(ViewMain main) {
		viewMain = main;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Preferences.saveSetting(viewMain, "defFirstRun", "1");
		new AlertHelper(viewMain).showAlert("Settings!", "OK! You can set your settings later by going to menu->settings");
	}

	final ViewMain viewMain;
}
