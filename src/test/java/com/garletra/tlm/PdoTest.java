/*
 * Tests ViewPDO, the screen for one load: its three tabs and their pager, the details page with
 * miles and pay, and the pickup and drop-off lists with their long-press menus. Each test opens a
 * load with Driver.openLoad, then adds stops through add, which fills EditPDO and saves, or edits
 * the load through EditLoad. Results are read from the fragment page behind a tab after the
 * activity is paused and resumed.
 */
package com.garletra.tlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.edit.EditPDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Viewing a load (ViewPDO): tabs, details, pickup and drop-off lists, their context menu. */
@RunWith(RobolectricTestRunner.class)
public class PdoTest {

    /** Add on a tab; company (first/final when it starts so), street, city, state, zip, phone; Save. */
    private static ListView add(ActivityController<ViewPDO> pdo, int tab, int parking, String... values) {
        // Tab 1 holds pickups and tab 2 drop-offs, as the tests use them.
        pdo.get().getSupportActionBar().setSelectedNavigationItem(tab);
        Driver.menu(pdo.get(), R.id.action_add);
        EditPDO edit = Driver.next(pdo.get(), EditPDO.class).get();
        int[] ids = {R.id.edtCompany, R.id.edtStreet, R.id.edtCity, R.id.edtState, R.id.edtZip, R.id.edtPhone};
        // values fill the fields in ids order, so it must hold one to six entries: none fails at
        // values[0] below, and a seventh runs past ids.
        for (int i = 0; i < values.length; i++) {
            // Each field takes focus before typing, and the comments field takes it last, so the
            // final typed field loses focus before Save.
            edit.findViewById(ids[i]).requestFocus();
            Driver.type(edit, ids[i], values[i]);
        }
        edit.findViewById(R.id.edtComments).requestFocus();
        ((CheckBox) edit.findViewById(R.id.chkFirstFinal)).setChecked(values[0].startsWith("First"));
        ((Spinner) edit.findViewById(R.id.spinParking)).setSelection(parking);
        edit.findViewById(R.id.btnSave).performClick();
        // Resuming lets the tab's list show the stop just saved before it is returned.
        pdo.pause().resume();
        return (ListView) page(pdo, tab).findViewById(R.id.list);
    }

    private static View page(ActivityController<ViewPDO> pdo, int tab) {
        // Assumes the fragments are held in tab order: 0 details, 1 pickups, 2 drop-offs.
        return pdo.get().getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private static int icon(View root, int id) {
        // An icon is compared by the drawable resource it was created from.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean addShown(ViewPDO pdo) {
        return ((Toolbar) pdo.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_add).isVisible();
    }

    @Test
    public void tabsPageAndPagingSelectsAndAddIsOnListTabsOnly() {
        // The month is zero-based, so {2024, 2, 7} is 7 March 2024, shown as "Thu Mar 07, 2024" in
        // the details test.
        ViewPDO pdo = Driver.openLoad(new int[] {2024, 2, 7}).get();
        ViewPager pager = (ViewPager) pdo.findViewById(R.id.pager);
        assertEquals("Drop-Offs", pdo.getSupportActionBar().getTabAt(2).getText());
        assertFalse(addShown(pdo));
        pdo.getSupportActionBar().setSelectedNavigationItem(2);
        Driver.idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(addShown(pdo));
        // Paging moves the action bar selection back as well, and add is hidden again.
        pager.setCurrentItem(0);
        Driver.idle();
        assertEquals(0, pdo.getSupportActionBar().getSelectedNavigationIndex());
        assertFalse(addShown(pdo));
    }

    @Test
    public void detailsShowMilesAndPayNegativeOdometerMilesAsZeroAndNoTruckPayWithMoneyOff() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(new int[] {2024, 2, 7});
        PreferenceManager.getDefaultSharedPreferences(pdo.get()).edit().putString("defPayPerMile", "0.50").commit();
        Driver.menu(pdo.get(), R.id.action_edit_load);
        EditLoad edit = Driver.next(pdo.get(), EditLoad.class).get();
        Driver.type(edit, R.id.edtComments, "late");
        // Odometer readings: empty start 1000, loaded start 900, end of trip 1500.
        Driver.type(edit, R.id.edtEmptyStartMileage, "1000");
        Driver.type(edit, R.id.edtLoadedStartMileage, "900");
        Driver.type(edit, R.id.edtEndOfTripMileage, "1500");
        edit.findViewById(R.id.btnSave).performClick();
        pdo.pause().resume();

        View details = page(pdo, 0);
        assertEquals("Thu Mar 07, 2024|L1|late|100 mi|$0.00|400 mi|$200.00|500 mi|$200.00", Driver.texts(details,
                R.id.txtEntryDate, R.id.txtLoadNum, R.id.txtComments, R.id.txtEmptyMiles, R.id.txtEmptyMilesMoney,
                R.id.txtLoadedMiles, R.id.txtLoadedMilesMoney, R.id.txtTotalMiles, R.id.txtTotalMilesMoney));
        assertEquals(R.drawable.ic_notcompleted, icon(details, R.id.imgCompleted));
        int[] truck = {R.id.txtTruckEmptyMiles, R.id.txtTruckEmptyMilesMoney, R.id.txtTruckLoadedMiles,
                R.id.txtTruckLoadedMilesMoney, R.id.txtTruckTotalMilesMoney, R.id.txtOverUnder};
        // Truck empty is 900 - 1000 = -100, shown as 0 mi and $0.00; loaded is 1500 - 900 = 600 mi
        // x 0.50 = $300.00. Over/under is $200.00 - $300.00 = -$100.00 and 600 - 500 = 100 mi.
        assertEquals("0 mi|$0.00|600 mi|$300.00|$300.00|-$100.00 (100 mi)", Driver.texts(details, truck));
        PreferenceManager.getDefaultSharedPreferences(pdo.get()).edit().putBoolean("defTruckMoney", false).commit();
        pdo.pause().resume();
        // With defTruckMoney off the money fields are blank, while the miles and the mile part of
        // over/under remain.
        assertEquals("0 mi||600 mi|||(100 mi)", Driver.texts(details, truck));
    }

