/*
 * Hosts the main screen: an action-bar dropdown of seven section titles whose selected position is
 * passed to LoadListFragment.newInstance, and the resulting fragment takes the container's place.
 * onCreate builds the dropdown, shows a first-run dialog whose buttons are handled by
 * ViewMainSettingsClickListener and ViewMainNotNowClickListener, and then selects the filter mode
 * stored in Preferences. The options menu opens the load editor with record id "0", opens
 * settings, or calls AppUtils to share or back up the database. The dropdown position is saved and
 * restored through instance state under a single key.
 */
package com.garletra.tlm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import com.garletra.tlm.loads.LoadListFragment;
import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

public class ViewMain extends ActionBarActivity implements ActionBar.OnNavigationListener {
	private void showDialog(Context ctx, String title, String message) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new ViewMainSettingsClickListener(this, ctx)).setNegativeButton(R.string.alert_no, new ViewMainNotNowClickListener(this))
				.show();
	}

	@Override
	public boolean onNavigationItemSelected(final int itemPosition, long itemId) {
		// Replacing rather than adding keeps a single list fragment in the container, and the
		// fragment receives the dropdown position (0 to 6).
		getSupportFragmentManager().beginTransaction().replace(R.id.container, LoadListFragment.newInstance(itemPosition)).commit();

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_main);
		final ActionBar actionBar = getSupportActionBar();

		// Setup the action bar for navigation via a dropdown list.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		// The array order fixes the positions given to onNavigationItemSelected, so title_section0
		// is position 0 and title_section6 is position 6; Preferences.getFilterMode must return an
		// index in that range.
		actionBar.setListNavigationCallbacks(
				new ArrayAdapter<String>(actionBar.getThemedContext(), android.R.layout.simple_list_item_1, android.R.id.text1, new String[] { getString(R.string.title_section0),
						getString(R.string.title_section1), getString(R.string.title_section2), getString(R.string.title_section3), getString(R.string.title_section4),
						getString(R.string.title_section5), getString(R.string.title_section6), }), this);

		// The menu intents use appContext, so it must be set here before any menu item can be
		// chosen.
		appContext = this;

		// Both dialog buttons store "1" under "defFirstRun" through their listeners.
		if (Preferences.isFirstRun(this)) {
			showDialog(this, "First Time!", "Since this is the first time you have opened this app would you like to go to the settings to set your preferences?");
		}

		// Set Defaults
		getSupportActionBar().setSelectedNavigationItem(Preferences.getFilterMode(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.view_main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				Intent addIntent = new Intent(appContext, EditLoad.class);
				// A record id of "0" is what the editor receives when a new load is being added;
				// ViewPDO sends the same value for new entries.
				addIntent.putExtra("record_id", "0");
				startActivity(addIntent);
				return true;
			case R.id.action_settings:
				Intent settinsIntent = new Intent(appContext, ViewSettings.class);
				startActivity(settinsIntent);
				return true;
			case R.id.action_email:
				AppUtils.shareDatabase(this);
				return true;
			case R.id.action_sdcard:
				AppUtils.backupDatabase(this, true);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore the previously serialized current dropdown position.
		if (savedInstanceState.containsKey("selected_navigation_item")) {
			// This runs after onCreate has already selected the stored filter mode, so a restored
			// position overrides that default.
			getSupportActionBar().setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Serialize the current dropdown position.
		outState.putInt("selected_navigation_item", getSupportActionBar().getSelectedNavigationIndex());
	}

	private Context appContext;
}
