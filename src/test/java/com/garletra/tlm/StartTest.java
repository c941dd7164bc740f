/*
 * Resolves the launcher intent for the app's package, checks that only ViewMain answers it and
 * builds that activity from it. The screen is checked for list navigation with seven periods and
 * the empty-list message. The first-run dialog is expected because no first-run setting is saved,
 * and the results are printed to standard output.
 */
package com.garletra.tlm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the launcher does and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensViewMainWithSevenPeriods() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(ViewMain.class.getName(), found.get(0).activityInfo.name);

        ViewMain main = Robolectric.buildActivity(ViewMain.class, launch).setup().get();
        // Runs queued main-looper tasks so the list and dialog are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar bar = main.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
        TextView empty = (TextView) main.findViewById(R.id.noitems);
        System.out.println("ViewMain: " + bar.getNavigationItemCount() + " periods, picked "
                + bar.getSelectedNavigationIndex() + "; list: " + empty.getText());
        // Seven periods, and an empty database reads "No loads in this period".
        assertEquals(7, bar.getNavigationItemCount());
        assertEquals("No loads in this period", empty.getText().toString());

        AlertDialog firstRun = ShadowAlertDialog.getLatestAlertDialog();
        // No defFirstRun is saved, so the first-run question is shown.
        assertNotNull(firstRun);
        System.out.println("Dialog: " + shadowOf(firstRun).getTitle());
    }
}
