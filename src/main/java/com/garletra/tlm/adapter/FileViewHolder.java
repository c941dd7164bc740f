/*
 * Caches the name, modified and size text views of one file row.
 */
package com.garletra.tlm.adapter;

import android.widget.TextView;

class FileViewHolder {
	public TextView nameView;
	public TextView modifiedView;
	public TextView sizeView;
}
