/*
 * Reacts to changed settings by updating each preference's summary text. One key triggers a
 * database backup instead, and a list key named defTheme copies the active mode into the default
 * mode. It always returns true, so every change is accepted.
 */
package com.garletra.tlm;

import android.preference.ListPreference;
import android.preference.Preference;

import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

class SettingsChangeListener implements Preference.OnPreferenceChangeListener {

	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringVal = value.toString();
		if (preference instanceof ListPreference) {
	            // For list preferences, look up the correct display value in
	            // the preference's 'entries' list.
	            ListPreference listPreference = (ListPreference) preference;
	            // findIndexOfValue returns -1 for a value not in the list, which clears the
	            // summary to null.
	            int index = listPreference.findIndexOfValue(stringVal);
	            
	            // Set the summary to reflect the new value.
	            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
	            if (preference.getKey().equals("defTheme")){
	            	Preferences.defaultMode = Preferences.activeMode;
	            }
	        } 
		else {
			if (preference.getKey().equals("defPayPerMile")) {			
				// The summary shows the formatted amount followed by " per mile", for example a
				// value of "0.45" run through AppUtils.formatCurrencyText.
				preference.setSummary(AppUtils.formatCurrencyText(stringVal) + " per mile" );
			}
			else if (preference.getKey().equals("defBackupDatabase")) {
				// The backup uses the static ViewSettings.settingsContext, which must be set
				// before this listener fires.
				AppUtils.backupDatabase(ViewSettings.settingsContext, true);
			}
			else {
				preference.setSummary(stringVal);
			}
        }
        // Returning true lets the preference store the new value.
        return true;
	}
}
