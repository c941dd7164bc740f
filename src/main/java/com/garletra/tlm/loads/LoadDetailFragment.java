/*
 * Shows one load record picked by its id: newInstance stores the id in the arguments, onCreateView
 * inflates the layout, reads the id back and sets up the ad banner, and each onResume calls
 * populateViews to reload the record and fill the views. populateViews shows the entered empty and
 * loaded miles and their pay beside the miles the truck drove by odometer, then the difference
 * between the two as over/under. The pay-empty, money-display and rate preferences are read again
 * on every resume, and the ad view is paused, resumed and destroyed along with the fragment.
 */
package com.garletra.tlm.loads;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garletra.tlm.R;
import com.garletra.tlm.ViewSettings;
import com.garletra.tlm.handler.TlsDatabaseHelper;
import com.garletra.tlm.model.LoadEntry;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

@SuppressWarnings("unused")
public class LoadDetailFragment extends Fragment {
	/**
	 * Inflated in onCreateView and searched by populateViews, so populateViews cannot run before
	 * onCreateView.
	 */
	private View rootView;
	private TlsDatabaseHelper database;

    /**
     * Id of the load to show; it stays 0 until onCreateView copies it from the arguments.
     */
    private int recordId = 0;

	private TextView entryDateText;
	private TextView loadNumText;
	private TextView trailerNumText;
	private TextView bolNumText;
    private TextView commentsText;
	private TextView emptyMilesText;
	private TextView emptyMilesMoneyText;
	private TextView loadedMilesText;
	private TextView loadedMilesMoneyText;
	private TextView totalMilesText;
	private TextView totalMilesMoneyText;
	private TextView truckEmptyMilesText;
	private TextView truckEmptyMilesMoneyText;
	private TextView truckLoadedMilesText;
	private TextView truckLoadedMilesMoneyText;
	private TextView truckTotalMilesText;
	private TextView truckTotalMilesMoneyText;
	private TextView overUnderText;
	private Button emailReportButton;
	private ImageView completedImage;

    /**
     * Static, so every instance shares it; populateViews overwrites it from preferences before
     * reading it.
     */
    private static boolean showMoney = false;

