/*
 * Builds one row per PdoListItem, reusing recycled row views and caching their child views in a
 * SiteViewHolder stored as the view tag, then writes the item's text fields and parking and
 * completed images into them.
 */
package com.garletra.tlm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.model.PdoListItem;

public class SiteListAdapter extends ArrayAdapter<PdoListItem> {
	private final int layoutRes;
	
	public SiteListAdapter(Context context, int layoutResource) {
		// Resource 0 is passed because getView inflates layoutRes itself.
		super(context, 0);
		this.layoutRes = layoutResource;
	}
	
	/**
	 * A recycled convertView is returned unchanged; only a null one is inflated, with no parent
	 * attached.
	 */
	private View inflateView(View v) {
		if (v==null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutRes, null);
		}
		return v;
	}	
	
	/**
	 * The nine findViewById lookups run once per inflated view; later calls read the holder back
	 * from the tag.
	 */
	private SiteViewHolder getOrCreateHolder(View v) {
		SiteViewHolder holder;
		Object tag = v.getTag();
		// Checking the tag's type stops a view tagged with some other object from being cast
		// wrongly.
		if (tag!=null && tag instanceof SiteViewHolder) {
			holder = (SiteViewHolder) tag;
		}
		else {
			holder = new SiteViewHolder();
			holder.pidView = (TextView) v.findViewById(R.id.pid);
			holder.indexNumView = (TextView) v.findViewById(R.id.txtIndexNum);
			holder.companyView = (TextView) v.findViewById(R.id.txtCompany);
			holder.streetView = (TextView) v.findViewById(R.id.txtStreet);
			holder.cityStateZipView = (TextView) v.findViewById(R.id.txtCityStateZip);
			holder.parkingView = (ImageView) v.findViewById(R.id.imgParking);
			holder.completedView = (ImageView) v.findViewById(R.id.imgCompleted);
			holder.arrivalView = (TextView) v.findViewById(R.id.txtArrival);
			holder.departureView = (TextView) v.findViewById(R.id.txtDeparture);
			
			v.setTag(holder);
		}
		return holder;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every field is set on every call, so a reused row shows none of its previous item's
		// data.
		View v = inflateView(convertView);
		SiteViewHolder holder = getOrCreateHolder(v);
		 
		//getItem(position) returns a PdoListItem object with data
		//for that position.
		PdoListItem item = getItem(position);
		
		//Using the holder
		holder.pidView.setText(item.getPid());
		holder.indexNumView.setText(item.getIndexNum());
		holder.companyView.setText(item.getCompany());
		holder.streetView.setText(item.getStreet());
		holder.cityStateZipView.setText(item.getCityStateZip());
		// The item supplies drawable resource ids for both images, not the images themselves.
		holder.parkingView.setImageResource(item.getParkingImage());
		holder.completedView.setImageResource(item.getCompletedImage());
		holder.arrivalView.setText(item.getArrival());
		holder.departureView.setText(item.getDeparture());
 
		return v;
	}
}
