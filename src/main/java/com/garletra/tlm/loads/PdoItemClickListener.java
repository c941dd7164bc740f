/*
 * Opens the edit screen for a tapped pickup or drop-off row, using the id shown in the row's pid
 * text view.
 */
package com.garletra.tlm.loads;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.edit.EditPDO;

/**
 * Click listener on a PDO list item that opens the PDO edit activity.
 */
class PdoItemClickListener implements AdapterView.OnItemClickListener {

    final PdoListFragment owner;

    PdoItemClickListener(PdoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id is also kept in the fragment's selectedId, which its context menu actions read.
        owner.selectedId = Integer.parseInt(((TextView) view.findViewById(R.id.pid)).getText().toString());
        Intent editIntent = new Intent(owner.getActivity(), EditPDO.class);
        // Sent as a String under record_id, the same way the fragment's edit menu item sends it.
        editIntent.putExtra("record_id", String.valueOf(owner.selectedId));
        owner.startActivity(editIntent);
    }
}
