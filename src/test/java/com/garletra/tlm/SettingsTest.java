/*
 * Exercises ViewSettings and the backup features reached from ViewMain's menu: summaries and their
 * effect on the load list, clearing all loads, copying the database to external storage, e-mailing
 * a zipped copy, restoring or deleting a backup in ViewRestoreFiles, and the key prompt.
 * Preferences change either by tapping their row with click or through change, which runs the
 * preference's own change listener as its dialog would. Backups are found by listing the folder
 * under external storage.
 */
package com.garletra.tlm;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, backup, e-mail backup, restore, clear all and the key prompt, driven from ViewMain. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static ViewSettings settings(ViewMain main) {
        // Returns the ViewSettings activity that the options item started.
        Driver.menu(main, R.id.action_settings);
        return Driver.next(main, ViewSettings.class).get();
    }

    /** A tap on the preference's row of the settings screen. */
    private static void click(ViewSettings settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Matches by identity against the adapter's items; a key not on the screen is never
            // clicked.
            if (rows.getItem(i) == settings.findPreference(key)) {
                // The row index serves as both position and id; list and view are passed as null.
                screen.onItemClick(null, null, i, i);
            }
        }
        Driver.idle();
    }

    /** A value entered or picked in the preference's dialog, as the dialog stores it. */
    private static void change(ViewSettings settings, String key, String value) {
        Preference pref = settings.findPreference(key);
        // A rejected value is not stored, as with a refused dialog entry; a preference without a
        // change listener throws NullPointerException here.
        if (pref.getOnPreferenceChangeListener().onPreferenceChange(pref, value)) {
            // Only list and edit-text preferences are handled; any other type fails the cast.
            if (pref instanceof ListPreference) {
                ((ListPreference) pref).setValue(value);
            } else {
                ((EditTextPreference) pref).setText(value);
            }
        }
    }

    private static String summary(ViewSettings settings, String key) {
        // String.valueOf turns a null summary into "null".
        return String.valueOf(settings.findPreference(key).getSummary());
    }

    private static File[] backups(String folder) {
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        // listFiles gives null for a missing folder, which reads as no backups.
        return files == null ? new File[0] : files;
    }

    /** Settings, Recover database, Yes. */
    private static ViewRestoreFiles restoreScreen(ViewMain main) {
        ViewSettings settings = settings(main);
        click(settings, "defRecoverDatabase");
        Driver.button(BUTTON_POSITIVE);
        return Driver.next(settings, ViewRestoreFiles.class).get();
    }

    private static List<View> loads(ViewMain main) {
        return Driver.rows((ListView) main.findViewById(R.id.list));
    }

    @Test
    public void settingsShowValuesAndTakeEffect() {
        // Saved as "0.5", summarised with two decimals as "$0.50 per mile".
        Preferences.saveSetting(RuntimeEnvironment.getApplication(), "defPayPerMile", "0.5");
        ViewSettings settings = settings(Driver.start().get());
        assertEquals("$0.50 per mile", summary(settings, "defPayPerMile"));
        assertEquals("Sunday", summary(settings, "defWeekDay"));
        assertEquals("Today", summary(settings, "defFilter"));
        assertEquals("Oldest first", summary(settings, "defLoadSort"));
        assertEquals("/TruckDB", summary(settings, "defBackupLocation"));

        change(settings, "defPayPerMile", "0.75");
        // Filter "3" is "This Month", which a fresh ViewMain selects as index 3.
        change(settings, "defFilter", "3");
        // Sort "1" puts B2, dated 2 January 2001, above A1.
        change(settings, "defLoadSort", "1");
        // Tapping the checkbox row turns on pay for empty miles.
        click(settings, "defPayEmpty");
        assertEquals("$0.75 per mile", summary(settings, "defPayPerMile"));
        assertEquals("This Month", summary(settings, "defFilter"));

        ViewMain main = Robolectric.buildActivity(ViewMain.class).setup().get();
        Driver.addLoad(main, "A1", 100, 400, false, new int[] {2001, 0, 1});
        Driver.addLoad(main, "B2", 0, 100, false, new int[] {2001, 0, 2});
        main = Robolectric.buildActivity(ViewMain.class).setup().get();
        assertEquals(3, main.getSupportActionBar().getSelectedNavigationIndex());
        List<View> rows = loads(main);
        assertEquals("B2", Driver.text(rows.get(0), R.id.txtLoadNum));
        // A1 earns (100 + 400) x 0.75 = $375.00 once empty miles are paid.
        assertEquals("$375.00", Driver.text(rows.get(1), R.id.txtMoney));
    }

    @Test
    public void clearAllAsksThenDeletesEveryLoad() {
        ViewMain main = Driver.start().get();
        Driver.addLoad(main, "A1", 10, 20, false, null);
        ViewSettings settings = settings(main);
        click(settings, "defClearAll");
        Driver.button(BUTTON_POSITIVE);
        assertEquals("All records have been deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, loads(Robolectric.buildActivity(ViewMain.class).setup().get()).size());
    }

    @Test
    public void saveToSdCardCopiesTheDatabase() {
        ViewMain main = Driver.start().get();
        Driver.addLoad(main, "A1", 10, 20, false, null);
        Driver.menu(main, R.id.action_sdcard);
        assertEquals("Backup Successful!", ShadowToast.getTextOfLatestToast());
        File[] files = backups("TruckDB");
        assertEquals(1, files.length);
        // The name is "tls_", six digits, a dash, four digits and ".db"; the copy matches the tls
        // database's size.
        assertTrue(files[0].getName().matches("tls_\\d{6}-\\d{4}\\.db"));
        assertEquals(main.getDatabasePath("tls").length(), files[0].length());
    }

    @Test
    public void emailSharesTheZippedBackupWithTheSetAddress() throws Exception {
        ViewMain main = Driver.start().get();
        change(settings(main), "defEmailAddress", "me@example.com");
        Driver.menu(main, R.id.action_email);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The send intent is wrapped in a chooser and addressed to the e-mail set in settings.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("me@example.com", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is a zip whose first entry has the name of the backup in /TruckDB.
        String entry = new ZipFile(zip.getPath()).entries().nextElement().getName();
        assertEquals(backups("TruckDB")[0].getName(), entry);

        // a backup that fails sends nothing
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Blocked").createNewFile());
        change(settings(main), "defBackupLocation", "/Blocked");
        Driver.menu(main, R.id.action_email);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Not a directory"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recoverListsBackupsAndRestoresTheTappedOne() {
        ViewMain main = Driver.start().get();
        Driver.addLoad(main, "A1", 10, 20, false, null);
        Driver.menu(main, R.id.action_sdcard);
        // B2 comes after the backup, so restoring must leave A1 alone.
        Driver.addLoad(main, "B2", 10, 20, false, null);
        ViewRestoreFiles restore = restoreScreen(main);
        ListView list = (ListView) restore.findViewById(R.id.list);
        List<View> rows = Driver.rows(list);
        assertEquals(1, rows.size());
        assertEquals(backups("TruckDB")[0].getName(), Driver.text(rows.get(0), R.id.txtFileName));
        // Rows show a modified time starting mm/dd/yyyy and a size ending in B.
        assertTrue(Driver.text(rows.get(0), R.id.txtModified).matches("\\d\\d/\\d\\d/\\d{4} - .*"));
        assertTrue(Driver.text(rows.get(0), R.id.txtSize).endsWith("B"));

        list.performItemClick(rows.get(0), 0, 0);
        // Yes restores, closes the restore screen and starts ViewMain.
        Driver.button(BUTTON_POSITIVE);
        assertTrue(restore.isFinishing());
        rows = loads(Driver.next(restore, ViewMain.class).get());
        assertEquals(1, rows.size());
        assertEquals("A1", Driver.text(rows.get(0), R.id.txtLoadNum));
    }

    @Test
    public void longPressDeletesABackupAfterAskingWhateverTheFolderSetting() {
        ViewMain main = Driver.start().get();
        // Each folder form, with or without slashes or empty, must find the backup just made; each
        // deletion empties that folder, and the assertion message names the folder that failed.
        for (String folder : new String[] {"/TruckDB", "", "/Saved/", "Other"}) {
            change(settings(main), "defBackupLocation", folder);
            Driver.menu(main, R.id.action_sdcard);
            ListView list = (ListView) restoreScreen(main).findViewById(R.id.list);
            assertEquals("folder '" + folder + "'", 1, Driver.rows(list).size());
            Driver.choose(Driver.longPress(list, 0), "Delete");
            assertEquals("Are you sure you want to delete this file?", Driver.message());
            Driver.button(BUTTON_POSITIVE);
            assertEquals(0, Driver.rows(list).size());
        }
    }

    @Test
    public void tenTapsOnVersionOpenTheKeyPromptThatRefusesAWrongKey() {
        ViewMain main = Driver.start().get();
        ViewSettings settings = settings(main);
        // Ten taps on the version row open the key prompt.
        for (int i = 0; i < 10; i++) {
            click(settings, "defDev");
        }
        AlertDialog prompt = Driver.dialog();
        assertTrue(prompt.isShowing());
        EditText entry = (EditText) shadowOf(prompt).getView();
        entry.setText("not-the-key");
        // A wrong key closes the prompt, stores no defAA and leaves the key invalid.
        Driver.button(BUTTON_POSITIVE);
        assertFalse(prompt.isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("defAA"));
        assertFalse(Preferences.isKeyValid(main));
        main = Robolectric.buildActivity(ViewMain.class).setup().get();
        Driver.idle();
        assertTrue("Robolectric reports a network", AppUtils.isNetworkAvailable(main));
        // Without a valid key and with a network reported, a fresh ViewMain shows the banner.
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
    }
}
