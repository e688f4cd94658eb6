/*
 * Tests for the main screen's console tab, run under Robolectric. startAs resets the process and
 * drops any saved token before logging in and launching the app, then waits until both a user and
 * a role state are present. tab taps a bottom-bar control and returns the view of the fragment
 * registered under the given tag. settle waits until OkGo's OkHttp dispatcher has no running or
 * queued calls, then idles the main looper so their callbacks land. The tests check which console
 * block each role sees, and @After resets the process again so no state carries into the next
 * test.
 */
package com.nordaro.wpad.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.lzy.okgo.OkGo;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.StartApp;
import com.nordaro.wpad.main.console.eventrecorder.EventRecorderActivity;
import com.nordaro.wpad.utils.manager.PreferenceUtils;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Dispatcher;

/** J59: the console tab of the main screen. Also the helpers the other console job tests share. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleJobsTest {

    /** Starts the app as the seed account with this phone and waits for its user and role. */
    public static MainActivity startAs(String phone) throws Exception {
        // Resetting first keeps singletons from an earlier test out of this session.
        Host.freshProcess();
        SSPMgr.getInstance().cleanUserToken();
        Host.loginAs(phone);
        // Written before launchApp so the start sees the flag already set.
        PreferenceUtils.getInstance().setBooleanValue("KEY_FIRST_LAUNCHAPP", true);
        // The cast assumes the launch lands on MainActivity; any other first screen fails here
        // with a ClassCastException.
        MainActivity main = (MainActivity) StartApp.launchApp();
        // Both values are required: the console blocks stay hidden while the role state is null,
        // as the resident test below shows.
        Host.waitFor(() -> SSPMgr.getInstance().getCurrentUser() != null && SSPMgr.getInstance().getmCurrentUserState() != null);
        return main;
    }

    /** Opens a bottom-bar tab and returns its fragment's view. */
    public static View tab(MainActivity main, int id, String tag) {
        main.findViewById(id).performClick();
        // Idling lets the tab switch's fragment transaction run before the lookup; a wrong tag
        // would leave findFragmentByTag returning null and end in a NullPointerException.
        Host.idle(10);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Waits until every request sent so far is answered and its answer delivered. */
    public static void settle() {
        // Only calls made through OkGo's shared client are counted; requests sent by any other
        // client are not waited on.
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        Host.waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        // A zero count only means the responses arrived; the idle delivers the callbacks they
        // posted to the main looper.
        Host.idle(20);
    }

    @After
    public void after() {
        Host.freshProcess();
    }

    @Test
    public void consoleDashboardOfAManager() throws Exception {
        MainActivity main = startAs("13800000001");
        View console = tab(main, R.id.ll_main_console, "user");
        settle();
        // The manager account sees the manager block and not the security block.
        assertEquals(View.VISIBLE, console.findViewById(R.id.container_manager).getVisibility());
        assertEquals(View.GONE, console.findViewById(R.id.container_security).getVisibility());
        String count = ((TextView) console.findViewById(R.id.tv_security_loop_num)).getText().toString();
        // The label must match the pattern, and its digits must reach 12: a label whose digits
        // read 15 passes, one reading 9 fails.
        assertTrue(count, count.matches("当前\\d+条资讯") && Integer.parseInt(count.replaceAll("\\D", "")) >= 12);
        ImageView icon = main.findViewById(R.id.iv_main_console);
        // The selected console tab shows the _s drawable while the unselected home tab keeps its
        // _d one.
        assertEquals(R.drawable.common_tab_console_s, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.common_tab_home_d, shadowOf(((ImageView) main.findViewById(R.id.iv_main_home)).getDrawable()).getCreatedFromResId());

        console.findViewById(R.id.rl_event).performClick();
        // Host.follow returns the activity the click started.
        assertTrue(Host.follow() instanceof EventRecorderActivity);
        // back to the first tab: the console is hidden, not gone
        tab(main, R.id.ll_main_home, "home");
        // The fragment can still be found by its tag, so it was hidden rather than removed.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("user").isVisible());
    }

    @Test
    public void aResidentWhoOpensTheConsoleBeforeTheRolesArriveSeesNeitherBlock() {
        // No startAs here, so nothing waits for the role state to arrive.
        Host.loginAs("13800000003");
        Bundle onConsole = new Bundle();
        // Restoring with position 4 puts the activity straight onto the console tab, so the
        // console fragment exists as soon as setup returns.
        onConsole.putInt("lastSelectPos", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(onConsole).get();
        View console = main.getSupportFragmentManager().findFragmentByTag("user").getView();
        // One assertion, so the missing role and both hidden blocks are checked at the same
        // moment.
        assertTrue(SSPMgr.getInstance().getmCurrentUserState() == null
                && console.findViewById(R.id.container_manager).getVisibility() == View.GONE
                && console.findViewById(R.id.container_security).getVisibility() == View.GONE);
    }

    @Test
    public void consoleBlocksFollowTheRole() throws Exception {
        // The guard account sees only the security block, the reverse of the manager's.
        View guard = tab(startAs("13800000002"), R.id.ll_main_console, "user");
        assertEquals(View.GONE, guard.findViewById(R.id.container_manager).getVisibility());
        assertEquals(View.VISIBLE, guard.findViewById(R.id.container_security).getVisibility());
    }
}
