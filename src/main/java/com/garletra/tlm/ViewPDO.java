/*
 * Shows one load record in three action-bar tabs backed by a ViewPager, and the pager's
 * ReportPagerAdapter is built for the id parsed from the "record_id" extra. Selecting a tab moves
 * the pager, and page changes go to PdoPageListener, which is given this activity. The add action
 * is hidden on the details tab in two places: onPrepareOptionsMenu, and updateAddMenuVisibility,
 * which depends on the menu that onCreateOptionsMenu stores. Add opens EditPDO with the current
 * page index, and edit-load opens EditLoad with this record's id.
 */
package com.garletra.tlm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.garletra.tlm.adapter.ReportPagerAdapter;
import com.garletra.tlm.edit.EditLoad;
import com.garletra.tlm.edit.EditPDO;
import com.garletra.tlm.settings.AppUtils;

public class ViewPDO extends ActionBarActivity implements ActionBar.TabListener {
	// Initialize
	private int recordId;
	private ActionBar actionBar;
	private ViewPager pager;
	private ReportPagerAdapter pagerAdapter;
	/**
	 * The array order fixes the tab positions as 0, 1 and 2, and the details-tab checks rely on
	 * position 0 being "Details".
	 */
	private String[] tabTitles = { "Details", "Pickups", "Drop-Offs" };
	/**
	 * Does nothing until onCreateOptionsMenu has stored the menu. After setting the visibility it
	 * invalidates the menu, so onPrepareOptionsMenu runs again and applies the same position != 0
	 * rule.
	 */
	final void updateAddMenuVisibility() {
		if (menu != null) {
			MenuItem item = menu.findItem(R.id.action_add);
			if (item != null) {
				switch (getSupportActionBar().getSelectedTab().getPosition()) {
				// Nothing can be added on the details tab.
				case 0:
					item.setVisible(false);
					ActivityCompat.invalidateOptionsMenu(this);
					break;
				default:
					item.setVisible(true);
					ActivityCompat.invalidateOptionsMenu(this);
				}
			}
		}
	}

	private Menu menu;

	// Tab Listener Overrides
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The tab position is used directly as the pager page index.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

		setContentView(R.layout.tab_container);

		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Set Values
		Intent intent = getIntent();
		// The id arrives as a string extra and is parsed here, so a missing or non-numeric extra
		// throws before any view is set up.
		recordId = Integer.parseInt(intent.getStringExtra("record_id"));
		actionBar.setTitle(intent.getStringExtra("title"));

		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager(), this, recordId);
		pager.setAdapter(pagerAdapter);
		// With three pages, a limit of 3 keeps every page loaded instead of rebuilding them as the
		// user moves between tabs.
		pager.setOffscreenPageLimit(3);

		// Specify that tabs should be displayed in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		pager.setOnPageChangeListener(new PdoPageListener(this));

		for (String tab_name : tabTitles) {
			// Adding the first tab selects it, which calls onTabSelected and sets the pager to
			// page 0.
			getSupportActionBar().addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.view_pdo, menu);
		this.menu = menu;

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
			Intent addIntent = new Intent(this, EditPDO.class);
			addIntent.putExtra("record_id", "0");
			// The page index is sent as a string, for example "1" on the Pickups tab or "2" on
			// Drop-Offs.
			addIntent.putExtra("pdo_tab_index", String.valueOf(pager.getCurrentItem()));
			startActivity(addIntent);
			return true;
		case R.id.action_settings:
			Intent settingsIntent = new Intent(this, ViewSettings.class);
			startActivity(settingsIntent);
			return true;
		case R.id.action_email:
			AppUtils.shareDatabase(this);
			return true;
		case R.id.action_sdcard:
			AppUtils.backupDatabase(this, true);
			return true;
		case R.id.action_edit_load:
			Intent loadIntent = new Intent(this, EditLoad.class);
			// The id goes back out as a string, the same form in which it arrived in "record_id".
			loadIntent.putExtra("record_id", String.valueOf(recordId));
			startActivity(loadIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Plays the reverse of the slide used in onCreate when the screen is left.
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Tab 0 (Details) hides add, and any other tab shows it; for example, on Pickups (1) the
		// item is visible.
		menu.findItem(R.id.action_add).setVisible(getSupportActionBar().getSelectedTab().getPosition() != 0);
		return super.onPrepareOptionsMenu(menu);
	}
}
