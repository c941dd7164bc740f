package com.garletra.tlm.loads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garletra.tlm.R;
import com.garletra.tlm.ViewSettings;
import com.garletra.tlm.adapter.EntryListAdapter;
import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.handler.DatePickerHelper;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.EntryItem;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the loads in the date range chosen by spinner index 0–6 and shows totals for the completed
 * ones. Index 6 uses the custom-range layout with from/to buttons and no ad; the other indexes put
 * the totals in a list header and may show a banner.
 */
@SuppressWarnings("unused")
public final class LoadListFragment extends Fragment {
	/**
	 * Static and public; every onCreateView overwrites it, and the context menu passes it to
	 * getPeriodMillis.
	 */
	public static int loadSpinnerIndex = 0;

	private View rootView;
	/**
	 * The context menu reads these three fields, so they must describe the long-pressed item
	 * before the menu opens.
	 */
	int selectedRecordId;
    String selectedEntryDate;
    int selectedRecordFlag;
    /**
     * Saved by refreshList(1) just before the adapter is cleared, and restored right after it is
     * refilled.
     */
    private static int listScrollPosition = 0;
    private static int listScrollOffset = 0;
    String selectedLoadNumber;

	private static int weekIndex = 0;

    private static boolean useAltWeek = false;

    DatePickerHelper fromDatePicker;
    DatePickerHelper toDatePicker;
    View headerView;
    DatePickerHelper completedDatePicker;

	private ListView listView;
	private EntryListAdapter adapter;

    TextView fromDateText;
    TextView toDateText;
	private Button fromDateButton;
	private Button toDateButton;

    private TextView totalsTitleText;
	private TextView milesText;
	private TextView moneyText;

	/**
	 * The date-picked listeners write these directly. Being static, they are shared by every
	 * instance, and buildLoadItems queries with them.
	 */
	static long fromTime;
	static long toTime;

	/**
	 * buildLoadItems zeroes and rebuilds these on each call, and refreshList reads them for the
	 * header.
	 */
	int completedCount = 0;
	double totalMoney = 0;
	int emptyMilesTotal = 0;
	int loadedMilesTotal = 0;

	TlsDatabaseHelper database;

	private static boolean adsRemoved = false;
	private AdView adView;

	/**
	 * Creates a new instance that lists the loads of the range
	 * selected at 'index' in the range spinner.
	 */
	public static LoadListFragment newInstance(int index) {
		LoadListFragment f = new LoadListFragment();

		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("load_spinner_index", index);
		f.setArguments(args);

		return f;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_main, container, false);

        // Needs the arguments set by newInstance; getArguments() is null otherwise.
        loadSpinnerIndex = getArguments().getInt("load_spinner_index");

        weekIndex = Preferences.getWeekStartDay(getActivity());

        // check if current week is an alt-week
        if(weekIndex > AppUtils.getDayOfWeek())
		{
			useAltWeek = true;
		}
        else
		{
			useAltWeek = false;
		}

