/*
 * Robolectric tests for EditPDO, opened from ViewPDO's Add menu on a tab or by tapping a row of
 * the Pickups list. Driver.openLoad gives each test a fresh load L1 with its ViewPDO open;
 * newEntry selects a tab and adds, fill types into FIELDS in a fixed order, and save clicks Save,
 * then resumes ViewPDO so its lists are read again. Fields are focused before typing because
 * EditPDO acts when focus leaves the company field, copying the newest earlier entry with that
 * name. list() reaches a tab's ListView through the fragment at the same index as the tab.
 */
package com.garletra.tlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.garletra.tlm.edit.EditPDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing a pickup or drop-off (EditPDO) from a load's ViewPDO. */
@RunWith(RobolectricTestRunner.class)
public class EditPdoTest {

    /**
     * The order matches the values fill() takes, company first and comments last; fill() uses only
     * as many fields as values given, so a short call leaves the later fields blank.
     */
    private static final int[] FIELDS = {R.id.edtCompany, R.id.edtStreet, R.id.edtCity, R.id.edtState, R.id.edtZip,
            R.id.edtPhone, R.id.edtApptPickupNum, R.id.edtApptTimeInfo, R.id.edtComments};

    /** Menu Add on a tab of ViewPDO. */
    private static EditPDO newEntry(ActivityController<ViewPDO> pdo, int tab) {
        // In these tests tab 1 is Pickups and tab 2 drop-offs, and the tab chosen sets the new
        // entry's type.
        pdo.get().getSupportActionBar().setSelectedNavigationItem(tab);
        Driver.menu(pdo.get(), R.id.action_add);
        return Driver.next(pdo.get(), EditPDO.class).get();
    }

    /** Types the FIELDS in order, each one focused first as a tap does. */
    private static void fill(EditPDO edit, String... values) {
        for (int i = 0; i < values.length; i++) {
            // Focus comes first so that leaving the previous field fires its focus listener, as a
            // real tap does.
            edit.findViewById(FIELDS[i]).requestFocus();
            Driver.type(edit, FIELDS[i], values[i]);
        }
    }

    /** Save closes EditPDO; ViewPDO resumes. */
    private static void save(ActivityController<ViewPDO> pdo, EditPDO edit) {
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        pdo.pause().resume();
    }

