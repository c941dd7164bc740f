/*
 * Robolectric tests for EditLoad: each test starts ViewMain, opens EditLoad from the Add menu or
 * from a row's long-press Edit, and checks both what the screen shows and what the database
 * stores. Settings are written before the activity is built, so they take effect on its first
 * create. list() pauses and resumes ViewMain before its rows are read. stored() reads a row's pid
 * text and loads that record straight from TlsDatabaseHelper, which lets a test check fields the
 * list does not show.
 */
package com.garletra.tlm;

import static com.garletra.tlm.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** EditLoad, reached from ViewMain's menu Add and a load's context menu Edit. */
@RunWith(RobolectricTestRunner.class)
public class EditLoadTest {

    private ActivityController<ViewMain> controller;
    private ViewMain main;

    @Before
    public void start() {
        // Unlike Driver.start, this setup presses no dialog buttons after the activity is built.
        Preferences.saveSetting(RuntimeEnvironment.getApplication(), "defFirstRun", "1");
        // This Year: loads dated earlier this month stay in the list
        Preferences.saveSetting(RuntimeEnvironment.getApplication(), "defFilter", "5");
        controller = Robolectric.buildActivity(ViewMain.class).setup();
        main = controller.get();
        idle();
    }

    private ListView list() {
        // Pause and resume, as Driver.openLoad does after saving, so rows saved by a closed
        // EditLoad appear; each call to list() repeats this.
        controller.pause().resume();
        idle();
        return (ListView) main.findViewById(R.id.list);
    }

    private EditLoad openNew() {
        menu(main, R.id.action_add);
        return next(main, EditLoad.class).get();
    }

    private EditLoad openRow(int row) {
        choose(longPress(list(), row), "Edit");
        return next(main, EditLoad.class).get();
    }

    private static LoadEntry stored(View row) {
        // A helper is opened and closed on each call; a pid text that is not a number throws
        // NumberFormatException.
        TlsDatabaseHelper db = new TlsDatabaseHelper(RuntimeEnvironment.getApplication());
        LoadEntry load = db.getLoadById(Integer.parseInt(text(row, R.id.pid)));
        db.close();
        return load;
    }

    @Test
    public void addRefusesABlankNumberThenStoresTheLoad() {
        EditLoad edit = openNew();
        assertEquals("New Load", edit.getSupportActionBar().getTitle());
        View root = edit.getWindow().getDecorView();
        // A new load starts on today's date, shown in the same pattern the test formats now()
        // with.
        assertEquals(AppUtils.formatDate(AppUtils.now(), "EEE MMM dd, yyyy"), text(root, R.id.txtEntryDate));
        // Save with a blank load number shows the alert and leaves the screen open; only after a
        // number is typed does Save finish it.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("You must specify a load number!\n", message());
        assertFalse(edit.isFinishing());

        type(edit, R.id.edtLoadNum, "L7");
        type(edit, R.id.edtPaidMiles, "300");
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        View row = rows(list()).get(0);
        assertEquals("L7", text(row, R.id.txtLoadNum));
        LoadEntry load = stored(row);
        // Empty miles was never typed, so the blank field is stored as 0, and the stored timestamp
        // is the start of today, not the current moment.
        assertEquals(0, load.getEmptyMiles());
        assertEquals(300, load.getLoadedMiles());
        assertEquals(AppUtils.startOfToday(), load.getTimestamp());
    }

    @Test
    public void editShowsTheStoredLoadAndSavesThatLoadOnly() {
        // Two loads are added so the test can check that saving row 0, which is A, leaves B
        // untouched.
        addLoad(main, "A", 10, 20, false, null);
        addLoad(main, "B", 30, 40, true, null);
        EditLoad edit = openRow(0);
        assertEquals("Edit Load", edit.getSupportActionBar().getTitle());
        View root = edit.getWindow().getDecorView();
        assertEquals("A", text(root, R.id.edtLoadNum));
        assertEquals("10", text(root, R.id.edtEmptyMiles));
        assertEquals("20", text(root, R.id.edtPaidMiles));
        assertFalse(((CheckBox) edit.findViewById(R.id.chkCompleted)).isChecked());

        type(edit, R.id.edtLoadNum, "A2");
        type(edit, R.id.edtComments, "late");
        edit.findViewById(R.id.btnSave).performClick();
        LoadEntry a = stored(rows(list()).get(0));
        LoadEntry b = stored(rows(list()).get(1));
        assertEquals("A2", a.getLoadNumber());
        assertEquals("late", a.getNotes());
        assertEquals(20, a.getLoadedMiles());
        assertEquals("B", b.getLoadNumber());
        // B's notes come back as an empty string, not as null.
        assertEquals("", b.getNotes());
    }

    @Test
    public void setDateShowsAndStoresThePickedDate() {
        EditLoad edit = openNew();
        Calendar day = Calendar.getInstance();
        // Day 1 of the current month is never after today and always within this year, so the This
        // Year filter set in start keeps the load listed.
        day.set(Calendar.DAY_OF_MONTH, 1);
        edit.findViewById(R.id.btnSetDate).performClick();
        // Month is 0-based as Calendar gives it; hour and minute are ignored because this picker
        // shows only the date.
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1, 0, 0);
        String shown = AppUtils.formatDate(day.getTimeInMillis(), "EEE MMM dd, yyyy");
        assertEquals(shown, text(edit.getWindow().getDecorView(), R.id.txtEntryDate));
        type(edit, R.id.edtLoadNum, "D");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(shown, text(rows(list()).get(0), R.id.txtEntryDate));
    }

    @Test
    public void backAsksUnlessAutoSaveKeepsAnExistingLoad() {
        EditLoad fresh = openNew();
        type(fresh, R.id.edtLoadNum, "X");
        fresh.onBackPressed();
        assertEquals("Are you sure you want to exit without saving!", message());
        // Yes on the exit question discards the new load, so the list stays empty.
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(fresh.isFinishing());
        assertEquals(0, rows(list()).size());

        addLoad(main, "Y", 0, 0, false, null);
        EditLoad asks = openRow(0);
        type(asks, R.id.edtLoadNum, "Y2");
        asks.onBackPressed();
        // No keeps the edit screen open.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(asks.isFinishing());

        // With defAutoSave on, back on an existing load saves without asking, so the typed Y3
        // reaches the list.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("defAutoSave", true).commit();
        EditLoad saves = openRow(0);
        type(saves, R.id.edtLoadNum, "Y3");
        saves.onBackPressed();
        assertTrue(saves.isFinishing());
        assertEquals("Y3", text(rows(list()).get(0), R.id.txtLoadNum));
    }

    @Test
    public void themeSettingPicksTheEditScreenTheme() {
        TypedValue light = new TypedValue();
        openNew().getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.isLightTheme, light, true);
        // With no theme setting, isLightTheme resolves to 0, a dark theme; after defTheme is set
        // to 1, a newly opened screen resolves it to nonzero.
        assertEquals(0, light.data);
        Preferences.saveSetting(main, "defTheme", "1");
        openNew().getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.isLightTheme, light, true);
        assertTrue(light.data != 0);
    }
}
