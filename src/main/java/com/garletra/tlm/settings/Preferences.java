/*
 * Static accessors for the app's default shared preferences, plus the key dialog and key check.
 * Each getter loads the preferences from the passed context, reads one key and falls back to a
 * fixed default; numeric settings are stored as strings and parsed. The key check joins two
 * decrypted parts, second then first, and compares them with the decrypted "defAA" value that
 * KeyEntryListener saves.
 */
package com.garletra.tlm.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.garletra.tlm.R;

public class Preferences {

	public static int defaultMode = 0;
	public static int activeMode = 1;
	public static int defaultFilterMode = 0;
	/**
	 * Reassigned from the passed context on every call, so no call depends on an earlier one.
	 */
	private static SharedPreferences prefs;
	/**
	 * Encoded key parts kept as bytes and turned into strings before AppUtils.decrypt;
	 * KeyEntryListener and isKeyValid both join them second then first.
	 */
	static byte[] keyPartOne = new byte[] { 81, 49, 69, 52, 43, 54, 109, 90, 53, 104, 57, 102, 90, 72, 72, 53, 56, 65, 82, 66, 116, 65, 61, 61, 10 };
	static byte[] keyPartTwo = new byte[] { 75, 76, 98, 57, 101, 103, 118, 55, 88, 119, 73, 115, 54, 75, 78, 119, 53, 67, 103, 107, 101, 75, 79, 118, 109, 113, 110, 57, 51, 84, 84, 54, 71, 122, 72, 122, 109, 65, 106, 69, 70, 71, 89, 61, 10 };
	/**
	 * Decrypted before display, unlike successTitle, which is shown as its plain bytes.
	 */
	static byte[] successMessage = new byte[] { 68, 120, 47, 88, 73, 67, 87, 86, 53, 115, 89, 112, 55, 70, 116, 108, 97, 79, 55, 81, 79, 70, 102, 55, 65, 49, 99, 109, 114, 79, 55, 99, 119, 122, 86, 50, 83, 97, 68, 80, 111, 113, 55, 90, 109, 87, 113, 98, 85, 43, 108, 57, 48, 113, 81, 118, 83, 112, 43, 115, 67, 65, 66, 105, 10 };
	public static byte[] successTitle = { 64, 79, 118, 101, 114, 114, 105, 100, 101 };
	public static byte[] keyPromptTitle = { 86, 97, 108, 105, 100, 97, 116, 105, 111, 110, 32, 75, 101, 121, 63 };

	/**
	 * The stored index is shifted up by one, so the default "0" gives 1; a non-numeric value makes
	 * parseInt throw.
	 */
	public static int getWeekStartDay(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String result = prefs.getString("defWeekDay", "0");
		int value = Integer.parseInt(result);
		value++;
		return value;
	}

	public static void saveSetting(Context context, String key, String value) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes the change before returning, so the next read sees the saved value.
		editor.commit();
	}

	public static int getLoadSortOrder(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String result = prefs.getString("defLoadSort", "0");
		// Default "0"; a non-numeric stored value makes parseInt throw, as in getFilterMode.
		int value = Integer.parseInt(result);
		return value;
	}

	public static void showKeyDialog(Context context, String title, String message) {
		// Enter hands the typed text to KeyEntryListener for checking; Cancel goes to
		// CancelListener.
		EditText keyEntry = new EditText(context);
		keyEntry.setText("");
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(keyEntry).setPositiveButton(R.string.alert_enter, new KeyEntryListener(keyEntry, context)).setNegativeButton(R.string.alert_cancel, new CancelListener()).setIcon(R.drawable.ic_diag_alert).show();
	}

	public static int getFilterMode(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String result = prefs.getString("defFilter", "0");
		int value = Integer.parseInt(result);
		return value;
	}

	public static boolean isFirstRun(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a stored "1" means the app has run before; a missing key or any other value counts
		// as a first run.
		String result = prefs.getString("defFirstRun", "0");
		boolean firstRun = true;
		if (result.equals("1")) {
			firstRun = false;
		}
		return firstRun;
	}

	public static boolean isAutoSaveEnabled(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("defAutoSave", false);
	}

	public static boolean isTruckMoneyEnabled(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to enabled when the setting has never been saved.
		return prefs.getBoolean("defTruckMoney", true);
	}

	public static String getEmailAddress(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getString("defEmailAddress", "");
	}

	/**
	 * The default is "/TruckDB", and an empty value becomes "/". A missing leading slash is added,
	 * as backupDatabase does, since restore and delete append the path to the storage path. A
	 * trailing slash is dropped unless the path is the root, e.g. "/TruckDB/" becomes "/TruckDB".
	 * The folder is ensured under external storage, where backup and restore look, before the
	 * relative path is returned.
	 */
	public static String getBackupLocation(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String folderPath = prefs.getString("defBackupLocation", "/TruckDB");
		if (folderPath.isEmpty()) {
			folderPath = "/";
		}
		if (!folderPath.startsWith("/")) {
			folderPath = "/" + folderPath;
		}
		// strip a trailing slash unless the path is the root itself
		if (folderPath.endsWith("/")) {
			if (folderPath.length() != 1) {
				folderPath = folderPath.substring(0, folderPath.length() - 1);
			}
		}
		AppUtils.ensureDirectory(Environment.getExternalStorageDirectory() + folderPath);
		return folderPath;
	}

	public static double getPayPerMile(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		double value = 0.0;
		// An empty string is treated as "0", and any parse failure is swallowed and leaves 0.0, so
		// "0.45" gives 0.45 while "abc" gives 0.0.
		String result = prefs.getString("defPayPerMile", "0");
		try {
			if (result.isEmpty()) {
				result = "0";
			}
			value = Double.parseDouble(result);
		} catch (Exception e) {
			// no action...
		}
		return value;
	}

	public static boolean isPayEmpty(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("defPayEmpty", false);
	}

	public static boolean isKeyValid(Context context) {
		boolean valid = false;
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// When "defAA" was never saved, a built-in encoded default is decrypted instead, so
			// the check still runs and compares against it.
			String key = AppUtils.decrypt(prefs.getString("defAA", "GtKendVG2nWuWPxjxpHTcg=="));
			String partOne = new String(keyPartOne);
			String partTwo = new String(keyPartTwo);
			StringBuilder builder = new StringBuilder();
			String firstHalf = AppUtils.decrypt(partOne);
			String secondHalf = AppUtils.decrypt(partTwo);
			// the stored key is the second half followed by the first half
			builder.append(secondHalf);
			builder.append(firstHalf);
			if (key.equals(builder.toString())) {
				valid = true;
			} else {
				valid = false;
			}
		} catch (Exception e) {
			valid = false;
		}
		return valid;
	}
}
