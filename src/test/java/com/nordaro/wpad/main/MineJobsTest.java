/*
 * Tests for the "mine" tab and the screens it opens: log out, account switching, messages,
 * follows, feedback, version, settings and sharing. Each test starts from a reset process. mine
 * logs in, opens the tab, waits until the profile name from the server is shown, then drains the
 * activity starts queued by startup, so later checks see only the test's own. click, open, page,
 * rows and rowWith wrap taps and lookups with idles, so the UI has caught up before anything is
 * read. Follow state lives on the server and outlasts a single test, so the follow tests put it
 * back through setFollow in a finally block.
 */
package com.nordaro.wpad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.focus.FavoriteListFragment;
import com.nordaro.wpad.main.focus.FollowerListFragment;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.main.message.CommentReplyFragment;
import com.nordaro.wpad.main.message.MessageFragment;
import com.nordaro.wpad.main.securityloop.UserPageActivity;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.main.user.SwithAccountActivity;
import com.nordaro.wpad.main.user.feedback.FeedbackHistoryFragment;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The "mine" tab (UserFragment, tab 2 of MainActivity) and the screens it opens: J13, J14, J43–J51. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Used for string resources, push aliases and the queue of started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        Host.freshProcess();
    }

    /** Logs in, launches MainActivity and taps the "mine" tab; waits for the profile from the server. */
    static MainActivity mine(String phone, String name) {
        Host.loginAs(phone);
        MainActivity main = Host.launch(MainActivity.class).get();
        click(main, R.id.ll_main_mine);
        // The name label is filled from the server's profile, so seeing the expected name shows
        // the profile has loaded.
        Host.waitFor(() -> name.equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));
        // Each call removes one queued intent; the empty loop runs until the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start itself opened is not ours
        }
        return main;
    }

    /** Taps a control; the idle first lets ButterKnife's debouncer take clicks again. */
    static void click(Activity a, int id) {
        Host.idle(10);
        a.findViewById(id).performClick();
        // The idle after the tap lets the work it posted run before the caller looks at the
        // result.
        Host.idle(10);
    }

    static Activity open(Activity from, int id) {
        click(from, id);
        // Returns the activity the tap started.
        return Host.follow();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Activity a, Class<T> cls) {
        // The first fragment that is an instance of cls, subclasses included, in the fragment
        // manager's order.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The texts of each laid-out row of a list. */
    static List<List<String>> rows(RecyclerView rv) {
        // Idling first lets the list lay out its latest adapter data.
        Host.idle(50);
        List<List<String>> out = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled out of view are not in the result.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(Host.texts(rv.getChildAt(i)));
        }
        return out;
    }

    static View rowWith(RecyclerView rv, String text) {
        Host.idle(50);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // contains compares whole text entries, so "X" does not match an entry reading "
            // X", nor "关注" one reading "已关注".
            if (Host.texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The message lists every row read, so a failure shows what the list held.
        throw new AssertionError("no row with " + text + " in " + rows(rv));
    }

    @Test
    public void logOutUnbindsPushAndOpensLogin() {
        Host.loginAs("13800000003");
        MainActivity main = Host.launch(MainActivity.class).get();
        // the home tab binds the push alias once the profile is loaded
        click(main, R.id.ll_main_home);
        // The push alias u3 is bound only after the profile loads, so the test waits for it before
        // logging out.
        Host.waitFor(() -> MiPushClient.getAllAlias(app).contains("u3"));
        click(main, R.id.ll_main_mine);
        Host.waitFor(() -> "张三".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));

        click(main, R.id.tv_log_out);
        // The right button of the confirm dialog goes ahead with the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_right).performClick();
        Host.idle(10);
        assertTrue(Host.follow() instanceof LoginActivity);
        // After logout there is no token, no current user and no u3 alias.
        assertFalse(SSPMgr.getInstance().isExistUserToken());
        assertNull(SSPMgr.getInstance().getCurrentUser());
        assertFalse(MiPushClient.getAllAlias(app).contains("u3"));
        // the saved accounts stay for switching back
        assertEquals("u3", SSPMgr.getInstance().getHistoryUsrList().get(0).getId());
    }

    @Test
    public void switchBetweenSavedAccounts() {
        Activity others = open(mine("13800000003", "张三"), R.id.tv_switch_account);
        String token3 = SSPMgr.getInstance().getUserToken();
        // logging in to another account starts from no saved token; the first session stays on the server
        assertTrue(open(others, R.id.tv_login_others) instanceof LoginActivity && !SSPMgr.getInstance().isExistUserToken());
        MainActivity main = mine("13800000001", "物业管理员");

        Activity sw = open(main, R.id.tv_switch_account);
        assertTrue(sw instanceof SwithAccountActivity);
        // Saved accounts are listed in login order: the first account in slot 1, the manager in
        // slot 2.
        assertEquals("张三", ((TextView) sw.findViewById(R.id.tv_name_1)).getText().toString());
        assertEquals("物业管理员", ((TextView) sw.findViewById(R.id.tv_name_2)).getText().toString());

        // Picking slot 1 finishes the switch screen and starts MainActivity again as the first
        // account.
        Activity next = open(sw, R.id.ll_usr_1);
        assertTrue(sw.isFinishing());
        assertTrue(next instanceof MainActivity);
        // The original token comes back, not a new one.
        assertEquals(token3, SSPMgr.getInstance().getUserToken());
        assertEquals("u3", SSPMgr.getInstance().getCurrentUser().getId());
    }

    @Test
    public void noSavedAccountOffersOnlyLogin() {
        SwithAccountActivity sw = Host.launch(SwithAccountActivity.class).get();
        // With no saved account, both account slots are gone and only the login entry is left.
        assertEquals(View.GONE, sw.findViewById(R.id.ll_usr_1).getVisibility());
        assertEquals(View.GONE, sw.findViewById(R.id.ll_usr_2).getVisibility());
        assertTrue(open(sw, R.id.tv_login_others) instanceof LoginActivity);
    }

    @Test
    public void systemNoticesPageByPage() {
        Activity msg = open(mine("13800000002", "保安李强"), R.id.tv_user_info);
        MessageFragment notices = page(msg, MessageFragment.class);
        RecyclerView rv = notices.getView().findViewById(R.id.rv);
        // The first page holds 10 notices; loading more brings the total to 12.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(rows(rv).get(0).contains("本周六上午9:00-11:00停水检修，请提前储水。"));

        ((SmartRefreshLayout) notices.getView().findViewById(R.id.srf)).autoLoadMore();
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void commentRepliesAndFollowBack() {
        Activity msg = open(mine("13800000003", "张三"), R.id.tv_user_info);
        ((SlidingTabLayout) msg.findViewById(R.id.tab)).setCurrentTab(1);
        RecyclerView rv = page(msg, CommentReplyFragment.class).getView().findViewById(R.id.rv);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        View row = rowWith(rv, "不客气，注意安全。");
        // The reply's author is shown as already followed.
        assertTrue(Host.texts(row).containsAll(java.util.Arrays.asList("物业管理员", "已关注")));

        // u3 follows u1: the button unfollows, then follows back
        row.findViewById(R.id.tv_focus).performClick();
        // Since contains matches whole entries, "关注" is only found once the label has changed from
        // "已关注".
        Host.waitFor(() -> Host.texts(rowWith(rv, "不客气，注意安全。")).contains("关注"));
        rowWith(rv, "不客气，注意安全。").findViewById(R.id.tv_focus).performClick();
        Host.waitFor(() -> Host.texts(rowWith(rv, "不客气，注意安全。")).contains("已关注"));
    }

    @Test
    public void myFollowsOpenUserPageAndUnfollow() throws Exception {
        Activity focus = open(mine("13800000001", "物业管理员"), R.id.tv_user_collection);
        RecyclerView rv = page(focus, FavoriteListFragment.class).getView().findViewById(R.id.rv);
        // Exactly one followed user is seeded for the manager account.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View row = rowWith(rv, "保安李强");

        row.performClick();
        Host.idle(10);
        Activity user = Host.follow();
        assertTrue(user instanceof UserPageActivity);
        // The user page receives the followed user's id, u2, in the "data" extra.
        assertEquals("u2", user.getIntent().getStringExtra("data"));

        try {
            row.findViewById(R.id.is_followed).performClick();
            Host.waitFor(() -> rv.getAdapter().getItemCount() == 0);
            assertEquals(View.VISIBLE, page(focus, FavoriteListFragment.class).getView().findViewById(R.id.iv_blank).getVisibility());
        } finally {
            // Restores the seeded follow even if an assertion above failed, so later tests see the
            // server as seeded.
            setFollow("13800000001", "u2", true);
        }
    }

    @Test
    public void myFansAndFollowingBack() throws Exception {
        Activity focus = open(mine("13800000001", "物业管理员"), R.id.tv_user_collection);
        ((SlidingTabLayout) focus.findViewById(R.id.tab)).setCurrentTab(1);
        RecyclerView rv = page(focus, FollowerListFragment.class).getView().findViewById(R.id.rv);
        // Waits until at least three fans are listed.
        Host.waitFor(() -> rv.getAdapter().getItemCount() >= 3);
        // A fan who is already followed back shows the cancel label.
        assertTrue(Host.texts(rowWith(rv, "保安李强")).contains("取消关注"));
        try {
            // Following back and then cancelling brings the row back to its seeded label.
            rowWith(rv, "张三").findViewById(R.id.is_followed).performClick();
            Host.waitFor(() -> Host.texts(rowWith(rv, "张三")).contains("取消关注"));
            rowWith(rv, "张三").findViewById(R.id.is_followed).performClick();
            Host.waitFor(() -> Host.texts(rowWith(rv, "张三")).contains("关注"));
        } finally {
            // The seed has the manager not following u3, so the follow is removed again.
            setFollow("13800000001", "u3", false);
        }
    }

    @Test
    public void sendFeedbackThenSeeItInHistory() {
        FeedbackActivity fb = (FeedbackActivity) open(mine("13800000004", "0004"), R.id.tv_feedback);
        click(fb, R.id.tv_submit);
        // Submitting with empty input shows the no-content toast and sends nothing.
        assertEquals(app.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());

        // nanoTime makes the text unique, so the history check finds this run's entry and not one
        // kept on the server from an earlier run.
        String text = "楼道灯不亮" + System.nanoTime();
        ((EditText) fb.findViewById(R.id.et_input_ask)).setText(text);
        click(fb, R.id.tv_submit);
        RecyclerView rv = page(fb, FeedbackHistoryFragment.class).getView().findViewById(R.id.rv_feedback_history);
        // endsWith allows for a prefix in the row's first text, such as the leading spaces the
        // unread flag adds.
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 0 && rows(rv).get(0).get(0).endsWith(text));
        // After a successful submit the pager moves to page 1, the history.
        assertEquals(1, ((android.support.v4.view.ViewPager) fb.findViewById(R.id.vp_feedback)).getCurrentItem());
    }

    @Test
    public void feedbackHistoryOpensReplyPageAndMarksRead() throws Exception {
        Activity fb = open(mine("13800000003", "张三"), R.id.tv_feedback);
        RecyclerView rv = page(fb, FeedbackHistoryFragment.class).getView().findViewById(R.id.rv_feedback_history);
        Host.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        View row = rowWith(rv, "    2幢楼道灯坏了。"); // unread: the "new" flag takes the leading spaces

        row.performClick();
        Host.idle(10);
        Activity web = Host.follow();
        assertTrue(web instanceof WebActivity);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/#/mine/online"));
        // The reply page gets the feedback's server id in a non-empty extra.
        assertFalse(web.getIntent().getStringExtra("serverId").isEmpty());

        // the server has it read now: the next visit shows it without the flag
        Thread.sleep(300);
        // The sleep gives the mark-read request real time to reach the server; the idle then runs
        // any callbacks it posted.
        Host.idle(10);
        FeedbackActivity again = Host.launch(FeedbackActivity.class).get();
        RecyclerView rv2 = page(again, FeedbackHistoryFragment.class).getView().findViewById(R.id.rv_feedback_history);
        Host.waitFor(() -> rv2.getAdapter().getItemCount() >= 2);
        // rowWith throws unless an entry equals the text without leading spaces, so passing shows
        // the unread flag is gone.
        rowWith(rv2, "2幢楼道灯坏了。");
    }

    @Test
    public void versionAgreementAndPrivacyPages() {
        Activity version = open(mine("13800000002", "保安李强"), R.id.tv_app_version);
        // The version page shows the version text somewhere in its window.
        assertTrue(Host.texts(version.getWindow().getDecorView()).contains("V1.0.0"));
        click(version, R.id.tv_user_protocol);
        // The agreement page is checked by its intent and the privacy page by the activity it
        // starts, which also carries a title extra.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("file:///android_asset/wzza_userprotocol.html", web.getStringExtra("url"));
        click(version, R.id.tv_privacy_policy);
        Activity privacy = Host.follow();
        assertTrue(privacy instanceof WebActivity);
        assertEquals("file:///android_asset/wzza_privacy.html", privacy.getIntent().getStringExtra("url"));
        assertEquals(app.getString(R.string.privacy_protect_policy), privacy.getIntent().getStringExtra("intentTitle"));
    }

    @Test
    public void settingsShortcuts() {
        Activity settings = open(mine("13800000002", "保安李强"), R.id.software_setting);
        click(settings, R.id.tv_software_setting);
        Intent details = shadowOf(app).getNextStartedActivity();
        // The settings entry opens the system details page for this package, with a package: URI
        // as its data.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        click(settings, R.id.tv_notify);
        Intent notify = shadowOf(app).getNextStartedActivity();
        // The notification entry passes the package name in the system extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.getAction());
        assertEquals(app.getPackageName(), notify.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        click(settings, R.id.tv_score);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // no app store on the device: a toast instead
        shadowOf(app).checkActivities(true);
        click(settings, R.id.tv_score);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTheApp() {
        Activity share = open(mine("13800000002", "保安李强"), R.id.user_software_share);
        click(share, R.id.btn_share);
        ShareAction action = ShareAction.getLastShare();
        // The share is bound to the share screen itself.
        assertEquals(share, action.getActivity());
        // WeChat comes first in the share targets.
        assertEquals(SHARE_MEDIA.WEIXIN, action.getDisplayList().get(0));
        UMWeb web = action.getMedia();
        // The shared link ends at the download page route.
        assertTrue(web.toUrl().endsWith("/#/console/downloadpage"));
        assertEquals("智慧安防管理专家", web.getDescription());
    }

    /** Puts a follow back as the seed had it (state shared by all tests of the JVM). */
    private static void setFollow(String phone, String userId, boolean on) throws Exception {
        // A separate OkHttpClient goes straight to the test server, apart from the app's OkGo
        // client, using the token the server holds for that phone.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(Host.server().baseUrl() + "/SafetySubject/Circle/" + (on ? "SetFollowUser" : "RemoveFollowUser"))
                .header("TwiAuth", Host.server().tokenFor(phone))
                .post(new okhttp3.FormBody.Builder().add("useSceneType", "1").add("followUser", userId).build())
                .build();
        // execute runs synchronously, so the follow is restored before the test ends; close
        // releases the response.
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }
}
