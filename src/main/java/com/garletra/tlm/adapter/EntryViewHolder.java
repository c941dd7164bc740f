/*
 * Caches the child views of one entry row so EntryListAdapter looks them up only once per inflated
 * view.
 */
package com.garletra.tlm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EntryViewHolder {
	public TextView pidView;
	public TextView statusView;
	public TextView entryDateView;
	public TextView loadNumView;
	public TextView moneyView;
	public TextView milesView;
	public ImageView completedView;
}
