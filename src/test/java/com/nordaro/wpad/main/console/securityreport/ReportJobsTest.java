/*
 * Tests for the security report screens, plus static helpers that the suspicious-report and other
 * console tests reuse. signIn prepares a session by talking HTTP to the local test server through
 * post(). post() sends JSON with the token in a TwiAuth header and parses the reply with Gson;
 * comments() reads comments back from the server for assertions. The UI helpers lay out
 * RecyclerViews so their rows exist, find reports by title, open the publish form and the detail
 * screen, and feed a generated PNG through the picker result. Tests wait on server round trips
 * with Host.waitFor instead of fixed sleeps. New reports get nanoTime-suffixed titles so each can
 * be found uniquely.
 */
package com.nordaro.wpad.main.console.securityreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** J72–J75: security reports (list, like, publish, detail and opinion, handling); helpers shared by the console job tests. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /** What the dashboards do on start (HomeFragment.loadUserInfo / loadUserIdentity): log in, store the user and the user's roles. */
    public static void signIn(String phone) {
        // Starts from a fresh process so the previous test's stored user does not linger; the
        // order matters because both later calls need the token from the login.
        Host.freshProcess();
        String token = Host.loginAs(phone);
        // GetUserInfo takes an empty body; the first data entry is stored with the token, and an
        // empty data list makes get(0) throw.
        UserInfoBean info = post("/User/UserManage/GetUserInfo", token, "", UserInfoBean.class);
        SSPMgr.getInstance().setCurrentUser(info.getData().get(0), token);
        // GetUserState is sent "{}", and its first entry is stored as the current user state next
        // to the user.
        GetUserStateBean state = post("/Permit/Permit/GetUserState", token, "{}", GetUserStateBean.class);
        SSPMgr.getInstance().setmCurrentUserState(state.getData().get(0));
    }

    public static <T> T post(String path, String token, String json, Class<T> type) {
        try {
            // Sends the JSON body in UTF-8 to the test server with the token in the TwiAuth
            // header, then parses the UTF-8 reply into the requested type with Gson.
            HttpURLConnection c = (HttpURLConnection) new URL(Host.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("TwiAuth", token);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            // Any failure, including an error status that makes getInputStream throw, becomes an
            // IllegalStateException, so the calling test stops with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    /** The comments (or with GetCommentAdmin the handlers' answers) the server holds on a report, newest first. */
    public static List<JsonObject> comments(String reportId) {
        return comments("GetCommentList", reportId);
    }

    public static List<JsonObject> comments(String kind, String reportId) {
        // Always reads with the token of one fixed account, whoever is signed in; the report id is
        // spliced into the JSON text, so it must not contain quotes.
        JsonObject all = post("/SafetySubject/Subject/" + kind, Host.server().tokenFor("13800000001"),
                "{\"entityId\":\"" + reportId + "\"}", JsonObject.class);
        List<JsonObject> out = new ArrayList<>();
        // Each element of the reply's data array is returned as an object; a reply without a data
        // array makes this throw.
        for (JsonElement e : all.getAsJsonArray("data")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The laid-out row of a list at an adapter position. */
    public static View row(RecyclerView list, int position) {
        // The short idle lets pending adapter updates post before measuring.
        Host.idle(100);
        // Width is exact and height is AT_MOST 20000, so the list measures as tall as its rows, up
        // to that limit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // The layout height is the measured height but at least 1920, so every row within the
        // limit gets bound: thirty rows of 200 px measure 6000 and are all laid out, while a short
        // list still gets a full screen.
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        // A position outside the laid-out rows has no view holder, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static List<SecurityReportBean.DataBean> rows(RecyclerView rv) {
        // Called afresh inside each waitFor lambda, so it reads the adapter's current list as rows
        // are updated.
        return ((BaseQuickAdapter<SecurityReportBean.DataBean, ?>) rv.getAdapter()).getData();
    }

    static int indexOf(List<SecurityReportBean.DataBean> rows, String title) {
        // Returns the first row with this title, or -1 when there is none; the tests use seeded or
        // nanoTime-unique titles.
        for (int i = 0; i < rows.size(); i++) if (title.equals(rows.get(i).getTitle())) return i;
        return -1;
    }

    @Test
    public void j72_listShowsReportsAndALikeIsCountedOnceAndTakenBack() {
        signIn("13800000003");
        SecurityReportActivity list = Host.launch(SecurityReportActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.rv_security_report);
        Host.waitFor(() -> indexOf(rows(rv), "消防栓被遮挡") >= 0);
        List<String> handled = Host.texts(row(rv, indexOf(rows(rv), "消防栓被遮挡")));
        // The row's texts serve as the failure message, so a mismatch shows what the row actually
        // displayed.
        assertTrue(handled.toString(), handled.contains("已处理") && handled.contains("3幢一楼消防栓被杂物遮挡。"));
        int at = indexOf(rows(rv), "地下车库积水");
        // The like count before the click is the baseline for both the like and its withdrawal.
        int likes = rows(rv).get(at).getLikeCount();
        CheckBox like = row(rv, at).findViewById(R.id.ck_like_it);
        assertFalse(like.isChecked());
        like.performClick();
        // Waits for the server reply to raise the count by exactly one.
        Host.waitFor(() -> rows(rv).get(indexOf(rows(rv), "地下车库积水")).getLikeCount() == likes + 1);
        // The row is looked up again after the update instead of reusing the earlier CheckBox
        // reference.
        like = row(rv, indexOf(rows(rv), "地下车库积水")).findViewById(R.id.ck_like_it);
        assertTrue(like.isChecked());
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        Host.idle(10);
        like.performClick();
        // The second click withdraws the like, so the count must fall back to the baseline and the
        // box must be unchecked.
        Host.waitFor(() -> rows(rv).get(indexOf(rows(rv), "地下车库积水")).getLikeCount() == likes);
        assertFalse(((CheckBox) row(rv, indexOf(rows(rv), "地下车库积水")).findViewById(R.id.ck_like_it)).isChecked());
    }

    /** Opens the publish form from the list, as tv_publish does. */
    static PublishActivity openPublish(Activity list) {
        list.findViewById(R.id.tv_publish).performClick();
        return (PublishActivity) Host.follow();
    }

    /** Picks one image in the system picker the PictureSelector stand-in opens, granting storage when asked. */
    public static void pickImage(Activity form) throws Exception {
        Host.idle(10);
        form.findViewById(R.id.iv_upload_pic1).performClick();
        // A permission request appears only when the form asks for one; when it does, it is
        // granted and answered with a single GRANTED result.
        ShadowActivity.PermissionsRequest ask = shadowOf(form).getLastRequestedPermission();
        if (ask != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
            form.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // The picker was started from the form, and the test reads it from the application's queue
        // of started activities.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File png = new File(form.getCacheDir(), "report.png");
        // A 4×4 bitmap written as PNG into the form's cache gives the picker a real image file to
        // return.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        // The result carries the file URI as its data, as a picker's result would.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Host.idle(10);
    }

    @Test
    public void j73_publishingAReportWithAPhotoPutsItAtTheTopOfTheList() throws Exception {
        signIn("13800000003");
        SecurityReportActivity list = Host.launch(SecurityReportActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.rv_security_report);
        // Waiting for at least two rows makes sure the list has loaded, so reaching index 0 later
        // shows the new report moved to the top.
        Host.waitFor(() -> rows(rv).size() >= 2);
        PublishActivity form = openPublish(list);
        pickImage(form);
        // rl1 becomes visible once an image has been picked.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl1).getVisibility());
        String title = "楼道堆物" + System.nanoTime();
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_content)).setText("5幢楼道堆满纸箱。");
        form.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The list is handed the form's RESULT_OK by hand, as onActivityResult would receive it,
        // so it loads again.
        shadowOf(list).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        Host.waitFor(() -> indexOf(rows(rv), title) == 0);
        // The image URL points at the local test server, so the photo was uploaded rather than
        // kept as a local path.
        assertTrue(rows(rv).get(0).getImgUrl().startsWith("http://127.0.0.1"));
    }

    @Test
    public void j73_aReportNeedsTitleAndContent() {
        signIn("13800000003");
        SecurityReportActivity list = Host.launch(SecurityReportActivity.class).get();
        PublishActivity form = openPublish(list);
        ((EditText) form.findViewById(R.id.et_content)).setText("有内容没标题");
        form.findViewById(R.id.tv_submit).performClick();
        // An empty title is reported first even though content is filled.
        assertEquals(form.getString(R.string.please_input_page_title), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_title)).setText("有标题");
        ((EditText) form.findViewById(R.id.et_content)).setText("");
        Host.idle(10);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(form.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        // Half a second later the form is still open, so neither attempt submitted anything.
        Host.idle(500);
        assertFalse(form.isFinishing());
    }

    /** A report of u3's, published straight to the server, so a test can change it on its own. */
    public static String publishAsResident(String kind, String title) {
        // The resident account's token publishes the report, whoever a test signs in as
        // afterwards.
        String token = Host.server().tokenFor("13800000003");
        // "safe" picks the safety report endpoint; any other kind publishes a suspicious report.
        String path = kind.equals("safe") ? "/SafetySubject/Safe/PublishSafe" : "/SafetySubject/Suspicious/PublishSuspicious";
        // The content is the title plus a fixed suffix, which SuspiciousJobsTest rebuilds to find
        // the report; the reply is not checked, and the title must not contain quotes.
        post(path, token, "{\"title\":\"" + title + "\",\"content\":\"" + title + "的内容\"}", BaseBean.class);
        return title;
    }

    /** Opens the detail of a listed report as a row click does; the controller lets a test stop and restart it. */
    static ActivityController<SecurityReportDetailActivity> openDetail(SecurityReportActivity list, String title) {
        RecyclerView rv = list.findViewById(R.id.rv_security_report);
        Host.waitFor(() -> indexOf(rows(rv), title) >= 0);
        row(rv, indexOf(rows(rv), title)).performClick();
        // Clicking the row only queues the detail intent; the detail is then built with a
        // controller so tests can drive its lifecycle.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SecurityReportDetailActivity> c = Robolectric.buildActivity(SecurityReportDetailActivity.class, next).setup();
        RecyclerView comments = c.get().findViewById(R.id.rv_comments);
        // The helper returns only after the comments have loaded and the first row's agree button
        // shows its text, so callers read a bound screen.
        Host.waitFor(() -> comments.getAdapter().getItemCount() >= 1);
        RadioButton agree = row(comments, 0).findViewById(R.id.ck_agree);
        Host.waitFor(() -> "同意".contentEquals(agree.getText()));
        return c;
    }

    static void touch(View v) {
        // Sends a single ACTION_DOWN at (0,0) with no following ACTION_UP; the tests drive the
        // detail's publish button this way instead of with performClick.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void j74_anOpinionIsPublishedWithItsTypeUnderTheReport() {
        signIn("13800000003");
        SecurityReportActivity list = Host.launch(SecurityReportActivity.class).get();
        SecurityReportDetailActivity detail = openDetail(list, "地下车库积水").get();
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("车库B区有积水，容易滑倒。"));
        // A resident sees no handle action on the report.
        assertFalse(Host.texts(detail.findViewById(R.id.tv_title_right_top_txt)).contains("去处理"));
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        int before = comments.getAdapter().getItemCount();
        EditText opinion = detail.findViewById(R.id.et_your_opinion);
        touch(detail.findViewById(R.id.tv_publish));
        // Publishing with an empty opinion gives the fill-in toast; with text but no choice made,
        // it gives the select-opinion toast.
        assertEquals(detail.getString(R.string.please_fill_in_content), ShadowToast.getTextOfLatestToast());
        opinion.setText("已经拖干了");
        touch(detail.findViewById(R.id.tv_publish));
        assertEquals(detail.getString(R.string.please_select_your_opinion), ShadowToast.getTextOfLatestToast());
        ((RadioButton) detail.findViewById(R.id.ck_not_agree)).setChecked(true);
        assertEquals("不同意", opinion.getText().toString());
        opinion.setText("不同意，已经拖干了");
        touch(detail.findViewById(R.id.tv_publish));
        Host.waitFor(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals(detail.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        // Row 1 holds the new comment in the form "name : text".
        assertEquals("张三 : 不同意，已经拖干了", ((TextView) row(comments, 1)).getText().toString());
        // The detail sets RESULT_OK so the list that opened it can refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void j75_theGuardHandlesAReportAndItsAnswerClosesTheHandling() {
        // A fresh unhandled report from the resident, published on the server, so handling it
        // leaves the seeded reports unchanged.
        String title = publishAsResident("safe", "井盖松动" + System.nanoTime());
        signIn("13800000002");
        SecurityReportActivity list = Host.launch(SecurityReportActivity.class).get();
        ActivityController<SecurityReportDetailActivity> c = openDetail(list, title);
        TextView handle = c.get().findViewById(R.id.tv_title_right_top_txt);
        // With the guard signed in, the detail offers the handle action.
        assertEquals(View.VISIBLE, handle.getVisibility());
        assertEquals("去处理", handle.getText().toString());
        handle.performClick();
        Activity deal = Host.follow();
        deal.findViewById(R.id.tv_submit).performClick();
        // Submitting the handling form empty gives the fill-in toast.
        assertEquals(deal.getString(R.string.please_fill_in_content), ShadowToast.getTextOfLatestToast());
        ((EditText) deal.findViewById(R.id.et_val_input)).setText("已安排维修");
        Host.idle(10);
        deal.findViewById(R.id.tv_submit).performClick();
        Host.waitFor(deal::isFinishing);
        // Stopping and restarting the detail makes it load again, after which the handler's answer
        // is shown and the handle button is disabled.
        c.pause().stop().restart().start().resume();
        View answer = c.get().findViewById(R.id.container_manager_report);
        Host.waitFor(() -> answer.getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(answer).contains("已安排维修"));
        assertFalse(handle.isEnabled());
        String id = ((SecurityReportBean.DataBean) c.get().getIntent().getSerializableExtra("data")).getId();
        // The newest admin answer carries userType 2 for this guard; the manager's answer in
        // SuspiciousJobsTest carries 1.
        assertEquals(2, comments("GetCommentAdmin", id).get(0).get("userType").getAsInt());
        // Clicking iv_blank makes the list load again, after which the report carries isHandle 1.
        list.findViewById(R.id.iv_blank).performClick();
        RecyclerView rv = list.findViewById(R.id.rv_security_report);
        Host.waitFor(() -> rows(rv).get(indexOf(rows(rv), title)).getIsHandle() == 1);
    }
}