    @Test
    public void pickupsShowFirstOnTopWithLocationTextAndParking() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(new int[] {2024, 2, 7});
        // Parking index 1 shows the limited icon, 2 available and 0 none, as the expected row
        // string below shows.
        add(pdo, 1, 1, "Beta", "2 Elm", "Dallas", "TX", "75001");
        add(pdo, 1, 2, "Gamma", "", "Austin", "", "78701");
        add(pdo, 1, 0, "Eta", "", "Waco");
        String rows = "";
        // "First" is added last with only its company; its name checks the first/final box, and it
        // still lists on top.
        for (View row : Driver.rows(add(pdo, 1, 0, "First"))) {
            rows += Driver.texts(row, R.id.txtIndexNum, R.id.txtCompany, R.id.txtStreet, R.id.txtCityStateZip) + "|"
                    + icon(row, R.id.imgParking) + ";";
        }
        // Others follow in the order added. Missing parts read "No Address"; city and zip "Austin
        // - 78701"; city only "Waco"; none "No City, State, Zip " with a trailing space.
        assertEquals("1|First|No Address|No City, State, Zip |" + R.drawable.ic_p_none
                + ";2|Beta|2 Elm|Dallas, TX 75001|" + R.drawable.ic_p_limited
                + ";3|Gamma|No Address|Austin - 78701|" + R.drawable.ic_p_available
                + ";4|Eta|No Address|Waco|" + R.drawable.ic_p_none + ";", rows);
    }

    @Test
    public void dropOffMenuHidesWhatIsDoneAndHasCallAndMapOnlyWithTheirFields() {
        ActivityController<ViewPDO> pdo = Driver.openLoad(new int[] {2024, 2, 7});
        add(pdo, 2, 0, "First Final", "2 Elm St", "Dallas", "TX", "75001", "5551234567");
        ListView list = add(pdo, 2, 0, "Bare", "", "", "TX", "75001");
        // Bare is row 0 and the first/final stop row 1; unrecorded times read "----".
        assertEquals("Bare|TX 75001|A: ----|D: ----", Driver.texts(Driver.rows(list).get(0), R.id.txtCompany,
                R.id.txtCityStateZip, R.id.txtArrival, R.id.txtDeparture));
        // Without street, city or phone, Map and Call are left out.
        assertEquals("[Dropped Off, Record Arrival, Record Departure, Edit, Delete]",
                Driver.items(Driver.longPress(list, 0)).toString());
        assertEquals("[Dropped Off, Map, Record Arrival, Record Departure, Call, Edit, Delete]",
                Driver.items(Driver.longPress(list, 1)).toString());
        Driver.choose(Driver.longPress(list, 1), "Call");
        // Ten digits are dialled as "(555) 123-4567".
        assertEquals("tel:(555) 123-4567", shadowOf(pdo.get()).getNextStartedActivity().getDataString());
        Driver.choose(Driver.longPress(list, 1), "Map");
        // Street, city, state and zip form one query, spaces turned to '+'.
        assertEquals("geo:0,0?q=2+Elm+St+Dallas,+TX+75001", shadowOf(pdo.get()).getNextStartedActivity().getDataString());
        for (String done : new String[] {"Dropped Off", "Record Arrival", "Record Departure"}) {
            Driver.choose(Driver.longPress(list, 1), done);
        }
        // Once each is chosen, all three leave the menu.
        assertEquals("[Map, Call, Edit, Delete]", Driver.items(Driver.longPress(list, 1)).toString());
        View row = Driver.rows(list).get(1);
        assertEquals(R.drawable.ic_completed, icon(row, R.id.imgCompleted));
        assertFalse(Driver.texts(row, R.id.txtArrival, R.id.txtDeparture).contains("-"));
        Driver.choose(Driver.longPress(list, 1), "Edit");
        assertEquals(Driver.text(row, R.id.pid), shadowOf(pdo.get()).getNextStartedActivity().getStringExtra("record_id"));

        // Deletes Bare after the confirmation, leaving one row.
        Driver.choose(Driver.longPress(list, 0), "Delete");
        assertEquals("Are you sure you want to delete this record?", Driver.message());
        Driver.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Drop-Off Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Driver.rows(list).size());
    }
}
