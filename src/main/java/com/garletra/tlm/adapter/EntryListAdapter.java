/*
 * Builds one list row per EntryItem, reusing recycled row views and caching their child views in
 * an EntryViewHolder stored as the view tag. Each row shows the item's fields, colours the money
 * text by status and marks unfinished entries older than the period chosen in LoadListFragment
 * with a different background.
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
import com.garletra.tlm.loads.LoadListFragment;
import com.garletra.tlm.model.EntryItem;
import com.garletra.tlm.settings.AppUtils;

public class EntryListAdapter extends ArrayAdapter<EntryItem> {
	private final int layoutRes;
	private Context context;
	
	public EntryListAdapter(Context context, int layoutResource) {
		// Resource 0 is passed because getView inflates layoutRes itself and never uses the
		// superclass's default row.
		super(context, 0);
		this.context = context;
		this.layoutRes = layoutResource;
	}
	
	/**
	 * A recycled convertView is returned unchanged; only a null one causes a new inflation, with
	 * no parent attached.
	 */
	private View inflateView(View v) {
		if (v==null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutRes, null);
		}
		return v;
	}
	
	/**
	 * The findViewById lookups run once per inflated view; later calls read the holder back from
	 * the tag.
	 */
	private EntryViewHolder getOrCreateHolder(View v) {
		EntryViewHolder holder;
		Object tag = v.getTag();
		if (tag!=null && tag instanceof EntryViewHolder) {
			holder = (EntryViewHolder) tag;
		}
		else {
			holder = new EntryViewHolder();
			holder.pidView = (TextView) v.findViewById(R.id.pid);
			holder.statusView = (TextView) v.findViewById(R.id.status);
			holder.entryDateView = (TextView) v.findViewById(R.id.txtEntryDate);
			holder.loadNumView = (TextView) v.findViewById(R.id.txtLoadNum);
			holder.moneyView = (TextView) v.findViewById(R.id.txtMoney);
			holder.milesView = (TextView) v.findViewById(R.id.txtMiles);
			holder.completedView = (ImageView) v.findViewById(R.id.imgCompleted);
			
			v.setTag(holder);
		}
		return holder;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = inflateView(convertView);
		EntryViewHolder holder = getOrCreateHolder(v);
		 
		//getItem(position) returns an EntryItem object with data
		//for that position.
		EntryItem item = getItem(position);
		
		//Using the holder
		holder.pidView.setText(item.getPid());
		// String.valueOf is needed because setText(int) would treat the status number as a string
		// resource id.
		holder.statusView.setText(String.valueOf(item.getStatus()));
		holder.entryDateView.setText(item.getEntryDate());
		holder.loadNumView.setText(item.getLoadNum());
		holder.moneyView.setText(item.getMoney());
		holder.milesView.setText(item.getMiles());
		holder.completedView.setImageResource(item.getCompletedImage());
		
		// A status of 1 gets the money_light colour and any other status gets money_light3; both
		// branches set it, so a recycled row never keeps an old colour.
		if(item.getStatus() == 1){
			holder.moneyView.setTextColor(v.getResources().getColor(R.color.money_light));
		}
		else{holder.moneyView.setTextColor(v.getResources().getColor(R.color.money_light3));}

		// The entry date string must match the pattern "EEE MMM dd, yyyy" to be parsed into
		// milliseconds.
		long entryDate = AppUtils.parseDate(item.getEntryDate(), "EEE MMM dd, yyyy");
		// The cutoff comes from the static LoadListFragment.loadSpinnerIndex and is recomputed for
		// every row.
		long dateLimit = AppUtils.getPeriodMillis( this.context,LoadListFragment.loadSpinnerIndex);
		
		// Unfinished entries older than the selected period are marked out of date.
		if(entryDate < dateLimit && item.getStatus() ==0){
			// For example, an entry with status 0 dated before the cutoff gets the out-of-date
			// selector, while the same entry with status 1 keeps the normal one.
			v.setBackgroundResource(R.drawable.listview_selector_light_ood);
		}
		else{v.setBackgroundResource(R.drawable.listview_selector_light);}
		
		return v;
	}
}
