package com.garletra.tlm.loads;

import static com.garletra.tlm.settings.AppUtils.callNumber;
import static com.garletra.tlm.settings.AppUtils.formatDate;
import static com.garletra.tlm.settings.AppUtils.openMap;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.adapter.SiteListAdapter;
import com.garletra.tlm.edit.EditPDO;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.PdoListItem;
import com.garletra.tlm.model.Shipment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that displays a list of Pickup or Delivery Orders (PDOs) for a given
 * load. Supports long-press context menus for editing, deleting, recording
 * arrival and departure, calling contacts, and opening Google Maps navigation.
 */
@SuppressLint("ValidFragment")
public class PdoListFragment extends Fragment {

    /**
     * These are static, so one saved scroll position is shared by every instance. Only reloadList
     * with a nonzero reset writes them.
     */
    private static int savedScrollPosition = 0;
    private static int savedScrollTop = 0;

    private View rootView;
    private SiteListAdapter adapter;

    private ListView listView;
    /**
     * The click and long-click listeners set this from the row's pid text before any context-menu
     * action reads it.
     */
    int selectedId;
    /**
     * 0 selects pickups and 1 selects drop-offs; the value drives the query, the empty text, the
     * context menu and the delete toast.
     */
    int tabIndex;
    private int recordId;

    /**
     * Each operation opens a fresh helper and closes it. The field holds the last one so teardown
     * can close it.
     */
    TlsDatabaseHelper handler;

    /**
     * Builds the list of PDO items for the current load and tab,
     * formatting addresses, status, and times for display.
     */
    private List buildListItems() {
        List list = new ArrayList();
        // The one-based display order within this tab, not a record id.
        int index = 0;
        for (Shipment site : (List<Shipment>) handler.getPdosByLoad(recordId, tabIndex)) {
            index += 1;
            String street = site.getStreet();
            String city = site.getCity();
            String state = site.getState();
            String zip = site.getZip();

            // Every address field must be non-null, since each is compared or checked for isEmpty.
            if (street.equals("") || street.isEmpty()) {
                street = "No Address";
            }

            // Location examples with city C, state S and zip Z: all three give "C, S Z".
            // C and Z only give "C - Z". S and Z give "S Z". C alone gives "C". None of them gives
            // the placeholder.
            String middleStr = "";
            if (!city.isEmpty() && !state.isEmpty()) {
                middleStr = city + ", " + state + " ";
            }
            if (city.isEmpty() && !state.isEmpty()) {
                middleStr = state + " ";
            }

            String location = middleStr + zip;
            if (location.isEmpty() && !city.isEmpty()) {
                location = city;
            }

            if (!city.isEmpty() && !zip.isEmpty() && state.isEmpty()) {
                location = city + " - " + zip;
            }

            if (location.equals("") || location.isEmpty()) {
                location = "No City, State, Zip ";
            }

            if (location.trim().equals(",")) {
                location = "No City, State, Zip ";
            }

            int status = R.drawable.ic_notcompleted;
            int type = R.drawable.ic_p_none;

            // The parking value picks the icon: 1 and 2 pick their icons, and any other value keeps
            // ic_p_none.
            switch (site.getParking()) {
                case 1:
                    type =  R.drawable.ic_p_limited;
                    break;
                case 2:
                    type = R.drawable.ic_p_available;
                    break;
            }

            int pdoStatus = site.getCompleted();
            // Only a completed value of exactly 1 counts as completed.
            if (pdoStatus == 1) {
                status = R.drawable.ic_completed;
            }

            long recordedArrival = site.getStartTime();
            long recordedDeparture = site.getEndTime();

            String arrivalTime;
            String departingTime;


            // Zero means not recorded and shows as dashes; otherwise 12-hour time, such as "A:
            // 09:05 PM".
            if (recordedArrival != 0) {
                arrivalTime = formatDate(recordedArrival, "hh:mm a");
            } else {
                arrivalTime = "----";
            }

            if (recordedDeparture != 0) {
                departingTime = formatDate(recordedDeparture, "hh:mm a");
            } else {
                departingTime =  "----";
            }

            list.add(new PdoListItem(String.valueOf(site.getId()), String.valueOf(index),
                    site.getCompany(), street, location,
                    type, status, "A: " + arrivalTime, "D: " + departingTime));
        }
        return list;
    }

    /**
     * The keys must match the ones read back when the view is created; loadId is the owning
     * load's id.
     */
    public static PdoListFragment newInstance(int tabIndex, int loadId) {
        PdoListFragment frag = new PdoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pdo_tab_index", tabIndex);
        bundle.putInt("record_id", loadId);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Shows a confirmation dialog for deleting a PDO.
     *
     * @param context the context for the dialog
     * @param title   the dialog title
     * @param message the dialog message
     * @param rID     the PDO record ID to delete
     */
    private void showConfirmDialog(Context context, String title, String message, int rID) {
        // rID is fixed in the listener now, so a later change to selectedId cannot change which
        // PDO gets deleted.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.alert_yes, new DeletePdoListener(this, context, rID))
                .setNegativeButton(R.string.alert_no, new CancelListener(this))
                .setIcon(R.drawable.ic_diag_alert)
                .show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_main, container, false);
        // The list is not filled here; reloadList(0) fills it later.
        tabIndex = getArguments().getInt("pdo_tab_index");
        recordId = getArguments().getInt("record_id");
        LinearLayout banner = (LinearLayout) rootView.findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
        TextView emptyText = (TextView) rootView.findViewById(R.id.noitems);

        // Any other tab value keeps the layout's default empty text.
        switch (tabIndex) {
            case 0: emptyText.setText(R.string.empty_pickups);
                break;
            case 1: emptyText.setText(R.string.empty_dropoffs);
                break;
        }

        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setEmptyView(emptyText);
        listView.setClickable(true);
        listView.setLongClickable(true);
        registerForContextMenu(listView);
        listView.setOnItemLongClickListener(new PdoLongClickListener(this));
        listView.setOnItemClickListener(new PdoItemClickListener(this));
        return rootView;
    }

