/*
 * Drives ViewMain through Robolectric and checks its load list: which loads each period shows, the
 * totals header, row backgrounds, the custom date range, and the long-press menu that completes,
 * edits or deletes a load. Loads are entered with the static Driver helpers. They are read back
 * either from the list rows or, by a row's hidden pid text, from the database through
 * TlsDatabaseHelper. Most tests call start, which marks the first run as answered before the
 * activity is built, and call back after adding loads so the resumed activity lists them.
 */
package com.garletra.tlm;

import static com.garletra.tlm.Driver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.edit.EditPDO;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ViewMain and its LoadListFragment: periods, totals, custom range and the load context menu. */
@RunWith(RobolectricTestRunner.class)
public class LoadListTest {

    /**
     * Built by start; back pauses and resumes it, and main is the activity it holds.
     */
    private ActivityController<ViewMain> controller;
    private ViewMain main;

    /** ViewMain past its first-run question; the list shows the given period. */
    private void start(int period) {
        // Saved before the build, so no first-run dialog covers the list;
        // firstStartAsksOnceYesOpensSettingsNoShowsNote builds without it.
        Preferences.saveSetting(RuntimeEnvironment.getApplication(), "defFirstRun", "1");
        controller = Robolectric.buildActivity(ViewMain.class).setup();
        main = controller.get();
        show(period);
    }

    private void show(int period) {
        // The tests treat index 0 as today, 1 and 2 as this and last week, 5 as the period
        // offering "Completed On..." and 6 as the custom range.
        main.getSupportActionBar().setSelectedNavigationItem(period);
        idle();
    }

    private void back() {
        // The tests call this after adding loads and before reading rows, relying on the resume to
        // list them.
        controller.pause().resume();
        idle();
    }

    private ListView list() {
        return (ListView) main.findViewById(R.id.list);
    }

    /** The totals header, the list's first row. */
    private View header() {
        rows(list());
        return list().getChildAt(0);
    }

    private String loadNumbers() {
        StringBuilder numbers = new StringBuilder();
        for (View row : rows(list())) {
            // Numbers are joined by single spaces in row order, e.g. "OPEN DONE"; trim drops the
            // trailing space, and no rows give "".
            numbers.append(text(row, R.id.txtLoadNum)).append(' ');
        }
        return numbers.toString().trim();
    }

