package com.garletra.tlm;

import android.support.v4.view.cc;

/**
* android.support.v4.view.cc implementation that keeps ViewPDO in step
* with the selected page.
*/

class PdoPageListener extends cc {
	
	/**
	 * Receives the selected position and refreshes the add menu for it.
	 */
	final ViewPDO pdo;
	
	PdoPageListener(ViewPDO pdo) {
		this.pdo = pdo;
	}
	
	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void a(int position) {
		this.pdo.f().a(position);
		// Runs after the position is handed on, so the menu follows the new page.
		this.pdo.updateAddMenuVisibility();
	}

	@Override
	public void b(int arg0) {

	}

}