    /**
     * reset 0 builds a new adapter and starts at the top. Any other value reuses the existing
     * adapter, so an earlier call with 0 must already have run. Only 1 restores the saved scroll.
     */
    public void reloadList(int reset) {
        // The helper opens before buildListItems, which queries through it, and closes at the end.
        handler = new TlsDatabaseHelper(getActivity());
        listView = (ListView) rootView.findViewById(R.id.list);
        if (reset == 0) {
            adapter = new SiteListAdapter(getActivity(), R.layout.item_pdo);
            listView.setAdapter(adapter);
        } else {
            // Save scrolling position
            savedScrollPosition = listView.getFirstVisiblePosition();
            View view = listView.getChildAt(0);
            // The first child's top offset keeps a partly scrolled row in place; an empty list
            // gives 0.
            savedScrollTop = view == null ? 0 : view.getTop();
            // Reset the list
            adapter.clear();
        }
        List items = buildListItems();
        for (Object item : items) {
            adapter.add((PdoListItem) item);
        }
        adapter.notifyDataSetChanged();

        // Set new scroll position
        if (reset == 1) {
            listView.setSelectionFromTop(savedScrollPosition, savedScrollTop);
        }
        handler.close();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        if (getUserVisibleHint()) {
            switch (item.getItemId()) {
                // Pickup and drop-off share one completion call. Each database action opens and
                // closes its own helper, then reloads with the scroll kept.
                case R.id.context_load_pickup:
                    handler = new TlsDatabaseHelper(getActivity());
                    handler.markPdoCompleted(selectedId);
                    handler.close();
                    reloadList(1);
                    break;
                case R.id.context_load_dropoff:
                    handler = new TlsDatabaseHelper(getActivity());
                    handler.markPdoCompleted(selectedId);
                    handler.close();
                    reloadList(1);
                    break;
                case R.id.context_record_arrival:
                    handler = new TlsDatabaseHelper(getActivity());
                    handler.setPdoArrived(selectedId);
                    handler.close();
                    reloadList(1);
                    break;
                case R.id.context_record_departure:
                    handler = new TlsDatabaseHelper(getActivity());
                    handler.setPdoDeparted(selectedId);
                    handler.close();
                    reloadList(1);
                    break;
                case R.id.context_edit:
                    Intent editIntent = new Intent(getActivity(), EditPDO.class);
                    // Sent as a String extra, the same as a plain item click.
                    editIntent.putExtra("record_id", String.valueOf(selectedId));
                    startActivity(editIntent);
                    break;
                case R.id.context_delete:
                    showConfirmDialog(getActivity(), "Confirm Delete!", "Are you sure you want to delete this record?", selectedId);
                    break;
                case R.id.context_phone_call:
                    // Get the phone number related to this site (if any)
                    handler  = new TlsDatabaseHelper(getActivity());
                    String contact = handler.getPdoById(selectedId).getPhone();
                    handler.close();
                    callNumber(getActivity(), contact);
                    break;
                case R.id.context_google_map:
                    handler = new TlsDatabaseHelper(getActivity());
                    Shipment site = handler.getPdoById(selectedId);
                    String street = site.getStreet();
                    String state = site.getState();
                    // A comma is added to the city, so "C" becomes "C,".
                    String city = site.getCity() + ",";
                    String zip = site.getZip();
                    handler.close();
                    openMap(getActivity(), street, city, state, zip);
                    break;
                default:
                    result = super.onContextItemSelected(item);
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This builds the adapter that later reset-1 reloads reuse.
        reloadList(0);
    }

    @Override
    public void onPause() {
        // handler is null only if no database operation has run yet.
        if (handler != null) {
            handler.close();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.close();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle("Option Menu");
        MenuInflater inflater = getActivity().getMenuInflater();
        // Any tab other than 0 gets the drop-off menu.
        if (tabIndex == 0) {
            inflater.inflate(R.menu.context_pickups, menu);
        } else {
            inflater.inflate(R.menu.context_dropoffs, menu);
        }

        // Items are toggled by index, so both menu resources must keep this order: completion,
        // address, arrival, departure, phone. Items 1 and 4 are only ever shown here, so the menu
        // resource must hide them by default.
        handler = new TlsDatabaseHelper(getActivity());

        // Hide the first menu item once the PDO is completed
        if (handler.isPdoCompleted(selectedId)) {
            menu.getItem(0).setVisible(false);
        }

        // Conditionally enable contact address
        if (handler.hasPdoAddress(selectedId)) {
            menu.getItem(1).setVisible(true);
        }

        // If PDO has been marked as arrived, remove menu item
        if (handler.isPdoArrived(selectedId)) {
            menu.getItem(2).setVisible(false);
        }

        // If PDO has been marked as departed, remove menu item
        if (handler.isPdoDeparted(selectedId)) {
            menu.getItem(3).setVisible(false);
        }

        if (handler.hasPdoPhone(selectedId)) {
            menu.getItem(4).setVisible(true);
        }

        handler.close();
    }
}
