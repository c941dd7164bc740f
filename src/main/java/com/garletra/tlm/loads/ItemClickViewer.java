package com.garletra.tlm.loads;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.ViewPDO;
import com.garletra.tlm.settings.Counter;

/**
 * Click listener on a load list item that opens the read-only load detail view.
 * Captures the record id, load number, entry date, and status of the item and
 * passes the record id and a title to the ViewPDO activity.
 */
class ItemClickViewer implements AdapterView.OnItemClickListener {

    final LoadListFragment owner;

    ItemClickViewer(LoadListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedRecordId = Integer.parseInt(((TextView) view.findViewById(R.id.pid))
                .getText().toString());
        // The load number becomes the title below, as "Load: " plus that text.
        owner.selectedLoadNumber = ((TextView) view.findViewById(R.id.txtLoadNum)).getText()
                .toString();
        owner.selectedEntryDate = ((TextView) view.findViewById(R.id.txtEntryDate)).getText()
                .toString();
        owner.selectedRecordFlag = Integer.parseInt(((TextView) view.findViewById(R.id.status))
                .getText().toString());
        // Counter.count is set to the record id before the view activity starts.
        Counter.count = owner.selectedRecordId;

        Intent viewIntent = new Intent(owner.getActivity(), ViewPDO.class);
        // The id is sent as a String extra, so the receiver has to read it with getStringExtra.
        viewIntent.putExtra("record_id", String.valueOf(owner.selectedRecordId));
        viewIntent.putExtra("title", "Load: " + owner.selectedLoadNumber);
        owner.startActivity(viewIntent);
    }
}
