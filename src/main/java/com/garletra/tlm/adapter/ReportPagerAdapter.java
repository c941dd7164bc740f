/*
 * Supplies the three fragments of a load report pager, all bound to the same load id: the load
 * detail first, then two PdoListFragments built with arguments 0 and 1.
 */
package com.garletra.tlm.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garletra.tlm.loads.LoadDetailFragment;
import com.garletra.tlm.loads.PdoListFragment;

public class ReportPagerAdapter extends FragmentPagerAdapter {
	private final Context context;
	private final int loadId;

	public ReportPagerAdapter(FragmentManager fm, Context context, int loadId) {
		super(fm);
		this.context = context;
		this.loadId = loadId;
		// Settle the fragment manager's pending work before paging.
		fm.executePendingTransactions();
		// An empty transaction is committed right after the pending ones are flushed.
		fm.beginTransaction().commit();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f;
		// Positions 0 to 2 map to the detail fragment and the two PDO list fragments, in that
		// order.
		switch(position){
			case 0:
				f = LoadDetailFragment.newInstance(loadId);
				break;
			case 1:
				f = PdoListFragment.newInstance(0, loadId);
				break;
			case 2:
				f = PdoListFragment.newInstance(1, loadId);
				break;
			default:
				// The pager asks only for positions below getCount, so this null branch is reached
				// only on a direct call.
				f = null;
		}
		return f;
	}
	
	@Override
	public int getCount() {
		return 3;
	}
}
