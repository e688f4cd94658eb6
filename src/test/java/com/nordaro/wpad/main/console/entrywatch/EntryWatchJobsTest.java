/*
 * Robolectric tests for the entry-watch screen and the wheel dialog it opens, checking which form
 * each picked row leads to. The pick helper clicks a row in the list of the latest dialog, lets
 * queued work run, and returns whatever Host.follow yields. The title and rowsShown helpers then
 * read that form. The after method resets the process once each test ends, so a screen or dialog
 * from one test cannot leak into the next.
 */
package com.nordaro.wpad.main.console.entrywatch;

import static com.nordaro.wpad.main.ConsoleJobsTest.startAs;
import static com.nordaro.wpad.main.ConsoleJobsTest.tab;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.ConsoleJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J64: the entry and exit form, by the identity picked on the wheel. */
@RunWith(RobolectricTestRunner.class)
public class EntryWatchJobsTest {

    @After
    public void after() {
        Host.freshProcess();
    }

    /** Picks a row of the wheel dialog that is showing and returns the screen it opens. */
    private static Activity pick(int pos) {
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        // A null view is passed, and pos is used as both the position and the id, because the
        // listener only needs the index of the row.
        lv.performItemClick(null, pos, pos);
        Host.idle(10);
        // Returns the screen the click started, or null when the pick opens another wheel instead
        // of a form, as the courier row does.
        return Host.follow();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private static int rowsShown(Activity a) {
        int n = 0;
        // The form layout must contain all five line containers, since a missing id would make
        // findViewById return null and the check would throw.
        for (int id : new int[]{R.id.ll_line1, R.id.ll_line2, R.id.ll_line3, R.id.ll_line4, R.id.ll_line5}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    @Test
    public void aGuardRegistersPropertyStaff() throws Exception {
        // Signs in, opens the console tab and taps the entry-watch entry, so the screen is reached
        // the way a user would reach it.
        View console = tab(startAs("13800000002"), R.id.ll_main_console, "user");
        console.findViewById(R.id.tv_entry_watch).performClick();
        Activity watch = Host.follow();
        assertTrue(watch instanceof EntryWatchActivity);
        // The recorder list is expected to hold exactly five entries for this account.
        assertEquals(5, ((android.support.v7.widget.RecyclerView) watch.findViewById(R.id.rv_recorder)).getAdapter().getItemCount());
        watch.findViewById(R.id.tv_open).performClick();
        // Row 4 opens the property-staff form, which shows two lines and puts 姓名 on the first
        // label.
        Activity form = pick(4);
        assertEquals("物业工作人员", title(form));
        assertEquals(2, rowsShown(form));
        assertEquals("姓名", ((TextView) form.findViewById(R.id.tv_event)).getText().toString());
    }

    @Test
    public void otherAndCourierIdentities() {
        // Resets state before launching the watch screen directly, with no startAs sign-in.
        Host.freshProcess();
        EntryWatchActivity watch = Host.launch(EntryWatchActivity.class).get();
        watch.findViewById(R.id.tv_open).performClick();
        Activity other = pick(5);
        assertEquals("其他", title(other));
        assertEquals(5, rowsShown(other));

        // Lets pending work finish before the wheel is opened a second time on the same watch
        // screen.
        Host.idle(10);
        watch.findViewById(R.id.tv_open).performClick();
        assertNull(pick(2)); // a courier is picked first, on a second wheel
        Activity express = pick(1);
        assertEquals("快递", title(express));
        assertEquals(2, rowsShown(express));
    }
}
