package com.garletra.tlm.handler;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.garletra.tlm.edit.EditPDO;

/**
 * Rebuilds the company suggestions on every keystroke.
 */
public class AutoCompleteTextWatcher implements TextWatcher {
	public AutoCompleteTextWatcher(Context context)
	{
		this.context = context;
	}
	
	Context context;
	
	@Override
	public void afterTextChanged(Editable text) {
		// NOP
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// NOP
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Receive notification as the user is typing - Update adapter
		EditPDO contact = (EditPDO)context;
		// The list is rebuilt from the current text, because CustomAutoCompleteView does no
		// filtering of its own.
		contact.companyNames = contact.findCompanyNames(s.toString());
		
		// Refresh each time the text changes
		// Keep adapter in sync
		contact.companyAdapter.notifyDataSetChanged();		
		
		// Repopulate adapter
		contact.companyAdapter = new ArrayAdapter<String>(contact,
				android.R.layout.simple_dropdown_item_1line, contact.companyNames);	
		
		// Attach up to completion view
		contact.companyView.setAdapter(contact.companyAdapter);
		
		// Let the focus listener copy the matching company's data
		EditPDO.skipConfirm = true;
	}
}