    private static ListView list(ActivityController<ViewPDO> pdo, int tab) {
        // Assumes the fragment manager lists the fragments in tab order.
        return pdo.get().getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.list);
    }

    /** Taps the first row of the Pickups list: EditPDO for that entry. */
    private static EditPDO tapFirst(ActivityController<ViewPDO> pdo) {
        // Clicks position 0, whereas Driver.openLoad clicks position 1 on the load list.
        list(pdo, 1).performItemClick(Driver.rows(list(pdo, 1)).get(0), 0, 0);
        return Driver.next(pdo.get(), EditPDO.class).get();
    }

    private static String texts(EditPDO edit, int... ids) {
        return Driver.texts(edit.getWindow().getDecorView(), ids);
    }

    private static int selected(EditPDO edit, int spinner) {
        return ((Spinner) edit.findViewById(spinner)).getSelectedItemPosition();
    }

    @Test
    public void newEntryTakesTheTabsTypeNeedsACompanyAndSavesUnderTheLoad() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(null);
        EditPDO edit = newEntry(pdo, 2);
        // Tab 2 preselects type 1, so the checkbox reads Final Drop-Off and the label Appointment
        // #, and both unpicked times show Not Set.
        assertEquals("1|Final Drop-Off|Appointment #|Not Set|Not Set", selected(edit, R.id.spinPickupDropOff) + "|"
                + texts(edit, R.id.chkFirstFinal, R.id.lblApptPickupNum, R.id.txtArrival, R.id.txtDeparture));
        ((Spinner) edit.findViewById(R.id.spinPickupDropOff)).setSelection(0);
        Driver.idle();
        // Switching to type 0 relabels the checkbox and the number label for a pickup.
        assertEquals("First Pickup|Pickup #", texts(edit, R.id.chkFirstFinal, R.id.lblApptPickupNum));
        ((Spinner) edit.findViewById(R.id.spinPickupDropOff)).setSelection(1);
        // Saving with no company shows the Company Name? alert and keeps the screen open.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Company Name?", String.valueOf(shadowOf(Driver.dialog()).getTitle()));
        Driver.button(DialogInterface.BUTTON_POSITIVE);
        assertFalse(edit.isFinishing());
        fill(edit, "Acme");
        save(pdo, edit);
        // The entry is listed only on the drop-off tab, matching the type chosen, and not on
        // Pickups.
        assertEquals(0, Driver.rows(list(pdo, 1)).size());
        assertEquals("Acme", Driver.text(Driver.rows(list(pdo, 2)).get(0), R.id.txtCompany));
    }

    @Test
    public void companySuggestsEarlierNamesAndLeavingItCopiesTheNewestEntry() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(null);
        for (String street : new String[] {"1 Old", "2 New"}) {
            EditPDO edit = newEntry(pdo, 1);
            fill(edit, "Acme", street, "Waco", "TX", "76701", "5551234567");
            ((Spinner) edit.findViewById(R.id.spinParking)).setSelection(2);
            save(pdo, edit);
        }
        EditPDO edit = newEntry(pdo, 1);
        // Typing cm suggests Acme just once although two Acme entries exist, so suggestions match
        // inside names and drop duplicates.
        fill(edit, "cm");
        ListAdapter names = ((AutoCompleteTextView) edit.findViewById(R.id.edtCompany)).getAdapter();
        assertEquals("1 Acme", names.getCount() + " " + names.getItem(0));
        fill(edit, "Acme");
        // Moving focus to street triggers the copy: the newer street 2 New wins, the phone reads
        // back formatted and parking position 2 is restored.
        edit.findViewById(R.id.edtStreet).requestFocus();
        assertEquals("2 New|Waco|TX|76701|(555) 123-4567|2", texts(edit, R.id.edtStreet, R.id.edtCity, R.id.edtState,
                R.id.edtZip, R.id.edtPhone) + "|" + selected(edit, R.id.spinParking));
    }

    @Test
    public void pickedTimesShowAndSaveAndALongPressClearsOne() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(null);
        EditPDO edit = newEntry(pdo, 1);
        fill(edit, "Acme");
        edit.findViewById(R.id.btnArrival).performClick();
        // Month 2 is March, since months are 0-based; hour 21, minute 5 shows as 09:05 PM in the
        // pattern SavePdoClickListener parses.
        Driver.pick(2024, 2, 7, 21, 5);
        edit.findViewById(R.id.btnDeparture).performClick();
        Driver.pick(2024, 2, 8, 9, 30);
        assertEquals("Thu Mar 07, 2024 - 09:05 PM|Fri Mar 08, 2024 - 09:30 AM",
                texts(edit, R.id.txtArrival, R.id.txtDeparture));
        // A long press asks before clearing; Yes sets the arrival back to Not Set, which is also
        // what the saved entry reloads with.
        edit.findViewById(R.id.txtArrival).performLongClick();
        assertEquals("Are you sure you want to clear the arrival date and time?", Driver.message());
        Driver.button(DialogInterface.BUTTON_POSITIVE);
        save(pdo, edit);
        assertEquals("Not Set|Fri Mar 08, 2024 - 09:30 AM", texts(tapFirst(pdo), R.id.txtArrival, R.id.txtDeparture));
    }

    @Test
    public void editShowsEveryFieldAndBackAsksOrAutoSavesThatEntryOnly() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(null);
        EditPDO edit = newEntry(pdo, 1);
        // All nine FIELDS are filled so that every stored column can be checked when the entry is
        // reopened.
        fill(edit, "Acme", "1 Main", "Waco", "TX", "76701", "5551234567", "P7", "8 am", "dock 4");
        ((Spinner) edit.findViewById(R.id.spinParking)).setSelection(1);
        ((CheckBox) edit.findViewById(R.id.chkFirstFinal)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.chkCompleted)).setChecked(true);
        save(pdo, edit);
        edit = newEntry(pdo, 1);
        // A second Acme entry, saved later, so it is the newest entry with that name.
        fill(edit, "Acme", "9 Elm", "Tyler", "TX", "75701");
        save(pdo, edit);

        edit = tapFirst(pdo);
        // Expected order: the nine fields, then type, parking, first/final and completed; the
        // phone reads back formatted as (555) 123-4567.
        assertEquals("Acme|1 Main|Waco|TX|76701|(555) 123-4567|P7|8 am|dock 4|0|1|true|true", texts(edit, FIELDS) + "|"
                + selected(edit, R.id.spinPickupDropOff) + "|" + selected(edit, R.id.spinParking) + "|"
                + ((CheckBox) edit.findViewById(R.id.chkFirstFinal)).isChecked() + "|"
                + ((CheckBox) edit.findViewById(R.id.chkCompleted)).isChecked());
        // Passing through the company field without typing keeps the newer Acme's address out.
        edit.findViewById(R.id.edtCompany).requestFocus();
        edit.findViewById(R.id.edtCity).requestFocus();
        Driver.type(edit, R.id.edtCity, "Plano");
        // Back after an edit asks first, and No keeps the screen open.
        edit.onBackPressed();
        assertEquals("Are you sure you want to exit without saving!", Driver.message());
        Driver.button(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(edit.isFinishing());
        // With auto-save on, back saves without asking, shows a Saved! toast and closes.
        PreferenceManager.getDefaultSharedPreferences(edit).edit().putBoolean("defAutoSave", true).commit();
        edit.onBackPressed();
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        pdo.pause().resume();
        String rows = "";
        for (android.view.View row : Driver.rows(list(pdo, 1))) {
            rows += Driver.text(row, R.id.txtStreet) + " " + Driver.text(row, R.id.txtCityStateZip) + ";";
        }
        // Only the first entry's city changed to Plano, while the second keeps Tyler, so the
        // update reached only the tapped record.
        assertEquals("1 Main Plano, TX 76701;9 Elm Tyler, TX 75701;", rows);
        // A fresh entry with nothing typed still asks on back, even with auto-save on.
        newEntry(pdo, 1).onBackPressed();
        assertEquals("Are you sure you want to exit without saving!", Driver.message());
    }
}
