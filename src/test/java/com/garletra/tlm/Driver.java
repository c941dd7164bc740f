package com.garletra.tlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garletra.tlm.edit.EditLoad;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: menus, long presses, dialogs and the screens they start. */
final class Driver {
    private Driver() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that 'from' started last, created and resumed from the intent it sent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    static AlertDialog dialog() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void button(int which) {
        AlertDialog dialog = dialog();
        dialog.getButton(which).performClick();
        idle();
    }

    static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** The rows the list shows, the header left out. */
    static List<View> rows(ListView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<View>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            rows.add(list.getChildAt(i - list.getFirstVisiblePosition()));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Long-presses a row, as the user does, and returns the context menu it opens. */
    static Dialog longPress(ListView list, int row) {
        View child = rows(list).get(row);
        ShadowDialog.reset();
        list.showContextMenuForChild(child);
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("no context menu", menu);
        return menu;
    }

    /** Titles of the visible items of an open context menu. */
    static List<String> items(Dialog menu) {
        ListView list = ((AlertDialog) menu).getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return titles;
    }

    static void choose(Dialog menu, String title) {
        ListView list = ((AlertDialog) menu).getListView();
        int index = items(menu).indexOf(title);
        if (index < 0) {
            throw new AssertionError(title + " not in " + items(menu));
        }
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        idle();
    }

    /** Picks a date (month 0-based) and, where the picker shows a time, an hour and minute. */
    static void pick(int year, int month, int day, int hour, int minute) {
        AlertDialog dialog = dialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(year, month, day);
        TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker);
        if (time.getVisibility() == View.VISIBLE) {
            time.setCurrentHour(hour);
            time.setCurrentMinute(minute);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Menu Add on the main screen, the fields typed in, Set Date when a date is given, Save. */
    static void addLoad(ViewMain main, String number, int empty, int loaded, boolean completed, int[] date) {
        menu(main, R.id.action_add);
        EditLoad edit = next(main, EditLoad.class).get();
        type(edit, R.id.edtLoadNum, number);
        type(edit, R.id.edtEmptyMiles, String.valueOf(empty));
        type(edit, R.id.edtPaidMiles, String.valueOf(loaded));
        ((CheckBox) edit.findViewById(R.id.chkCompleted)).setChecked(completed);
        if (date != null) {
            edit.findViewById(R.id.btnSetDate).performClick();
            pick(date[0], date[1], date[2], 0, 0);
        }
        edit.findViewById(R.id.btnSave).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** First start: No on the first-run question, OK on the note. */
    static ActivityController<ViewMain> start() {
        ActivityController<ViewMain> main = Robolectric.buildActivity(ViewMain.class).setup();
        button(DialogInterface.BUTTON_NEGATIVE);
        button(DialogInterface.BUTTON_POSITIVE);
        return main;
    }

    /** Load L1 of the given date (null: today) added from ViewMain and its row tapped. */
    static ActivityController<ViewPDO> openLoad(int[] date) {
        ActivityController<ViewMain> main = start();
        addLoad(main.get(), "L1", 100, 400, false, date);
        main.pause().resume();
        ListView loads = (ListView) main.get().findViewById(R.id.list);
        loads.performItemClick(rows(loads).get(0), 1, 0);
        return next(main.get(), ViewPDO.class);
    }

    /** The texts of the views, joined with "|". */
    static String texts(View root, int... ids) {
        String text = "";
        for (int id : ids) {
            text += (id == ids[0] ? "" : "|") + text(root, id);
        }
        return text;
    }
}