    /** {year, month, day} of today plus the given days. */
    private static int[] day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Calendar.MONTH is zero-based: day(-1) on 1 March 2024 gives {2024, 1, 29}.
        return new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) };
    }

    private static String mdy(int[] day) {
        // Adds back the month offset, so {2024, 1, 29} prints "02/29/2024", the form of txtFrom
        // and of the original-date note.
        return String.format("%02d/%02d/%d", day[1] + 1, day[2], day[0]);
    }

    private LoadEntry load(int row) {
        // The row's pid text is the load's database id, so a test sees what was stored rather than
        // what the row displays.
        return stored(text(rows(list()).get(row), R.id.pid));
    }

    private LoadEntry stored(String pid) {
        int id = Integer.parseInt(pid);
        TlsDatabaseHelper db = new TlsDatabaseHelper(main);
        LoadEntry load = db.getLoadById(id);
        db.close();
        return load;
    }

    @Test
    public void firstStartAsksOnceYesOpensSettingsNoShowsNote() {
        // No defFirstRun is saved yet, so this build asks "First Time!"; Yes must start
        // ViewSettings.
        ViewMain first = Robolectric.buildActivity(ViewMain.class).setup().get();
        assertEquals("First Time!", shadowOf(dialog()).getTitle());
        button(DialogInterface.BUTTON_POSITIVE);
        next(first, ViewSettings.class);

        // Clearing preferences makes the next build a first run again, so No can be tested.
        PreferenceManager.getDefaultSharedPreferences(first).edit().clear().commit();
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(ViewMain.class).setup();
        button(DialogInterface.BUTTON_NEGATIVE);
        // No answers with a second dialog titled "Settings!" instead of opening settings.
        assertEquals("Settings!", shadowOf(dialog()).getTitle());

        ShadowAlertDialog.reset();
        // Preferences are kept this time, so a build after an answer asks nothing.
        Robolectric.buildActivity(ViewMain.class).setup();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void periodListsOpenAndCompletedLoadsWithTotals() {
        Preferences.saveSetting(RuntimeEnvironment.getApplication(), "defPayPerMile", "0.50");
        start(0);
        // DONE, given no date, is listed under today; OPEN, open but entered yesterday, is listed
        // too; OLD, completed yesterday, is not.
        addLoad(main, "DONE", 100, 400, true, null);
        addLoad(main, "OPEN", 50, 50, false, day(-1));
        addLoad(main, "OLD", 10, 10, true, day(-1));
        back();

        List<View> rows = rows(list());
        assertEquals("OPEN DONE", loadNumbers());
        View header = header();
        // The header counts DONE alone: 100 + 400 = 500 miles, and 400 loaded miles x 0.50 =
        // $200.00.
        assertEquals("Completed:\u00a0\u00a01", text(header, R.id.txtTotalsTitle));
        assertEquals("Empty: 100 mi - Loaded: 400 mi \u00a0(500 mi)", text(header, R.id.txtMiles));
        assertEquals("Total:\u00a0\u00a0$200.00", text(header, R.id.txtMoney));
        assertEquals("$200.00", text(rows.get(1), R.id.txtMoney));
        // the open load entered before today shows as out of date
        assertEquals(R.drawable.listview_selector_light_ood,
                shadowOf(rows.get(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.listview_selector_light,
                shadowOf(rows.get(1).getBackground()).getCreatedFromResId());

        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("defPayEmpty", true).commit();
        back();
        // With empty miles paid the same load earns 500 x 0.50 = $250.00.
        assertEquals("Total:\u00a0\u00a0$250.00", text(header(), R.id.txtMoney));
    }

    @Test
    public void weeksFollowTheStartDay() {
        start(0);
        addLoad(main, "D0", 0, 0, true, day(0));
        addLoad(main, "D1", 0, 0, true, day(-1));
        addLoad(main, "D6", 0, 0, true, day(-6));
        addLoad(main, "D7", 0, 0, true, day(-7));
        addLoad(main, "D8", 0, 0, true, day(-8));
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so this is 0 for Sunday through 6, the scale
        // defWeekDay is saved on.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        // the week starts today
        Preferences.saveSetting(main, "defWeekDay", String.valueOf(today));
        show(1);
        // The week that began today holds only D0; period 2, the seven days before, holds D7, D6
        // and D1, oldest first.
        assertEquals("D0", loadNumbers());
        show(2);
        assertEquals("D7 D6 D1", loadNumbers());

        // the week starts tomorrow, so it began six days ago
        Preferences.saveSetting(main, "defWeekDay", String.valueOf((today + 1) % 7));
        show(1);
        // The current week now runs from six days ago to today, and the one before from thirteen
        // to seven days ago, holding D8 and D7.
        assertEquals("D6 D1 D0", loadNumbers());
        show(2);
        assertEquals("D8 D7", loadNumbers());
    }

    @Test
    public void customRangeFollowsPickedDatesAndRefusesToBeforeFrom() {
        start(0);
        addLoad(main, "IN", 0, 0, true, day(-3));
        addLoad(main, "OUT", 0, 0, true, day(-10));
        // a load stored at noon today, as a restored database may hold
        TlsDatabaseHelper db = new TlsDatabaseHelper(main);
        // 43200000 ms is twelve hours, so this load lies inside today but after its start; the
        // range must reach past the start of its last day to list it.
        db.insertLoad(new LoadEntry(0, AppUtils.startOfToday() + 43200000L, 0, 0, 1, 0, 0, 0, "NOON", "", "", ""));
        db.close();
        show(6);
        // before any pick the range is today to today
        assertEquals("NOON", loadNumbers());
        int[] from = day(-5);
        main.findViewById(R.id.btnFrom).performClick();
        pick(from[0], from[1], from[2], 0, 0);
        assertEquals(mdy(from), text(main.getWindow().getDecorView(), R.id.txtFrom));
        // To is still today
        assertEquals("IN NOON", loadNumbers());

        int[] to = day(-6);
        main.findViewById(R.id.btnTo).performClick();
        pick(to[0], to[1], to[2], 0, 0);
        // A To date before From is refused with a toast, and To is reset to the From date.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid Date Span"));
        View root = main.getWindow().getDecorView();
        assertEquals(text(root, R.id.txtFrom), text(root, R.id.txtTo));
    }

    @Test
    public void completingAnOldOpenLoadAsksFirst() {
        start(0);
        addLoad(main, "NEW", 0, 0, false, null);
        back();
        Dialog menu = longPress(list(), 0);
        choose(menu, "Completed");
        // A load entered today completes with no question, so the latest dialog is still the menu.
        assertSame(menu, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, load(0).getCompleted());

        // Removes NEW so OLD becomes row 0.
        choose(longPress(list(), 0), "Delete");
        button(DialogInterface.BUTTON_POSITIVE);
        addLoad(main, "OLD", 0, 0, false, day(-2));
        back();
        menu = longPress(list(), 0);
        assertEquals("[Completed, Edit, Delete]", items(menu).toString());
        choose(menu, "Completed");
        assertTrue(message().startsWith("This load was entered on a previous week!"));
        // Yes completes the load, moves its timestamp to the start of today and notes the entry
        // date as "Original Entry Date: " plus mm/dd/yyyy.
        button(DialogInterface.BUTTON_POSITIVE);
        LoadEntry done = load(0);
        assertEquals(1, done.getCompleted());
        assertEquals(AppUtils.startOfToday(), done.getTimestamp());
        assertEquals("Original Entry Date: " + mdy(day(-2)), done.getNotes());

        addLoad(main, "ASIS", 0, 0, false, day(-2));
        back();
        choose(longPress(list(), 0), "Completed");
        button(DialogInterface.BUTTON_NEGATIVE);
        // After No, ASIS is no longer listed; only OLD, completed today, remains.
        assertEquals("OLD", loadNumbers());
    }

    @Test
    public void completedOnADateMovesTheDateAndKeepsTheOriginal() {
        start(5);
        addLoad(main, "L1", 0, 0, false, null);
        back();
        String id = text(rows(list()).get(0), R.id.pid);
        Dialog menu = longPress(list(), 0);
        assertEquals("[Completed On..., Completed, Edit, Delete]", items(menu).toString());
        choose(menu, "Completed On...");
        int[] when = day(-1);
        pick(when[0], when[1], when[2], 0, 0);
        LoadEntry load = stored(id);
        assertEquals(1, load.getCompleted());
        // The 3600000 ms delta accepts an hour either way, as when a daylight-saving change makes
        // yesterday 23 or 25 hours long.
        assertEquals(AppUtils.startOfToday() - 86400000L, load.getTimestamp(), 3600000L);
        assertTrue(load.getNotes().startsWith("Original Entry Date: "));
    }

    @Test
    public void editOpensTheLoadAndDeleteRemovesItWithItsStops() {
        start(0);
        addLoad(main, "L1", 0, 0, false, null);
        back();
        String id = text(rows(list()).get(0), R.id.pid);
        choose(longPress(list(), 0), "Edit");
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditLoad.class.getName(), edit.getComponent().getClassName());
        // EditLoad gets the row's pid text as its record_id extra.
        assertEquals(id, edit.getStringExtra("record_id"));

        // a pickup saved under the load through ViewPDO
        list().performItemClick(rows(list()).get(0), 1, 0);
        ViewPDO pdo = next(main, ViewPDO.class).get();
        pdo.getSupportActionBar().setSelectedNavigationItem(1);
        idle();
        menu(pdo, R.id.action_add);
        EditPDO stop = next(pdo, EditPDO.class).get();
        type(stop, R.id.edtCompany, "ACME");
        stop.findViewById(R.id.btnSave).performClick();
        TlsDatabaseHelper db = new TlsDatabaseHelper(main);
        // The helper stays open so the same instance counts the pickup before and after the
        // delete.
        assertEquals(1, db.getPdosByLoad(Integer.parseInt(id), 0).size());

        choose(longPress(list(), 0), "Delete");
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Load Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list()).size());
        // Deleting the load also removed the pickup stored under it.
        assertEquals(0, db.getPdosByLoad(Integer.parseInt(id), 0).size());
        db.close();
    }

    @Test
    public void tapOpensTheLoadView() {
        start(0);
        addLoad(main, "L42", 0, 0, false, null);
        back();
        list().performItemClick(rows(list()).get(0), 1, 0);
        ViewPDO pdo = next(main, ViewPDO.class).get();
        assertEquals("Load: L42", pdo.getSupportActionBar().getTitle());
        assertFalse(pdo.isFinishing());
    }
}
