/*
 * Caches the child views of one site row so SiteListAdapter looks them up only once per inflated
 * view.
 */
package com.garletra.tlm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SiteViewHolder {
	public TextView pidView;
	public TextView indexNumView;
	public TextView companyView;
	public TextView streetView;
	public TextView cityStateZipView;
	public ImageView parkingView;
	public ImageView completedView;
	public TextView arrivalView;
	public TextView departureView;
}