		// Set query timespan by determining which period the user selected
        // using the drop down range spinner
		switch (loadSpinnerIndex) {
		    case 0: // TODAY
                fromTime = AppUtils.startOfToday();
                toTime = AppUtils.endOfToday();
                break;
		    // When useAltWeek is set, index 1 uses the prior-week range and index 2 the
		    // second-prior range, shifting both back one week.
		    case 1:
                if(useAltWeek)
                {
                    // Get date range for current week alt entries
                    fromTime = AppUtils.startOfWeekBefore(weekIndex);  // Start time
                    toTime = AppUtils.endOfPreviousDayOfWeek(weekIndex);  // end time
                }
                else
                {
                    //Get date range for current normal weeks entries
                    fromTime = AppUtils.startOfWeek(weekIndex);  // Start time
                    toTime = AppUtils.endOfWeek(weekIndex);  // end time
                }
                break;
		    case 2:

                if(useAltWeek)
                {
                    // Get date range for previous week alt entries
                    fromTime = AppUtils.startOfTwoWeeksBefore(weekIndex);  // Start time
                    toTime = AppUtils.endOfWeekBefore(weekIndex);  // end time
                }
                else
                {
                    // Get date range for previous week normal entries
                    fromTime = AppUtils.startOfWeekBefore(weekIndex);  // Start time
                    toTime = AppUtils.endOfPreviousDayOfWeek(weekIndex);  // end time
                }

                break;
            case 3:
                // This month
                fromTime = AppUtils.startOfMonth();
                toTime = AppUtils.endOfMonth();
                break;
		    case 4:
				// Last Month
				fromTime = AppUtils.startOfPreviousMonth();
				toTime = AppUtils.endOfPreviousMonth();
				break;
			case 5:
				fromTime = AppUtils.startOfYear();
				toTime = AppUtils.endOfYear();
				break;
			case 6:
				// Custom Range
				fromTime = AppUtils.startOfToday();
				toTime = AppUtils.endOfToday();

				// Replaces the frag_main view inflated above; every lookup below uses this layout.
				rootView = inflater.inflate(R.layout.frag_main_other, container, false);
				break;
			// Any other index keeps the range already in the statics, which is 0 to 0 if nothing
			// has set them yet.
			default:
				break;
		}

        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setEmptyView(rootView.findViewById(R.id.noitems));
        listView.setClickable(true);
        listView.setLongClickable(true);
	    // Register context menu for listview long press
        registerForContextMenu(listView);

