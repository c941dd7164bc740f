/*
 * Lists every file ending in ".db" found by a recursive search under the backup folder on external
 * storage. loadFileList runs on every onResume and builds a new adapter each time, so the list
 * reflects files added or removed since the last visit. Each file becomes an Address row with a
 * 1-based id, its name, a formatted modification time and a formatted size. Item clicks and long
 * clicks go to FileClickListener and FileLongClickListener, both given this activity. The
 * context-menu delete item opens a confirmation dialog, while showRestoreConfirmDialog is
 * package-visible and uses RestoreFileClickListener and RestoreFilesDismissListener.
 */
package com.garletra.tlm;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletra.tlm.adapter.FileListAdapter;
import com.garletra.tlm.model.Address;
import com.garletra.tlm.settings.AppUtils;
import com.garletra.tlm.settings.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewRestoreFiles extends ActionBarActivity {
	/**
	 * Package-visible and not assigned in this class, so the listeners given this activity can
	 * read and write it.
	 */
	String selectedFileName;

	/**
	 * Searches depth first, and each subdirectory's matches are inserted where that directory
	 * appears in listFiles order, which is not sorted. For a missing or unreadable folder,
	 * listFiles returns null and the loop throws; loadFileList catches this, and the list stays
	 * empty.
	 */
	private List findDatabaseFiles(File f) {
		ArrayList found = new ArrayList();

		for (File file : f.listFiles()) {
			if (file.isDirectory()) {
				found.addAll(findDatabaseFiles(file));
			} else {
				if (file.getName().endsWith(".db")) {
					found.add(file);
				}
			}
		}
		return found;
	}

	// Confirm Delete
	private void showDeleteConfirmDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new DeleteFileClickListener(this, context)).setNegativeButton(R.string.alert_no, new RestoreFilesCancelListener(this))
				.setIcon(R.drawable.ic_diag_alert).show();
	}

	final void showRestoreConfirmDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.alert_yes, new RestoreFileClickListener(this))
				.setNegativeButton(R.string.alert_no, new RestoreFilesDismissListener(this)).setIcon(R.drawable.ic_diag_alert).show();
	}

	// Populate File List
	final void loadFileList() {
		try {
			folder = Preferences.getBackupLocation(this);
			// A new adapter is attached before scanning, so if the scan fails the list shows its
			// empty view rather than the previous rows.
			adapter = new FileListAdapter(this, R.layout.item_files);

			listView.setAdapter(adapter);

			List entries = new ArrayList();
			// The backup location is appended to the storage root as plain text, so it needs a
			// leading separator; for example, "/backups" gives the backups folder under the root.
			File f = new File(Environment.getExternalStorageDirectory() + folder);
			List dbFiles = findDatabaseFiles(f);
			// Ids follow the scan order, so the second file found gets "2"; they are positions
			// within this scan and can change between reloads.
			int id = 1;
			for (Iterator iterator = dbFiles.iterator(); iterator.hasNext();) {
				File file = (File) iterator.next();
				long size = file.length();
				String title = file.getName();
				long date = file.lastModified();
				// The pattern gives month/day/year followed by a 12-hour time with an AM/PM
				// marker.
				entries.add(new Address(String.valueOf(id), title, AppUtils.formatDate(date, "MM/dd/yyyy - hh:mm a"), AppUtils.formatFileSize(size, true)));
				id++;
			}

			for (Object entry : entries) {
				adapter.add((Address) entry);
			}
			// Notifies the adapter once, after all the rows have been added.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.context_delete:
			showDeleteConfirmDialog(this, "Confirm Delete!", "Are you sure you want to delete this file?");
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
		setContentView(R.layout.frag_main);
		final ActionBar actionBar = getSupportActionBar();

		// Show the backup location as the title.
		actionBar.setTitle("sdcard:" + Preferences.getBackupLocation(this));

		// Set Empty Text
		TextView textView = (TextView) findViewById(R.id.noitems);
		textView.setText(R.string.empty_files);

		// Set ListView
		listView = (ListView) findViewById(R.id.list);
		// The empty view appears whenever the adapter has no rows, which includes after a failed
		// scan.
		listView.setEmptyView(textView);
		listView.setClickable(true);
		listView.setLongClickable(true);
		// The long-click listener runs first, and the context menu opens only if that listener
		// does not report the event as handled.
		registerForContextMenu(listView);
		listView.setOnItemLongClickListener(new FileLongClickListener(this));
		listView.setOnItemClickListener(new FileClickListener(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Option Menu");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.context_files, menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Plays the reverse of the slide used in onCreate when the screen is left.
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFileList();
	}

	private ListView listView;
	private String folder;
	private FileListAdapter adapter;
}
