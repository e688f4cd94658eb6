/*
 * Tests for the pages the console opens: devices online, the video monitor, the chart and
 * knowledge web pages, and the WeChat mini-program launch. show hosts a fragment inside a bare
 * FragmentActivity, and askParams plays the web page's side of the JS bridge, returning the script
 * the app evaluated in answer. Most tests sign in through ReportJobsTest.signIn, tap a control,
 * follow the started activity and check the route it loaded and the parameters it hands to the
 * page. WeChatProvider is registered under the authority WeChat's SDK queries and records each
 * query, so the last test can compare what the app asked for.
 */
package com.nordaro.wpad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.VideoFragment.VideoActivity;
import com.nordaro.wpad.main.console.deviceonline.DeviceOnLineActivity;
import com.nordaro.wpad.main.console.securityreport.ReportJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J78–J81: devices online, the video monitor, the chart and knowledge pages and the WeChat mini-program. */
@RunWith(RobolectricTestRunner.class)
public class ConsolePagesJobsTest {

    /** The dashboard fragment in an activity of its own, as a bottom-bar entry shows it. */
    static Fragment show(Fragment fragment) {
        // setup drives the activity through to resumed, so the fragment attaches to a live
        // activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow applies the add synchronously into the window's content root, so the
        // fragment's view exists once this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.idle(10);
        return fragment;
    }

    /** The page has loaded and asks the app for its parameters, as the pages' bridge script does. */
    static String askParams(Activity web) {
        BridgeWebView view = web.findViewById(R.id.bridge_web_view);
        // Robolectric's WebView loads nothing, so the client's page-finished callback is driven by
        // hand with the last loaded URL before the page sends its message.
        shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        // The message follows the bridge's JSON shape: handler getParams, empty data and callback
        // id p1, which the app's answer refers back to.
        view.dispatchFromPage("{\"handlerName\":\"getParams\",\"data\":\"\",\"callbackId\":\"p1\"}");
        // The app answers by evaluating JavaScript, so the last evaluated script holds the
        // parameters.
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void j80_chartAndKnowledgePagesOpenWithTheUsersToken() {
        ReportJobsTest.signIn("13800000003");
        String token = com.nordaro.wpad.utils.manager.SSPMgr.getInstance().getUserToken();
        Fragment console = show(new ConsoleFragment());
        console.getView().findViewById(R.id.tv_security_account).performClick();
        Activity chart = Host.follow();
        // Only the end of the URL is checked, so the test holds whatever base URL the app is built
        // with.
        assertTrue(shadowOf((WebView) chart.findViewById(R.id.bridge_web_view)).getLastLoadedUrl().endsWith("/#/console/securitychart"));
        // The answer is JSON embedded in a script, so its quotes arrive escaped; stripping the
        // backslashes lets the plain "TwiAuth":"<token>" pair be searched for.
        assertTrue(askParams(chart).replace("\\", "").contains("\"TwiAuth\":\"" + token + "\""));
        // Lets the chart page's pending work run before the console is tapped again.
        Host.idle(10);
        console.getView().findViewById(R.id.tv_security_knowledge).performClick();
        Activity knowledge = Host.follow();
        assertTrue(shadowOf((WebView) knowledge.findViewById(R.id.bridge_web_view)).getLastLoadedUrl().endsWith("/#/console/securityknowledgelist"));
        Host.idle(10);
    }

    @Test
    public void j78_devicesShowByGroupWithTheirStateAndOpenTheirDetailPage() {
        ReportJobsTest.signIn("13800000001");
        Activity screen = Host.launch(DeviceOnLineActivity.class).get();
        SlidingTabLayout tabs = screen.findViewById(R.id.tab);
        // The group tabs are filled from the server's answer, so the test waits for all three.
        Host.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("门禁", tabs.getTitleView(0).getText().toString());
        assertEquals("烟感", tabs.getTitleView(2).getText().toString());
        // Gives the first group's list fragment time to load and lay out its rows.
        Host.idle(100);
        // The first fragment belongs to the first tab, the gate group.
        RecyclerView gates = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_feedback_history);
        // Each row reads name, place and state, in that order; the second row checks that a fault
        // state is shown as well.
        assertEquals(Arrays.asList("东门门禁", "东门", "在线"), Host.texts(ReportJobsTest.row(gates, 0)));
        assertEquals(Arrays.asList("西门门禁", "西门", "故障"), Host.texts(ReportJobsTest.row(gates, 1)));
        ReportJobsTest.row(gates, 0).performClick();
        Activity detail = Host.follow();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.bridge_web_view)).getLastLoadedUrl().endsWith("/#/console/equipmentDetail"));
        // The detail page receives the tapped row's fid, d1 for the first gate.
        assertTrue(askParams(detail).replace("\\", "").contains("\"fid\":\"d1\""));
        Host.idle(10);
    }

    @Test
    public void j79_videoMonitorShowsTheListAndSwitchesToTheDiagram() {
        ReportJobsTest.signIn("13800000001");
        Activity screen = Host.launch(VideoActivity.class).get();
        Host.idle(100);
        // The list page comes first and the diagram page second in the fragment manager's order.
        List<Fragment> pages = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        Fragment list = pages.get(0);
        SlidingTabLayout places = list.getView().findViewById(R.id.tab);
        // Seven place tabs are expected; the third one is checked by its title.
        assertEquals(7, places.getTabCount());
        assertEquals("-1F", places.getTitleView(2).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tab);
        assertEquals("示意图", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Host.idle(10);
        // Switching tabs hides and shows the two existing fragments instead of replacing them,
        // which is why the same objects are checked both times.
        assertTrue(list.isHidden() && !pages.get(1).isHidden());
        tabs.getTabAt(0).select();
        Host.idle(10);
        assertTrue(!list.isHidden() && pages.get(1).isHidden());
    }

    /** What WeChat answers the SDK with when asked to launch a mini-program; it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test in the JVM; the
         * mini-program test clears it before use.
         */
        static final List<String> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Records the path and the selection arguments, e.g. "/launchWXMiniprogram [a, b, , 0,
            // ]" for the arguments a, b, "", 0, "".
            asked.add(uri.getPath() + " " + Arrays.toString(args));
            // An empty cursor with a single _id column: the query is answered, but with no rows.
            return new MatrixCursor(new String[]{"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void j81_policeHereAndDeviceMaintainAskWeChatForTheReleaseMiniProgram() {
        ReportJobsTest.signIn("13800000003");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name makes the app find WeChat on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Cleared first because the list is static and would otherwise keep entries from an
        // earlier run.
        WeChatProvider.asked.clear();
        // Registered under the authority WeChat's SDK queries, so the launch request reaches this
        // class.
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        show(new ConsoleFragment()).getView().findViewById(R.id.tv_police_here).performClick();
        // The same mini-program is also launched from the home tab's maintenance entry.
        show(new com.nordaro.wpad.main.home.HomeFragment()).getView().findViewById(R.id.tv_device_maintain).performClick();
        String ask = "/launchWXMiniprogram [YOUR_WX_APP_ID, YOUR_MINI_PROGRAM_ID, , 0, ]";
        // Exactly two equal entries in click order: one from the console and one from the home
        // tab.
        assertEquals(Arrays.asList(ask, ask), WeChatProvider.asked);
        Host.idle(10);
    }
}