		// The custom layout holds its own totals fields and sets up no ad, so adView stays null
		// and the ad lifecycle calls skip it.
		if(loadSpinnerIndex == 6) {
            fromDateText = (TextView) rootView.findViewById(R.id.txtFrom);
            toDateText = (TextView) rootView.findViewById(R.id.txtTo);
			fromDateButton = (Button) rootView.findViewById(R.id.btnFrom);
			toDateButton = (Button) rootView.findViewById(R.id.btnTo);

			// set this as the current day initially
			fromDateText.setText(AppUtils.formatDate(AppUtils.startOfToday(), "MM/dd/yyyy"));
			// Must stay in MM/dd/yyyy, because the date pickers are opened with this text and that
			// pattern.
			toDateText.setText(AppUtils.formatDate(AppUtils.startOfToday(), "MM/dd/yyyy"));

            totalsTitleText = (TextView) rootView.findViewById(R.id.txtTotalsTitle);
			milesText = (TextView) rootView.findViewById(R.id.txtMiles);
			moneyText = (TextView) rootView.findViewById(R.id.txtMoney);

			fromDateButton.setOnClickListener(new FromDateClickListener(this));
			toDateButton.setOnClickListener(new ToDateClickListener(this));
		} else {
			LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The header is added to the ListView as position 0, ahead of the adapter items, and
			// is not selectable.
			headerView = inflater2.inflate(R.layout.header_layout, null, false);

			// Get the display fields from the header
            totalsTitleText = (TextView) headerView.findViewById(R.id.txtTotalsTitle);
			milesText = (TextView) headerView.findViewById(R.id.txtMiles);
			moneyText = (TextView) headerView.findViewById(R.id.txtMoney);

			// Add the header layout to the top of the list as the ListView is
			// populated it sticks at the top at the selected position
			listView.addHeaderView(headerView, null, false);

            // Setup Google Ad View
            adView = (AdView) rootView.findViewById(R.id.adView);
            LinearLayout banner = (LinearLayout) rootView.findViewById(R.id.banner);

            // check if ads were removed and hide the ad view
            adsRemoved = Preferences.isKeyValid(getActivity());
            if (adsRemoved) {
                banner.setVisibility(View.GONE);
            } else {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
					banner.setVisibility(View.GONE);
				}
				else {
					// Create an ad request.
					AdRequest adRequest = new AdRequest.Builder()
							.addKeyword("chat")
							.addKeyword("phone")
							.addKeyword("call")
							.addKeyword("number")
							.addKeyword("spouse")
							.addKeyword("husband")
							.addKeyword("cell")
							.addKeyword("connect")
							.build();

					// now load the ad with the request
					adView.loadAd(adRequest);
                }
            }
        }

		listView.setOnItemLongClickListener(new ItemLongClickSelector(this));
		listView.setOnItemClickListener(new ItemClickViewer(this));

		return rootView;
	}

	public void openFromDatePicker() {
		fromDatePicker = new DatePickerHelper(getActivity(), new FromDatePickedListener(this));
		// The picker starts at the date currently shown, parsed with the same pattern it was
		// written with.
		fromDatePicker.show(fromDateText.getText().toString(), "MM/dd/yyyy", true);
	}

	public void openToDatePicker() {
		toDatePicker = new DatePickerHelper(getActivity(), new ToDatePickedListener(this));
		toDatePicker.show(toDateText.getText().toString(), "MM/dd/yyyy", true);
	}

	/**
	 * selectedDate must be in "EEE MMM dd, yyyy"; EntryDateCallback receives the picked date.
	 */
	public void openCompletedDatePicker(String selectedDate) {
		completedDatePicker = new DatePickerHelper(getActivity(), new EntryDateCallback(this));
		completedDatePicker.show(selectedDate, "EEE MMM dd, yyyy", true);
	}

	/**
	 * A preserveScroll of 0 builds a new adapter, and the list returns to the top. A value of 1
	 * reuses the adapter and restores the scroll, so an earlier call with 0 must have created it.
	 * Any other value refills the list without restoring the scroll.
	 */
	public void refreshList(int preserveScroll) {
		//Set Adapter
		listView = (ListView) rootView.findViewById(R.id.list);
		// buildLoadItems queries through this field, so the helper must stay open until the loop
		// finishes.
		database = new TlsDatabaseHelper(getActivity());

        if(preserveScroll == 0)
		{
			adapter = new EntryListAdapter(getActivity(), R.layout.item_load);
			listView.setAdapter(adapter);
        }
		else
		{
			listScrollPosition = listView.getFirstVisiblePosition();
			View v = listView.getChildAt(0);
			// Keeps the top child's pixel offset as well, so a partly scrolled row comes back at
			// the same spot; an empty list gives 0.
			listScrollOffset = (v == null) ? 0 : v.getTop();

			adapter.clear();
		}

		List myLoadItems = buildLoadItems();
		// add the items from the array list to the adapter
		for (Object myLoadItem : myLoadItems) {
			adapter.add((EntryItem) myLoadItem);
		}

		// Close the db
		database.close();

		// Called once after all the adds, so the list redraws a single time.
		adapter.notifyDataSetChanged();

		if(preserveScroll == 1) {
			// restore the selection offset from the current selection
			listView.setSelectionFromTop(listScrollPosition, listScrollOffset);
		}

		// Update the header totals
		int loadedAndEmptyTotal = emptyMilesTotal + loadedMilesTotal;

        // All header totals count completed loads only.
        Spanned totals1 = Html.fromHtml("<font>" + "Completed:&nbsp;&nbsp;" + "</font>" +
				"<font color='#004D99'>" + AppUtils.formatNumber(completedCount) + "</font>");

		// The miles shown always include empty miles, while totalMoney includes them only when the
		// preference allows.
		Spanned totals2 = Html.fromHtml("<font color='#7A7A7A'>" + "Empty: " +
                AppUtils.formatNumber(emptyMilesTotal) + " mi" + " - " + "Loaded: " +
                AppUtils.formatNumber(loadedMilesTotal) + " mi" + " </font>" + "<font color='#004D99'>" + "&nbsp;" +
				"(" + AppUtils.formatNumber(loadedAndEmptyTotal) + " mi)" + "</font>");

		Spanned totals3 = Html.fromHtml("Total:&nbsp;&nbsp;" + "<b><font color='#009900'>" + AppUtils.formatCurrency(totalMoney) + "</font></b>");

		totalsTitleText.setText(totals1);
		milesText.setText(totals2);
		moneyText.setText(totals3);
	}

	/**
	 * Needs the database field open. Returns one EntryItem for every load in the range, but adds
	 * only completed loads to the totals. Per-load money is (empty miles if included + loaded
	 * miles) × rate, for example (100 + 400) × 0.50 = 250.00.
	 */
	private List buildLoadItems() {
        List items = new ArrayList<>();

		// Check if empty miles count toward the money
        boolean payEmptyMiles = Preferences.isPayEmpty(getActivity());

		// Get the pay rate per mile
		double payPerMile = Preferences.getPayPerMile(getActivity());

		double emptyAndLoadedMiles;

		// reset the totals each time we build the items
		completedCount = 0;
		totalMoney = 0;
		emptyMilesTotal = 0;
		loadedMilesTotal = 0;

        List loads = database.getLoadsByDateRange(fromTime, toTime);
        for (Object load1 : loads) {
            LoadEntry load = (LoadEntry) load1;
            // Reset for each load so the previous load's miles are not carried over.
            emptyAndLoadedMiles = 0;

			if (payEmptyMiles) {
				// only add the empty miles if set to calculate empty miles
				emptyAndLoadedMiles += load.getEmptyMiles();
			}

			emptyAndLoadedMiles += load.getLoadedMiles();
			double emptyAndLoadedMoney = emptyAndLoadedMiles * payPerMile;

            if (load.getCompleted() == 1) {
				// this is used in the header view to show the count of completed
				// loads in the selected range of weeks
				completedCount++;

				// this is used in the header view to show the total money earned
				// for completed loads in the selected range of weeks
                totalMoney = totalMoney + emptyAndLoadedMoney;
                emptyMilesTotal = emptyMilesTotal + load.getEmptyMiles();
                loadedMilesTotal = loadedMilesTotal + load.getLoadedMiles();
            }

			// format the calculated money value
			String emptyAndLoadedMoneyFormatted = AppUtils.formatCurrency(emptyAndLoadedMoney);

            // format the miles so it shows the empty/loaded miles: ie.. E: n,nnn - L: n,nnn
            String milesSummary = "E: " + AppUtils.formatNumber(load.getEmptyMiles()) + " mi" + " - " +
                       "L: " + AppUtils.formatNumber(load.getLoadedMiles()) + " mi";

            // determine which image to use which represents
			// if a load is completed or not
			int completedImage = R.drawable.ic_notcompleted;
			if(load.getCompleted() == 1) {
				completedImage = R.drawable.ic_completed;
			}

			String entryDate = AppUtils.formatDate(load.getTimestamp(), "EEE MMM dd, yyyy");

			// The id is passed as a String.
			items.add(new EntryItem(String.valueOf(load.getKey()),
					entryDate, load.getLoadNumber(), emptyAndLoadedMoneyFormatted,
                    milesSummary, completedImage, load.getCompleted()));
		}

		return items;
	}

	/**
	 * Visibility relies on the item order in R.menu.context_loads. Items 0 and 1 are hidden for a
	 * completed load. Item 0 is hidden for an incomplete load entered before the period start
	 * whose flag is 0.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Option Menu");

		// Inflate a menu resource providing context menu items
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.context_loads, menu);

		// get the completed status of the selected record
		// then set the context menu items visible/invisible based on
		// the selected load completed status (completed/not-completed)
		database = new TlsDatabaseHelper(getActivity());
		// see if the selected load has been completed
		if(database.isLoadCompleted(selectedRecordId))
		{
			// load is completed, hide the first two menu items
			menu.getItem(0).setVisible(false);
			menu.getItem(1).setVisible(false);
		}
        else
		{
            // check to see if the entry was entered before the selected period, if so hide the first menu item
            if(AppUtils.parseDate(selectedEntryDate, "EEE MMM dd, yyyy") < AppUtils.getPeriodMillis(getActivity(), loadSpinnerIndex) && selectedRecordFlag
                    == 0) {
								// selectedEntryDate is parsed with "EEE MMM dd, yyyy", the pattern
								// used for list dates.
								menu.getItem(0).setVisible(false);
            }
		}

		// Close the db
		database.close();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
            case R.id.context_edit:
                Intent i = new Intent(getActivity(), EditLoad.class);
                // The record id goes into the extra as a String.
                i.putExtra("record_id", String.valueOf(selectedRecordId));
                startActivity(i);
                break;
            case R.id.context_delete:
                showDeleteConfirm(getActivity(), "Confirm Delete!", "Are you sure you want to delete this load?", selectedRecordId);
                break;
		    case R.id.context_completed_today:

				// Load Completed Today
			    openCompletedDatePicker(AppUtils.formatDate(AppUtils.now(), "EEE MMM dd, yyyy"));

				break;
            case R.id.context_completed:
			    // Load Completed
                // check to see if the entry date lies before the selected period,
                // if so, then prompt the user
                long completeDateMillis = AppUtils.parseDate(selectedEntryDate, "EEE MMM dd, yyyy");

                long periodStart = AppUtils.getPeriodMillis(getActivity(), loadSpinnerIndex);
				// An incomplete entry with flag 0 that predates the period asks first. Anything
				// else is marked completed at once, and the list is refreshed keeping its scroll
				// position.
				if(completeDateMillis < periodStart && selectedRecordFlag == 0) {
					showCompleteConfirm(getActivity(), "Confirm Complete!", "This load was entered on a previous week!\n\nWould you like to " +
							"apply the current date and put the original entry date in the load comments?\n\nYes = use today's date\nNo = complete as is!\n\n",
							selectedRecordId);
				}
				else {
					database = new TlsDatabaseHelper(getActivity());

				    // Mark the load as completed
                    database.setLoadCompleted(selectedRecordId, 1);

					// Close the db
					database.close();

					// Refresh the load list
					refreshList(1);
				}

    			break;
			// this is here as a safety measure
			default:
				// Unhandled items go to super, and its result is returned; the handled cases
				// return true.
				return super.onContextItemSelected(item);
		}

		return true;
	}

    private void showCompleteConfirm(Context context, String title, String text, int recordId) {
        // Yes goes to ConfirmOriginalEntryListener with the record id, and No goes to
        // ConfirmActionListener.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.alert_yes, new ConfirmOriginalEntryListener(LoadListFragment.this, recordId))
                .setNegativeButton(R.string.alert_no, new ConfirmActionListener(LoadListFragment.this))
                .setIcon(R.drawable.ic_diag_alert)
                .show();
    }

    private void showDeleteConfirm(final Context context, String title, String text, int recordId) {

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.alert_yes, new DeleteLoadListener(LoadListFragment.this, context, recordId))
                .setNegativeButton(R.string.alert_no, new NoOpDialogListener(LoadListFragment.this))
                .setIcon(R.drawable.ic_diag_alert)
                .show();
    }

	@Override
	public void onResume() {
		// Each resume rebuilds the adapter through refreshList(0), which later refreshList(1)
		// calls depend on.
		super.onResume();

		// Retrieve all loads and populate the list
		refreshList(0);
		
		// Gated on the adsRemoved value read when the view was created.
		if(!adsRemoved) {
			// Resume Google Ad Loading
			if (adView != null) {
				adView.resume();
			}
		}

        // set the current layout view mode
        ViewSettings.layoutMode = 0;
	}

	// Google AdView Loading
	@Override
	public void onPause() {
		super.onPause();
		// Pause Google AdView
		if(!adsRemoved) {
			if (adView != null) {
				adView.pause();
			}
		}
		// Close the db
		if (database != null) {
			database.close();
		}
	}

	// Google AdView Loading
	@Override
	public void onDestroy() {
		// Destroy Google AdView
		if(!adsRemoved) {
			if (adView != null) {
				adView.destroy();
			}
		}

		// Close the db
		if (database != null) {
			database.close();
		}
		// super.onDestroy runs last, after the ad and the database are torn down.
		super.onDestroy();
	}
}
