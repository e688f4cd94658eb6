/*
 * Checks the home dashboard for three seed accounts signed in through ConsoleJobsTest. It covers
 * the header fields, which role-dependent entries show, and the one-key help dialog. That dialog
 * lists phone numbers fetched from the server and falls back to fixed public numbers when the
 * request fails. A fresh process after each test keeps login state from carrying over.
 */
package com.nordaro.wpad.main.home;

import static com.nordaro.wpad.main.ConsoleJobsTest.settle;
import static com.nordaro.wpad.main.ConsoleJobsTest.startAs;
import static com.nordaro.wpad.main.ConsoleJobsTest.tab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.ConsoleJobsTest;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J60 the home dashboard's header, J61 the one-key help call. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @After
    public void after() {
        Host.freshProcess();
    }

    /** Waits for the one-key help dialog and returns its view. */
    private static View helpDialog() {
        // A dialog counts only once it is showing and contains the help layout's first title, so
        // an earlier or unrelated dialog is not mistaken for it.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_1) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeHeaderOfAManager() throws Exception {
        View home = tab(startAs("13800000001"), R.id.ll_main_dashboard, "visitor");
        settle();
        assertEquals("物业管理员", text(home, R.id.tv_username));
        // The phone is shown with its middle four digits masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(home, R.id.tv_user_phone));
        assertEquals("滨江花园", text(home, R.id.tv_community_name));
        assertEquals("1幢101", text(home, R.id.tv_unit_name));
        // The expected time text comes from a new HomeFragment's own getTime, so the check follows
        // the fragment's format instead of restating it.
        assertEquals(new HomeFragment().getTime(), text(home, R.id.tv_home_time));
        // This account gets the manager entry and not the security-knowledge one, and the next
        // test checks the reverse case.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_manager).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_security_knowledge).getVisibility());
    }

    @Test
    public void homeHeaderWithoutNicknameAndAdmin() throws Exception {
        View home = tab(startAs("13800000004"), R.id.ll_main_dashboard, "visitor");
        settle();
        assertEquals("李四", text(home, R.id.tv_username));
        assertEquals("瓯江小区", text(home, R.id.tv_community_name));
        assertEquals(View.GONE, home.findViewById(R.id.tv_manager).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_security_knowledge).getVisibility());
    }

    @Test
    public void oneKeyHelpCallsTheServersNumbers() throws Exception {
        View home = tab(startAs("13800000003"), R.id.ll_main_dashboard, "visitor");
        home.findViewById(R.id.tv_one_key_help).performClick();
        View dialog = helpDialog();
        // The security entry's number comes from the server and is listed next to the public
        // emergency numbers.
        assertTrue(Host.texts(dialog).containsAll(java.util.Arrays.asList("报警", "110", "急救", "120", "物业保安", "13800000002")));
        dialog.findViewById(R.id.tv_community_police_phone_num).performClick();
        // Tapping a number opens the dialer prefilled with a tel URI; it does not place the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    @Test
    public void oneKeyHelpFallsBackToPublicNumbersOnAnError() throws Exception {
        View home = tab(startAs("13800000003"), R.id.ll_main_dashboard, "visitor");
        settle();
        // Once settle has loaded the header, the token is replaced with one the server rejects, so
        // only the help request fails.
        SSPMgr.getInstance().setUserToken("expired");
        home.findViewById(R.id.tv_one_key_help).performClick();
        View dialog = helpDialog();
        assertEquals("保安值班电话", ((TextView) dialog.findViewById(R.id.tv_title_1)).getText().toString());
        // The fallback layout titles its first row as the guard duty line and shows a third row,
        // and the duty number it dials is 110.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_container_3).getVisibility());
        dialog.findViewById(R.id.tv_Security_guard_on_duty_phone_num).performClick();
        assertEquals("tel:110", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
