/*
 * Robolectric test of the inspection log screen, followed from one day of the log down to one
 * point. It signs in, moves the pager to the log page, finds InspectionLogFragment among the
 * attached fragments, and waits for its rows. Yesterday's row opens a list of that day's points,
 * and a point opens a detail screen. The second half grants location and Bluetooth permissions,
 * opens a point that has a beacon, idles past the detail screen's DURATION, and checks that no
 * dialog appears and the screen stays open.
 */
package com.nordaro.wpad.main.console.securityinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.securityreport.ReportJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** J71: the inspection log, a day of it and a point of that day. */
@RunWith(RobolectricTestRunner.class)
public class InspectionLogJobsTest {

    @Test
    public void j71_yesterdaysLogListsItsPointsAndShowsThemWithoutABeaconCheck() {
        ReportJobsTest.signIn("13800000002");
        Activity screen = Host.launch(SecurityInspectionActivity.class).get();
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(1);
        Host.idle(100);
        InspectionLogFragment fragment = null;
        // If several InspectionLogFragment instances are attached, the last one wins. If there is
        // none, fragment stays null and reading lv throws.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectionLogFragment) fragment = (InspectionLogFragment) f;
        }
        RecyclerView log = fragment.lv;
        Host.waitFor(() -> log.getAdapter().getItemCount() >= 2);
        View yesterday = ReportJobsTest.row(log, 1);
        // Yesterday is now minus 24 hours, formatted as yyyy-MM-dd in the default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // The row's texts are the date, the label 异常： and a count of 0.
        assertEquals("[" + date + ", 异常：, 0]", Host.texts(yesterday).toString());
        yesterday.performClick();
        Activity day = Host.follow();
        ListView points = day.findViewById(R.id.lv);
        // The day lists three points: row 1 is 东门岗亭 and row 2 is 地下车库.
        Host.waitFor(() -> points.getAdapter().getCount() == 3);
        assertTrue(Host.texts(points.getAdapter().getView(1, null, points)).contains("东门岗亭"));
        points.performItemClick(null, 1, 1);
        Activity point = Host.follow();
        // A point with no record shows the no-data image and hides its list.
        assertEquals(View.VISIBLE, point.findViewById(R.id.no_data_pic).getVisibility());
        assertEquals(View.GONE, point.findViewById(R.id.rv).getVisibility());

        // The log of a point with a beacon (地下车库) is read where the reader is: no scan, no "not found" dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
        assertTrue(Host.texts(points.getAdapter().getView(2, null, points)).contains("地下车库"));
        points.performItemClick(null, 2, 2);
        Activity beaconPoint = Host.follow();
        // Idles one second past DURATION, so any timed window the detail screen sets has run out
        // before the checks.
        Host.idle(InspectionPlanDetailActivity.DURATION + 1000);
        assertEquals(View.VISIBLE, beaconPoint.findViewById(R.id.no_data_pic).getVisibility());
        // Passes when no dialog was ever shown, or when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(beaconPoint.isFinishing());
    }
}
