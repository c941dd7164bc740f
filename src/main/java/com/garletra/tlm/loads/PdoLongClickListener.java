package com.garletra.tlm.loads;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garletra.tlm.R;

/**
 * Long-click listener on a PDO list item. Captures the record id of the
 * selected PDO so the context menu can act on the correct item.
 */
class PdoLongClickListener implements AdapterView.OnItemLongClickListener {

    final PdoListFragment owner;

    PdoLongClickListener(PdoListFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The pid text must parse as an integer.
        owner.selectedId = Integer.parseInt(((TextView) view.findViewById(R.id.pid)).getText().toString());
        // Returning false lets the context menu open, and that menu acts on selectedId.
        return false;
    }
}
