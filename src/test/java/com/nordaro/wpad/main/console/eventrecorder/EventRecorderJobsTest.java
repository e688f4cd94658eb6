/*
 * Robolectric tests for the event-recorder screen: per-period counts on four tabbed pages, and the
 * screen each event row opens. The page helper taps a tab, lets the work settle and returns that
 * fragment's view. The count helper parses a number from a TextView, and next pops the next
 * activity started on the application. The first test notes the counts, places a call from the
 * alarm dialog, then relaunches the screen and checks which periods moved by exactly one.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import static com.nordaro.wpad.main.ConsoleJobsTest.settle;
import static com.nordaro.wpad.main.ConsoleJobsTest.startAs;
import static com.nordaro.wpad.main.ConsoleJobsTest.tab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.ConsoleJobsTest;
import com.nordaro.wpad.main.console.securityinspection.SecurityInspectionActivity;
import com.nordaro.wpad.main.console.securityreport.SecurityReportActivity;
import com.nordaro.wpad.main.console.suspiciousreport.SuspiciousReportActivity;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.main.webView.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J62 event statistics by period, J63 the pages the event rows open. */
@RunWith(RobolectricTestRunner.class)
public class EventRecorderJobsTest {

    @After
    public void after() {
        Host.freshProcess();
    }

    /** The view of a period's page (0 today, 1 yesterday, 2 week, 3 month), shown as a user would tap its tab. */
    private static View page(EventRecorderActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.vp_event_recorder);
        ((SlidingTabLayout) a.findViewById(R.id.stl_event_recorder)).getTitleView(i).performClick();
        Host.idle(10);
        settle();
        // Relies on the adapter's getItem(i) returning the fragment shown for tab i, whose view
        // exists once settle has run.
        return ((EventRecorderFragment) ((android.support.v4.app.FragmentStatePagerAdapter) vp.getAdapter()).getItem(i)).getView();
    }

    private static int count(View page, int id) {
        // The text must already hold a loaded number, because an empty or non-numeric text makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(((TextView) page.findViewById(id)).getText().toString());
    }

    private static Intent next() {
        Host.idle(10);
        // Robolectric removes the intent it returns from its queue and returns null when nothing
        // was started, so each call sees only the next launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aHelpCallCountsAsTodaysAlarm() throws Exception {
        View console = tab(startAs("13800000001"), R.id.ll_main_console, "user");
        console.findViewById(R.id.rl_event).performClick();
        EventRecorderActivity events = (EventRecorderActivity) Host.follow();
        // Baselines taken before the call: if today reads 3, the relaunched page must read 4 and
        // yesterday must stay the same.
        int today = count(page(events, 0), R.id.tv_alarm_num), yesterday = count(page(events, 1), R.id.tv_alarm_num);

        page(events, 0).findViewById(R.id.rl_alarm).performClick();
        // Waits until the showing dialog is the alarm dialog, detected by its tv_title_1 view,
        // rather than any dialog opened earlier.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_Security_guard_on_duty_phone_num).performClick();
        // Tapping the duty phone number must start a dial intent, and this counts as today's
        // alarm.
        assertEquals(Intent.ACTION_DIAL, next().getAction());
        settle();

        EventRecorderActivity again = Host.launch(EventRecorderActivity.class).get();
        SlidingTabLayout tabs = again.findViewById(R.id.stl_event_recorder);
        // The three tabs are tapped quickly, before their counts arrive, so the assertions below
        // check that each page still ends up with its own period's numbers.
        for (int i = 1; i <= 3; i++) {
            tabs.getTitleView(i).performClick(); // 昨天, 本周, 本月 in a row, before their counts arrive
        }
        View month = page(again, 3);
        // The month includes today, so its alarm count is at least today + 1, and its owner count
        // is at least today's.
        assertTrue(count(month, R.id.tv_alarm_num) >= today + 1);
        assertTrue(count(month, R.id.tv_owner_num) >= count(page(again, 0), R.id.tv_owner_num));
        assertEquals(today + 1, count(page(again, 0), R.id.tv_alarm_num));
        assertEquals(yesterday, count(page(again, 1), R.id.tv_alarm_num));
    }

    @Test
    public void eventRowsOpenTheirPages() throws Exception {
        startAs("13800000001");
        EventRecorderActivity events = Host.launch(EventRecorderActivity.class).get();
        View today = page(events, 0);
        // On page 0 this row opens the foreigncar web route with typeEvent "0". On page 3 the same
        // row opens carchart with "3", so in these two cases typeEvent matches the page index.
        today.findViewById(R.id.rl_outside_car).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/#/console/foreigncar"));
        assertEquals("0", web.getStringExtra("typeEvent"));
        today.findViewById(R.id.rl_express_delivery).performClick();
        web = next();
        assertTrue(web.getStringExtra("url").endsWith("/#/console/expresstake"));
        page(events, 3).findViewById(R.id.rl_outside_car).performClick();
        web = next();
        assertTrue(web.getStringExtra("url").endsWith("/#/console/carchart"));
        assertEquals("3", web.getStringExtra("typeEvent"));

        // Parallel arrays: row i must open screens[i]. Both inspection rows lead to the same
        // activity.
        int[] rows = {R.id.rl_owner_inspection, R.id.rl_security_inspection, R.id.rl_security_report, R.id.rl_suspicious_report, R.id.rl_complaint};
        Class<?>[] screens = {SecurityInspectionActivity.class, SecurityInspectionActivity.class, SecurityReportActivity.class,
                SuspiciousReportActivity.class, FeedbackActivity.class};
        // The view is fetched again because the earlier page(events, 3) call moved the pager to
        // the month tab.
        today = page(events, 0);
        for (int i = 0; i < rows.length; i++) {
            today.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // the web page opens on its address
        today.findViewById(R.id.rl_express_delivery).performClick();
        Host.idle(10);
        // Unlike next, which only reads the intent, Host.follow yields the started screen itself,
        // so this checks that the web page really opens.
        assertTrue(Host.follow() instanceof WebActivity);
    }
}
