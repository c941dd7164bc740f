package com.garletra.tlm.loads;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garletra.tlm.R;

/**
 * Long-click listener on a load list item. Captures the record id, entry date,
 * and status of the selected item.
 */
class ItemLongClickSelector implements AdapterView.OnItemLongClickListener {

    final LoadListFragment owner;

    ItemLongClickSelector(LoadListFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The pid and status text views must hold integer text, or parseInt throws
        // NumberFormatException.
        owner.selectedRecordId = Integer.parseInt(((TextView) view.findViewById(R.id.pid))
                .getText().toString());
        owner.selectedEntryDate = ((TextView) view.findViewById(R.id.txtEntryDate)).getText()
                .toString();
        owner.selectedRecordFlag = Integer.parseInt(((TextView) view.findViewById(R.id.status))
                .getText().toString());
        // Returning false leaves the long click unconsumed, so the list goes on to show its
        // context menu, which reads the fields set above.
        return false;
    }
}
