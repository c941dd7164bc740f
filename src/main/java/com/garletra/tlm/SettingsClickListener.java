/*
 * Dispatches clicks on settings preferences by key: two keys open confirmation dialogs through
 * ViewSettings, and a third counts clicks, showing a key dialog on the tenth.
 */
package com.garletra.tlm;

import android.preference.Preference;

import com.garletra.tlm.settings.Preferences;

class SettingsClickListener implements Preference.OnPreferenceClickListener{
	
	public boolean onPreferenceClick(Preference preference) {
		if (preference.getKey().equals("defClearAll")) {
			ViewSettings.showClearAllDialog(ViewSettings.settingsContext, "Confirm Delete All!", "Are you sure you want to delete all records in the database?");
		}
		
		if (preference.getKey().equals("defRecoverDatabase")) {
			ViewSettings.showRecoverDialog(ViewSettings.settingsContext, "Confirm Overwrite!", "Are you sure you want to choose another database to overwrite your existing database?");
		}

		if (preference.getKey().equals("defDev")) {
			// The counter lives in a static field, and the == test below fires only on the tenth
			// click; further clicks push it past 10 without showing the dialog again.
			ViewSettings.layoutMode++;
			if (ViewSettings.layoutMode == 10) {
				String mTitle = new String(Preferences.successTitle);
				String mMessage = new String(Preferences.keyPromptTitle);
				Preferences.showKeyDialog(ViewSettings.settingsContext, mTitle, mMessage);
			}
		}

		// Returning false reports the click as not handled, so the preference's default click
		// behaviour still runs.
		return false;
    }
}
