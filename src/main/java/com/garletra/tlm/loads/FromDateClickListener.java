/*
 * Forwards each click on the view it is set on to openFromDatePicker of the list fragment it was
 * given.
 */
package com.garletra.tlm.loads;

import android.view.View;

class FromDateClickListener implements View.OnClickListener {
    final LoadListFragment fragment;

    FromDateClickListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openFromDatePicker();
    }
}
