package com.nordaro.wpad.main.console.securityinspection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** J71: the inspection log, its day detail and a point of that day. */
@RunWith(RobolectricTestRunner.class)
public class InspectionLogJobsTest {

    @Test
    public void j71_logOfYesterdayShowsItsPointsAndAPointWithoutResultShowsNoData() {
        ReportJobsTest.signIn("13800000002");
        Activity screen = Host.launch(SecurityInspectionActivity.class).get();
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(1);
        Host.idle(100);
        InspectionLogFragment fragment = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof InspectionLogFragment) fragment = (InspectionLogFragment) f;
        }
        RecyclerView log = fragment.lv;
        Host.waitFor(() -> log.getAdapter().getItemCount() >= 2);
        View yesterday = ReportJobsTest.row(log, 1);
        assertTrue(Host.texts(yesterday).toString(), Host.texts(yesterday).contains("0"));
        yesterday.performClick();
        Activity day = Host.follow();
        ListView points = day.findViewById(R.id.lv);
        Host.waitFor(() -> points.getAdapter().getCount() == 3);
        assertTrue(Host.texts(points.getAdapter().getView(1, null, points)).contains("东门岗亭"));
        points.performItemClick(null, 1, 1);
        Activity point = Host.follow();
        assertEquals(View.VISIBLE, point.findViewById(R.id.no_data_pic).getVisibility());
        assertEquals(View.GONE, point.findViewById(R.id.rv).getVisibility());
    }
}
