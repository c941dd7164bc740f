/*
 * Fills file-list rows from Address objects, reusing recycled views and caching their three text
 * views in a FileViewHolder stored as the view tag.
 */
package com.garletra.tlm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garletra.tlm.R;
import com.garletra.tlm.model.Address;

public class FileListAdapter extends ArrayAdapter<Address> {
	private final int layoutRes;
	
	/**
	 * Resource 0 is passed because getView inflates layoutRes itself.
	 */
	public FileListAdapter(Context context, int layoutResource) {
		super(context, 0);
		this.layoutRes = layoutResource;
	}
	
	/**
	 * A recycled view is returned unchanged; only a null one is inflated.
	 */
	private View inflateView(View v) {
		if (v==null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(layoutRes, null);
		}
		return v;
	}
	
	/**
	 * The tag check stops a view tagged with some other object from being cast wrongly; a new
	 * holder replaces that tag.
	 */
	private FileViewHolder getOrCreateHolder(View v) {
		FileViewHolder holder;
		Object tag = v.getTag();
		if (tag!=null && tag instanceof FileViewHolder) {
			holder = (FileViewHolder) tag;
		}
		else {
			holder = new FileViewHolder();
			holder.nameView = (TextView) v.findViewById(R.id.txtFileName);
			holder.modifiedView = (TextView) v.findViewById(R.id.txtModified);
			holder.sizeView = (TextView) v.findViewById(R.id.txtSize);
 
			
			v.setTag(holder);
		}
		return holder;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = inflateView(convertView);
		FileViewHolder holder = getOrCreateHolder(v);
		 
		//getItem(position) returns the item with data
		//for that position.
		Address item = getItem(position);
		
		//Using the holder
		holder.nameView.setText(item.getStreet());
		// The Address fields carry file data here: street fills the name, city the modified text
		// and zip the size.
		holder.modifiedView.setText(item.getCity());
		holder.sizeView.setText(item.getZip());
 
		return v;
	}
}
