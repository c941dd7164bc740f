package com.garletra.tlm.loads;

import android.view.View;

/**
 * Click listener that forwards clicks to the owning load list fragment.
 */
class ToDateClickListener implements View.OnClickListener {

    /**
     * Any click on the attached view opens the to-date picker; the clicked view itself is not
     * used.
     */
    final LoadListFragment owner;

    ToDateClickListener(LoadListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.openToDatePicker();
    }
}
