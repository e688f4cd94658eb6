/*
 * Checks the first-launch intro pager, where the skip link or the start button on the last page
 * leads to the login screen.
 */
package com.nordaro.wpad.main.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J88: the intro pager on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    /** First launch → guide; skip → login. */
    @Test
    public void firstLaunchShowsGuideAndSkipOpensLogin() throws Exception {
        // launchApp returns the first activity the app opens, which is the guide here because this
        // test does not set the first-launch preference.
        Activity guide = StartApp.launchApp();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_skip).performClick();
        Host.idle(10);
        assertTrue(guide.isFinishing());
        assertTrue(Host.follow() instanceof LoginActivity);
    }

    /** The start button appears on the last page only (skip goes), and opens login. */
    @Test
    public void startOnLastPageOpensLogin() throws Exception {
        Activity guide = StartApp.launchApp();
        View start = guide.findViewById(R.id.start_btn);
        // The button is INVISIBLE rather than GONE, so it keeps its place in the layout until the
        // last page.
        assertEquals(View.INVISIBLE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        Host.idle(10);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_skip).getVisibility());
        start.performClick();
        Host.idle(10);
        assertTrue(Host.follow() instanceof LoginActivity);
    }
}
