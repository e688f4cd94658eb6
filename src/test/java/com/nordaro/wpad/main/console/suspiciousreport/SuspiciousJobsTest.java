/*
 * Tests for suspicious reports that reuse the ReportJobsTest helpers for sign-in, row layout,
 * image picking and reading comments from the server. The report screen hosts a SuspiciousFragment
 * as its first fragment, and the tests read its mData list and rvSuspiciousReport directly.
 * Reports are matched by content rather than title. The tests cover publishing with a photo,
 * commenting with and without a picked tag, and a manager handling a report.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.console.securityreport.PublishActivity;
import com.nordaro.wpad.main.console.securityreport.ReportJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J76, J77: suspicious reports, their publishing and a tagged comment on one. */
@RunWith(RobolectricTestRunner.class)
public class SuspiciousJobsTest {

    static int indexOf(SuspiciousFragment grid, String content) {
        // Matches by content because suspicious reports are published without a visible title;
        // returns the first match, or -1 when none matches.
        for (int i = 0; i < grid.mData.size(); i++) if (content.equals(grid.mData.get(i).getContent())) return i;
        return -1;
    }

    static SuspiciousFragment grid(Activity screen) {
        // Takes the activity's first fragment as the grid; the cast fails if any other fragment
        // comes first.
        return (SuspiciousFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void j76_aPublishedSuspiciousReportShowsInTheListOnReturn() throws Exception {
        ReportJobsTest.signIn("13800000003");
        ActivityController<SuspiciousReportActivity> c = Host.launch(SuspiciousReportActivity.class);
        SuspiciousFragment grid = grid(c.get());
        Host.waitFor(() -> indexOf(grid, "有陌生人多次在楼下徘徊。") >= 0);
        // The seeded report reads as unhandled.
        assertTrue(Host.texts(ReportJobsTest.row(grid.rvSuspiciousReport, indexOf(grid, "有陌生人多次在楼下徘徊。"))).contains("未处理"));
        c.get().findViewById(R.id.tv_publish).performClick();
        PublishActivity form = (PublishActivity) Host.follow();
        // The title field is hidden in this form, so only content is required.
        assertEquals(View.GONE, form.findViewById(R.id.et_title).getVisibility());
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting before any content is entered gives the content toast.
        assertEquals(form.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        ReportJobsTest.pickImage(form);
        String content = "有人翻越围墙" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
        Host.idle(10);
        form.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(form::isFinishing);
        // Pausing and resuming is enough for the grid to load again, with the new report first.
        c.pause().resume();
        Host.waitFor(() -> indexOf(grid, content) == 0);
        assertTrue(grid.mData.get(0).getImgUrl().startsWith("http://127.0.0.1"));
    }

    @Test
    public void j77_aCommentCarriesTheFirstTagUnlessAnotherIsPicked() {
        ReportJobsTest.signIn("13800000003");
        Activity screen = Host.launch(SuspiciousReportActivity.class).get();
        SuspiciousFragment grid = grid(screen);
        Host.waitFor(() -> indexOf(grid, "有陌生人多次在楼下徘徊。") >= 0);
        // The report id is kept so the sent comments can be read back from the server.
        String id = grid.mData.get(indexOf(grid, "有陌生人多次在楼下徘徊。")).getId();
        ReportJobsTest.row(grid.rvSuspiciousReport, indexOf(grid, "有陌生人多次在楼下徘徊。")).performClick();
        SuspiciousDetailActivity detail = (SuspiciousDetailActivity) Host.follow();
        RecyclerView comments = detail.rv;
        Host.waitFor(() -> comments.getAdapter().getItemCount() >= 1);
        RecyclerView tags = ReportJobsTest.row(comments, 0).findViewById(R.id.rv);
        // The first comment row lists three tags to pick from.
        Host.waitFor(() -> tags.getAdapter().getItemCount() == 3);
        assertFalse(Host.texts(detail.findViewById(R.id.tv_title_right_top_txt)).contains("去处理"));
        detail.etInputOpinion.setText("");
        detail.tvSubmit.performClick();
        assertEquals(detail.getString(R.string.please_fill_in_content), ShadowToast.getTextOfLatestToast());
        int before = comments.getAdapter().getItemCount();
        // No tag is picked, so this comment carries the first tag.
        detail.etInputOpinion.setText("确实看到过");
        Host.idle(10);
        detail.tvSubmit.performClick();
        Host.waitFor(() -> comments.getAdapter().getItemCount() == before + 1);
        // Tapping tag row 2 fills the opinion box with that tag's text.
        ReportJobsTest.row(tags, 2).performClick();
        assertEquals("需进一步核实", detail.etInputOpinion.getText().toString());
        Host.idle(10);
        detail.tvSubmit.performClick();
        Host.waitFor(() -> comments.getAdapter().getItemCount() == before + 2);
        assertTrue(Host.texts(ReportJobsTest.row(comments, 1)).contains("需进一步核实"));
        List<JsonObject> sent = ReportJobsTest.comments(id);
        // Newest comes first: sent.get(0) is the comment tagged from row 2, with code "3", and
        // sent.get(1) is the untagged one, which defaulted to the first tag's code "1".
        assertEquals("3", sent.get(0).get("tagCode").getAsString());
        assertEquals("1", sent.get(1).get("tagCode").getAsString());
    }

    @Test
    public void j77_theManagerHandlesASuspiciousReport() {
        // The content is rebuilt as the title plus the suffix publishAsResident adds.
        String content = ReportJobsTest.publishAsResident("suspicious", "车库有人撬车" + System.nanoTime()) + "的内容";
        ReportJobsTest.signIn("13800000001");
        Activity screen = Host.launch(SuspiciousReportActivity.class).get();
        SuspiciousFragment grid = grid(screen);
        Host.waitFor(() -> indexOf(grid, content) >= 0);
        String id = grid.mData.get(indexOf(grid, content)).getId();
        ReportJobsTest.row(grid.rvSuspiciousReport, indexOf(grid, content)).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built with a controller, as in openDetail, so the test can cycle the detail's lifecycle.
        ActivityController<SuspiciousDetailActivity> c = Robolectric.buildActivity(SuspiciousDetailActivity.class, next).setup();
        TextView handle = c.get().findViewById(R.id.tv_title_right_top_txt);
        assertEquals("去处理", handle.getText().toString());
        handle.performClick();
        Activity deal = Host.follow();
        ((EditText) deal.findViewById(R.id.et_val_input)).setText("已报警");
        deal.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(deal::isFinishing);
        // The manager's answer carries userType 1, while the guard's answer in ReportJobsTest
        // carries 2.
        assertEquals(1, ReportJobsTest.comments("GetCommentAdmin", id).get(0).get("userType").getAsInt());
        // After a restart the detail loads again: the handle button becomes disabled and the first
        // comment row shows the answer.
        c.pause().stop().restart().start().resume();
        Host.waitFor(() -> !handle.isEnabled());
        assertTrue(Host.texts(ReportJobsTest.row(c.get().rv, 0)).contains("已报警"));
    }
}
