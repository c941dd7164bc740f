/*
 * A preference screen that chooses between a single list and headers. Below Honeycomb, or on any
 * screen that is not extra-large, onPostCreate adds three preference XML files to one list and
 * binds the listeners; otherwise onBuildHeaders loads pref_headers instead. The change and click
 * listeners are static and shared by every instance, and settingsContext holds the most recently
 * created activity. showClearAllDialog and showRecoverDialog are static and package-visible, so
 * they can be called without an instance.
 */
package com.garletra.tlm;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.garletra.tlm.handler.TlsDatabaseHelper;

import java.util.List;

@SuppressWarnings("deprecation")
public class ViewSettings extends PreferenceActivity {
	private static boolean isXLargeScreen(Context context) {
		// Masking screenLayout isolates its size bits, which are then compared with the
		// extra-large size constant.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private static boolean isSinglePane(Context context) {
		// For example, any API 10 device is single-pane, and an API 11 device that is not
		// extra-large is single-pane too.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !isXLargeScreen(context);
	}

	private static void bindChangeListener(Preference preference) {
		preference.setOnPreferenceChangeListener(changeListener);

		// Trigger the listener immediately with the preference's
		// current value.
		changeListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
	}

	private static void bindClickListener(Preference preference) {
		preference.setOnPreferenceClickListener(clickListener);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onBuildHeaders(List<Header> target) {
		// Headers are loaded only in multi-pane mode; in single-pane mode the lists are added in
		// addPreferenceScreens.
		if (!isSinglePane(this)) {
			loadHeadersFromResource(R.xml.pref_headers, target);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
		super.onCreate(savedInstanceState);
		// This static field is overwritten by each new instance, so it always refers to the latest
		// settings activity.
		settingsContext = this;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onIsMultiPane() {
		// True only on Honeycomb or later with an extra-large screen.
		return isXLargeScreen(this) && !isSinglePane(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the base onCreate has finished setup, and it adds preferences only in
		// single-pane mode.
		addPreferenceScreens();
	}

	public static int layoutMode = 0;

	private void addPreferenceScreens() {
		if (isSinglePane(this)) {
			addPreferencesFromResource(R.xml.pref_general);
			addPreferencesFromResource(R.xml.pref_database);
			addPreferencesFromResource(R.xml.pref_about);

			// Add 'general' preferences, defined in the XML file
			bindChangeListener(findPreference("defWeekDay"));
			bindChangeListener(findPreference("defFilter"));
			bindChangeListener(findPreference("defPayPerMile"));
			bindChangeListener(findPreference("defLoadSort"));
			bindChangeListener(findPreference("defEmailAddress"));
			bindChangeListener(findPreference("defBackupLocation"));

			// ... and some others, as shown below ...
			bindClickListener(findPreference("defClearAll"));
			bindClickListener(findPreference("defRecoverDatabase"));
			bindClickListener(findPreference("defDev"));
		}
	}

	static Context settingsContext;
	static TlsDatabaseHelper settingsHandler;
	private static Preference.OnPreferenceChangeListener changeListener = new SettingsChangeListener();
	private static Preference.OnPreferenceClickListener clickListener = new SettingsClickListener();

	/**
	 * The positive button passes the given context to ClearRecordsClickListener, and the negative
	 * button is handled by SettingsNoOpListener.
	 */
	static void showClearAllDialog(Context context, String title, String message) {

		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new ClearRecordsClickListener(context)).setNegativeButton(R.string.alert_no, new SettingsNoOpListener())
				.setIcon(R.drawable.ic_diag_alert).show();
	}

	/**
	 * The positive button passes the context to OpenRestoreFilesListener, and the negative button
	 * uses DialogNoOpListener.
	 */
	static void showRecoverDialog(Context c, String title, String message) {
		new AlertDialog.Builder(c).setTitle(title).setMessage(message).setPositiveButton(R.string.alert_yes, new OpenRestoreFilesListener(c))
				.setNegativeButton(R.string.alert_no, new DialogNoOpListener()).setIcon(R.drawable.ic_diag_alert).show();
	}
}