    /**
     * Static and set in onCreateView, so the lifecycle methods act on whatever the most recent
     * onCreateView of any instance stored.
     */
    private static boolean adsRemoved = false;
    private AdView adView;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.load_details, container, false);

        // getArguments returns null for a fragment built without setArguments, so create it
        // through newInstance.
        recordId = getArguments().getInt("record_id");

        adView = (AdView) rootView.findViewById(R.id.adView);
        LinearLayout banner = (LinearLayout) rootView.findViewById(R.id.banner);

        // check if ads were removed and hide the ad view
        adsRemoved = Preferences.isKeyValid(getActivity());
        // The banner is hidden when ads are removed or isNetworkAvailable is false; an ad is requested
        // only when neither holds.
        if (adsRemoved) {
            banner.setVisibility(View.GONE);
        } else {
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                banner.setVisibility(View.GONE);
            }
            else {
                // Create an ad request.
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                // now load the ad with the request
                adView.loadAd(adRequest);
            }
        }

		return rootView;
	}

    /**
     * Stores the id under the same "record_id" key that onCreateView reads, and fragment arguments
     * are kept when the system recreates the fragment.
     */
    public static LoadDetailFragment newInstance(int recordId) {
        LoadDetailFragment f = new LoadDetailFragment();
        Bundle b = new Bundle();
        b.putInt("record_id", recordId);

        f.setArguments(b);

        return f;
    }

    /**
     * Opens a new database helper, fetches the load by recordId, looks up each view again and
     * recomputes all values, then closes the helper.
     */
    private void populateViews() {
		// Setup database class
		database = new TlsDatabaseHelper(getActivity());

		// Retrieve the load from the database using selected ID
        LoadEntry load = database.getLoadById(recordId);

		entryDateText = (TextView) rootView.findViewById(R.id.txtEntryDate);
		loadNumText = (TextView) rootView.findViewById(R.id.txtLoadNum);
		trailerNumText = (TextView) rootView.findViewById(R.id.txtTrailerNum);
		bolNumText = (TextView) rootView.findViewById(R.id.txtBOLNum);
        commentsText = (TextView) rootView.findViewById(R.id.txtComments);
		emptyMilesText = (TextView) rootView.findViewById(R.id.txtEmptyMiles);
		emptyMilesMoneyText = (TextView) rootView.findViewById(R.id.txtEmptyMilesMoney);
		loadedMilesText = (TextView) rootView.findViewById(R.id.txtLoadedMiles);
		loadedMilesMoneyText = (TextView) rootView.findViewById(R.id.txtLoadedMilesMoney);
		totalMilesText = (TextView) rootView.findViewById(R.id.txtTotalMiles);
		totalMilesMoneyText = (TextView) rootView.findViewById(R.id.txtTotalMilesMoney);
		truckEmptyMilesText = (TextView) rootView.findViewById(R.id.txtTruckEmptyMiles);
		truckEmptyMilesMoneyText = (TextView) rootView.findViewById(R.id.txtTruckEmptyMilesMoney);
		truckLoadedMilesText = (TextView) rootView.findViewById(R.id.txtTruckLoadedMiles);
		truckLoadedMilesMoneyText = (TextView) rootView.findViewById(R.id.txtTruckLoadedMilesMoney);
		truckTotalMilesText = (TextView) rootView.findViewById(R.id.txtTruckTotalMiles);
		truckTotalMilesMoneyText = (TextView) rootView.findViewById(R.id.txtTruckTotalMilesMoney);
		overUnderText = (TextView) rootView.findViewById(R.id.txtOverUnder);
		emailReportButton = (Button) rootView.findViewById(R.id.btnEmailReport);
		completedImage = (ImageView) rootView.findViewById(R.id.imgCompleted);

		// Sets the date text view
		entryDateText.setText(AppUtils.formatDate(load.getTimestamp(), "EEE MMM dd, yyyy"));
		loadNumText.setText(load.getLoadNumber());
		trailerNumText.setText(load.getTrailerNumber());
		bolNumText.setText(load.getBolNumber());
        commentsText.setText(load.getNotes());

		// Only a completed value of 1 shows the completed icon; any other value shows the
		// not-completed one.
		int isComplete = R.drawable.ic_notcompleted;
		if(load.getCompleted() == 1) {
			isComplete = R.drawable.ic_completed;
		}
		completedImage.setImageResource(isComplete);

		// Get the money display setting and the pay rate per mile from preferences
		showMoney = Preferences.isTruckMoneyEnabled(getActivity());
		double milePay = Preferences.getPayPerMile(getActivity());

        emptyMilesText.setText(AppUtils.formatNumber(load.getEmptyMiles()) + " mi");

		// empty miles only count toward the money if enabled in preferences
		double emptyMilesMoney;
		int emptyMiles;
        // With pay-empty on, 50 empty miles at 0.50 per mile give 25.00; with it off, both the
        // money and the paid empty miles are 0, while emptyMilesText above still shows the entered
        // 50 mi.
        if (Preferences.isPayEmpty(getActivity())) {
            emptyMilesMoney = load.getEmptyMiles() * milePay;
            emptyMiles = load.getEmptyMiles();
        }
        else
        {
            emptyMiles = 0;
            emptyMilesMoney = 0.0;
        }
        emptyMilesMoneyText.setText(AppUtils.formatCurrency(emptyMilesMoney));

        loadedMilesText.setText(AppUtils.formatNumber(load.getLoadedMiles()) + " mi");
        // Loaded miles are paid at the rate whatever the pay-empty setting is.
        loadedMilesMoneyText.setText(AppUtils.formatCurrency(load.getLoadedMiles() * milePay));

        // The mileage total always counts the empty miles, but totalSpent uses the paid
        // emptyMiles: with 50 empty, 400 loaded, 0.50 per mile and pay-empty off, the screen shows
        // 450 mi and 200.00.
        int totalMiles = load.getEmptyMiles() + load.getLoadedMiles();

        double totalSpent = (emptyMiles + load.getLoadedMiles()) * milePay;
        totalMilesText.setText(AppUtils.formatNumber(totalMiles) + " mi");
        totalMilesMoneyText.setText(AppUtils.formatCurrency(totalSpent));

        // miles driven by the truck according to its odometer readings
        int truckEmptyMiles = AppUtils.clampToZero(load.getLoadedStartMileage() - load.getEmptyStartMileage());
        // truckEmptyMiles comes from the odometer: with an empty start of 1,000, a loaded start of
        // 1,060 and an end of trip of 1,450 it is 60, the loaded leg below is 390, and the truck
        // total is 450.
        double truckEmptyMoney;
        int truckEmptyMilesPaid;
        // The same pay-empty rule as for the entered miles: the truck's empty miles are still
        // shown but earn 0 when the setting is off.
        if (Preferences.isPayEmpty(getActivity())) {
            truckEmptyMoney = truckEmptyMiles * milePay;
            truckEmptyMilesPaid = truckEmptyMiles;
        }
        else
        {
            truckEmptyMilesPaid = 0;
            truckEmptyMoney = 0.0;
        }
        truckEmptyMilesText.setText(AppUtils.formatNumber(truckEmptyMiles) + " mi");
        truckEmptyMilesMoneyText.setText(AppUtils.formatCurrency(truckEmptyMoney));

        int truckLoadedMiles = AppUtils.clampToZero(load.getEndOfTripMileage() - load.getLoadedStartMileage());
        truckLoadedMilesText.setText(AppUtils.formatNumber(truckLoadedMiles) + " mi");
        truckLoadedMilesMoneyText.setText(AppUtils.formatCurrency(truckLoadedMiles * milePay));

        // The sum is passed through clampToZero again, and the money uses the paid empty miles
        // only, the same as the entered totals.
        int truckTotalMiles = AppUtils.clampToZero(truckEmptyMiles + truckLoadedMiles);
        double truckTotalSpent = (truckLoadedMiles + truckEmptyMilesPaid) * milePay;
        truckTotalMilesText.setText(AppUtils.formatNumber(truckTotalMiles) + " mi");
        truckTotalMilesMoneyText.setText(AppUtils.formatCurrency(truckTotalSpent));

        // calculate over/under miles
        int moneyOverUnderMiles = totalMiles - truckTotalMiles;
        // calculate over/under money
        double moneyOverUnder = totalSpent - truckTotalSpent;

        // Over/under is entered minus truck; in the example above the miles are 450 - 450 = 0 and
        // the money is 200.00 - 195.00 = 5.00, so the non-negative branch runs. Only the sign of
        // the money picks the branch, so the miles styling follows the money.
        Spanned overunder;
        if (moneyOverUnder < 0) {
            // Negative money shows the miles through formatWithoutSign; with showMoney off, only
            // the miles part is built.
            overunder = showMoney ? Html.fromHtml("<font color='#990000'>" + AppUtils.formatCurrency(moneyOverUnder) + "</font>" +
                    "<font color='#FF6633'>" + " (" + AppUtils.formatWithoutSign(moneyOverUnderMiles) + " mi" + ")</font>") :
                    Html.fromHtml("<font color='#FF6633'>" + " (" + AppUtils.formatWithoutSign(moneyOverUnderMiles) + " mi" + ")</font>");
        } else {
            // Zero or positive money shows the miles through formatNumber with the second pair of
            // colors.
            overunder = showMoney ? Html.fromHtml("<font color='#009900'>" + AppUtils.formatCurrency(moneyOverUnder) + "</font>" +
                    "<font color='#004D99'>" + " (" + AppUtils.formatNumber(moneyOverUnderMiles) + " mi" + ")</font>") :
                    Html.fromHtml("<font color='#004D99'>" + " (" + AppUtils.formatNumber(moneyOverUnderMiles) + " mi" + ")</font>");
        }

        // set the over/under text field
		overUnderText.setText(overunder);

        // check to see if we are showing money, if not, clear the truck money fields
        if(!showMoney) {
            // Only the truck money fields are blanked; the money fields for the entered miles keep
            // the values set above.
            truckEmptyMilesMoneyText.setText("");
            truckLoadedMilesMoneyText.setText("");
            truckTotalMilesMoneyText.setText("");
        }

        // Close the db
		database.close();
	}
    /**
     * Reloading on every resume makes changes saved elsewhere show when the fragment returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        populateViews();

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
        // database is null only before the first populateViews, and populateViews has already
        // closed its helper by the time this runs.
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
        super.onDestroy();
    }

}
