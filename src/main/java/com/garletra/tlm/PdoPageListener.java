/*
 * Keeps the ViewPDO action bar's navigation selection and add-menu visibility in step with
 * whichever pager page becomes selected.
 */
package com.garletra.tlm;

import android.support.v4.view.ViewPager;

/**
* ViewPager.SimpleOnPageChangeListener implementation that keeps ViewPDO in step
* with the selected page.
*/

class PdoPageListener extends ViewPager.SimpleOnPageChangeListener {
	
	final ViewPDO pdo;
	
	PdoPageListener(ViewPDO pdo) {
		this.pdo = pdo;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page position is used directly as the navigation item index, so tabs and pages must
		// be in the same order.
		this.pdo.getSupportActionBar().setSelectedNavigationItem(position);
		this.pdo.updateAddMenuVisibility();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

}
