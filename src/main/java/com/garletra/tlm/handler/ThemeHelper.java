package com.garletra.tlm.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garletra.tlm.R;

/**
 * Chooses the activity theme from the shared preference setting.
 */
public class ThemeHelper {
	
	private static SharedPreferences preferences;
	
	// Applies the trucker theme when the default theme setting is selected
	public static void applyTheme(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key falls back to "0", so the trucker theme also applies before the setting is
		// ever saved.
		String defaultTheme = preferences.getString("defTheme", "0");
		
		if(defaultTheme.equals("0")) context.setTheme(R.style.Theme_Trucker);
	}
	
}
