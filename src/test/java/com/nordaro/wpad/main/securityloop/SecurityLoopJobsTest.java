/*
 * Drives the post tab of MainActivity and the screens it leads to, against the Host test server
 * with seeded accounts, posts, comments and follows. The static helpers at the top form a small
 * toolkit. start logs a seed phone in and launches the main screen, while openTab and list wait
 * for the category pager and a filled list. tap calls the adapter's own click listeners and
 * returns the started screen, and settle waits for OkGo's OkHttp dispatcher to drain. Tests change
 * server state (likes, comments, follows), so several reopen a post or list to see the change on a
 * fresh screen.
 */
package com.nordaro.wpad.main.securityloop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseViewPagerAdapter;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.console.securityreport.CommandListBean;
import com.nordaro.wpad.main.message.MessageActivity;
import com.nordaro.wpad.main.user.FocusOnActivity;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

/** Tab 1 "安防圈": post lists, search, reading, likes, comments, replies, follows, sharing, user pages (J33–J41). */
@RunWith(RobolectricTestRunner.class)
public class SecurityLoopJobsTest {

    // ---- what the user and Android do around the screens ----

    /** A saved login of a seed account (the user is fetched again, as after a fresh start). */
    public static MainActivity start(String phone) {
        login(phone);
        return Host.launch(MainActivity.class).get();
    }

    static void login(String phone) {
        // The saved token is cleared before logging in, so switching phones leaves nothing of the
        // previous account behind.
        SSPMgr.getInstance().cleanUserToken();
        Host.loginAs(phone);
    }

    /** Selects the bottom tab 安防圈 and waits for the category tabs. */
    public static ViewPager openTab(MainActivity main) {
        main.findViewById(R.id.ll_main_security_loop).performClick();
        Host.idle(10);
        ViewPager vp = main.findViewById(R.id.vp);
        // The category adapter fills after a request; a count above zero means the categories
        // arrived.
        Host.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() > 0);
        return vp;
    }

    /** Selects category tab i and returns its list once it holds posts. */
    public static RecyclerView list(MainActivity main, ViewPager vp, int i) {
        ((SlidingTabLayout) main.findViewById(R.id.tab)).setCurrentTab(i);
        // Lets the tab switch attach the category fragment before its view is read; getView()
        // would be null otherwise.
        Host.idle(50);
        Fragment child = ((BaseViewPagerAdapter) vp.getAdapter()).getItem(i);
        RecyclerView rv = child.getView().findViewById(R.id.rv_feedback_history);
        Host.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Waits until every request in flight has been answered and delivered. */
    public static void settle() {
        // The short idle first lets click handlers enqueue their requests, so the dispatcher is
        // not read as empty too early.
        Host.idle(20);
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Zero running plus queued calls means nothing is in flight; the final idle then delivers
        // the callbacks posted to the main looper.
        Host.waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        Host.idle(50);
    }

    @SuppressWarnings("unchecked")
    static List<UserCircleBean.DataBean> rows(RecyclerView rv) {
        // Reads the adapter's data, not the views on screen, so rows not yet bound are counted
        // too.
        return ((BaseQuickAdapter<UserCircleBean.DataBean, ?>) rv.getAdapter()).getData();
    }

    public static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (UserCircleBean.DataBean b : rows(rv)) out.add(b.getTitle());
        return out;
    }

    /** Taps the row with this title (or its avatar) and launches the screen it starts. */
    static Activity tap(RecyclerView rv, String title, boolean avatar) {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        int pos = titles(rv).indexOf(title);
        assertTrue(title, pos >= 0);
        // The avatar is an item-child click and the row an item click; the null view works only if
        // the listeners use just the position.
        if (avatar) a.getOnItemChildClickListener().onItemChildClick(a, null, pos);
        else a.getOnItemClickListener().onItemClick(a, null, pos);
        Activity next = Host.follow();
        // Settles after following, so the new screen's first requests are answered before it is
        // returned.
        settle();
        return next;
    }

    /** Opens a post from category tab i as the user does and waits for it to load. */
    static ContentActivity read(String phone, int tab, String title) {
        MainActivity main = start(phone);
        ContentActivity post = (ContentActivity) tap(list(main, openTab(main), tab), title, false);
        // The comments header starts with that label only once the comments have loaded.
        Host.waitFor(() -> ((TextView) post.findViewById(R.id.tv_val_comments_num)).getText().toString().startsWith("全部评论"));
        return post;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<CommandListBean.DataBean> comments(ContentActivity post) {
        return post.mListComment;
    }

    /** The row of a follow or fan list that shows this name. */
    static View rowOf(RecyclerView rv, String name) {
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Host.texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + Host.texts(rv));
    }

    /** Taps the follow button of that row. */
    static void tapButton(RecyclerView rv, String name) {
        View row = rowOf(rv, name);
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        // The position comes from the RecyclerView for that row, and the view passed is the row's
        // follow button.
        a.getOnItemChildClickListener().onItemChildClick(a, row.findViewById(R.id.is_followed), rv.getChildAdapterPosition(row));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- J33 ----

    @Test
    public void j33_categoriesListsRefreshAndMore() {
        MainActivity main = start("13800000003");
        ViewPager vp = openTab(main);
        // Four category tabs in order; the tests use indexes 1 and 2.
        assertEquals("[最新, 安全提示, 邻里互助, 失物招领]", Host.texts(main.findViewById(R.id.tab)).toString());
        RecyclerView rv = list(main, vp, 1);
        settle();
        // The first page holds 10 posts, one load-more brings the total to 12, and a second
        // load-more adds nothing.
        assertEquals(10, rows(rv).size());
        assertEquals("夏季用电安全提醒", titles(rv).get(0));
        assertTrue(Host.texts(rv).containsAll(Arrays.asList("夏季用电安全提醒", "物业管理员")));
        SmartRefreshLayout srf = (SmartRefreshLayout) rv.getParent();
        srf.autoLoadMore();
        Host.waitFor(() -> rows(rv).size() == 12);
        assertEquals("人防警报试鸣通知", titles(rv).get(11));
        srf.autoLoadMore();
        settle();
        assertEquals(12, rows(rv).size());
        srf.autoRefresh();
        // A refresh reloads page one, dropping back to 10 rows.
        Host.waitFor(() -> rows(rv).size() == 10);
        // A poster without a nickname is shown by the masked phone number.
        RecyclerView neighbours = list(main, vp, 2);
        settle();
        assertTrue(titles(neighbours).contains("周末组织打扫公共区域"));
        // Scrolled to that row so it is bound and its texts exist.
        neighbours.scrollToPosition(titles(neighbours).indexOf("周末组织打扫公共区域"));
        Host.idle(50);
        // The seed phone 13800000004 becomes 138****0004: the first three and last four digits are
        // kept.
        assertTrue(Host.texts(neighbours).toString(), Host.texts(neighbours).contains("138****0004"));
    }

    // ---- J34 ----

    @Test
    public void j34_searchPosts() {
        MainActivity main = start("13800000003");
        openTab(main);
        main.findViewById(R.id.et_search).performClick();
        SearchSecurityLoopActivity search = (SearchSecurityLoopActivity) Host.follow();
        EditText key = search.findViewById(R.id.et_search);
        RecyclerView rv = search.findViewById(R.id.rv);
        key.setText("安全");
        search.findViewById(R.id.tv_search).performClick();
        Host.waitFor(() -> rows(rv).size() > 0);
        settle();
        assertEquals(Arrays.asList("夏季用电安全提醒", "防范电信诈骗"), titles(rv));
        assertEquals(View.VISIBLE, search.findViewById(R.id.srf).getVisibility());
        // Every post has a sentence end: two pages, then a new search starts again at page one.
        key.setText("。");
        Host.idle(10);
        search.findViewById(R.id.tv_search).performClick();
        // A key every post contains fills a first page of 10 and more on load-more; the next
        // search with another key must start again at page one, leaving only the two matches.
        Host.waitFor(() -> rows(rv).size() == 10);
        ((SmartRefreshLayout) search.findViewById(R.id.srf)).autoLoadMore();
        Host.waitFor(() -> rows(rv).size() > 10);
        key.setText("安全");
        Host.idle(10);
        search.findViewById(R.id.tv_search).performClick();
        settle();
        assertEquals(Arrays.asList("夏季用电安全提醒", "防范电信诈骗"), titles(rv));
        // An empty key searches nothing and empties the list on screen.
        key.setText("");
        Host.idle(10);
        search.findViewById(R.id.tv_search).performClick();
        settle();
        // Both the data and the laid-out children are zero, so no rows from the previous search
        // remain.
        assertEquals(0, rows(rv).size());
        assertEquals(0, rv.getChildCount());
        // Pulling with no key sends nothing and leaves no loading dialog up.
        ((SmartRefreshLayout) search.findViewById(R.id.srf)).autoRefresh();
        ((SmartRefreshLayout) search.findViewById(R.id.srf)).autoLoadMore();
        settle();
        // The latest dialog, a loading dialog if one was shown, must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        key.setText("没有这样的帖子");
        Host.idle(10);
        search.findViewById(R.id.tv_search).performClick();
        settle();
        // A key with no match shows the blank picture.
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_blank).getVisibility());
    }

    // ---- J35 ----

    @Test
    public void j35_readPostBlocksCommentsLikeAndFollowState() {
        ContentActivity post = read("13800000003", 1, "夏季用电安全提醒");
        assertEquals("夏季用电安全提醒", text(post, R.id.tv_page_title));
        assertEquals("物业管理员", text(post, R.id.tv_username));
        // The read count grows with every reading, so only its form is checked.
        assertTrue(text(post, R.id.tv_val_read_num).matches("阅读 \\d+"));
        List<String> blocks = new ArrayList<>();
        for (GetSubjectContentBean b : post.mListContent) blocks.add(b.getType());
        // Content blocks in the order the server sent them: text, image, text.
        assertEquals(Arrays.asList("text", "img", "text"), blocks);
        assertTrue(Host.texts(post.findViewById(R.id.rv_content)).contains("天气炎热，空调用电负荷大，请勿私拉乱接电线。"));
        // Two spaces separate the label from the count in parentheses.
        assertEquals("全部评论  (" + comments(post).size() + ")", text(post, R.id.tv_val_comments_num));
        CommandListBean.DataBean first = null;
        // Found by content rather than position; the last match wins.
        for (CommandListBean.DataBean c : comments(post)) if (c.getContent().equals("收到，谢谢提醒！")) first = c;
        assertNotNull(first);
        assertEquals("张三", first.getUserName());
        // Replies hang under a comment as nodes; the first node is the reply checked here.
        assertEquals("不客气，注意安全。", first.getNodes().get(0).getContent());
        assertEquals(View.GONE, post.findViewById(R.id.iv_blank_no_comment).getVisibility());
        // 张三 likes this post and follows its author.
        assertTrue(post.findViewById(R.id.iv_heart).isSelected());
        assertTrue(((CheckBox) post.findViewById(R.id.ck_focus)).isChecked());
        assertEquals("已关注", text(post, R.id.tv_focus));
        // A post without comments shows the blank picture; the author's own post has no follow button.
        ContentActivity own = read("13800000001", 1, "防汛准备：台风季来临");
        assertEquals(View.GONE, own.findViewById(R.id.ck_focus).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_focus).getVisibility());
        assertFalse(own.findViewById(R.id.iv_heart).isSelected());
    }

    // ---- J36 ----

    @Test
    public void j36_likeAndUnlike() {
        ContentActivity post = read("13800000004", 1, "夜间巡逻时间调整");
        View heart = post.findViewById(R.id.iv_heart);
        assertFalse(heart.isSelected());
        heart.performClick();
        // The heart turns selected only after the server answers, hence the wait.
        Host.waitFor(heart::isSelected);
        // A fresh read shows the like was stored, not just drawn.
        ContentActivity again = read("13800000004", 1, "夜间巡逻时间调整");
        assertTrue(again.findViewById(R.id.iv_heart).isSelected());
        again.findViewById(R.id.iv_heart).performClick();
        Host.waitFor(() -> !again.findViewById(R.id.iv_heart).isSelected());
        // A third fresh read confirms the unlike stuck, so the post ends unliked as it began.
        assertFalse(read("13800000004", 1, "夜间巡逻时间调整").findViewById(R.id.iv_heart).isSelected());
    }

    // ---- J37 ----

    @Test
    public void j37_commentAndEmptyComment() {
        ContentActivity post = read("13800000004", 1, "燃气使用注意事项");
        EditText input = post.findViewById(R.id.et_val_input_comments);
        int before = comments(post).size();
        // Sending the empty field is refused with a toast and leaves the comment count unchanged.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle();
        assertEquals("评论内容不能为空", toast());
        assertEquals(before, comments(post).size());
        // System.nanoTime makes the comment unique across runs, so it can be matched exactly.
        String mine = "燃气软管我上周刚换过 " + System.nanoTime();
        input.setText(mine);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Host.waitFor(() -> comments(post).size() == before + 1);
        assertEquals("评论成功", toast());
        assertEquals("", input.getText().toString());
        // The new comment lands at index 0, and the input is cleared.
        assertEquals(mine, comments(post).get(0).getContent());
        assertEquals("李四", comments(post).get(0).getUserName());
        assertEquals("全部评论  (" + (before + 1) + ")", text(post, R.id.tv_val_comments_num));
    }

    // ---- J38 ----

    @Test
    public void j38_replyToAComment() {
        ContentActivity post = read("13800000001", 1, "夏季用电安全提醒");
        int group = -1;
        for (int i = 0; i < comments(post).size(); i++) {
            if (comments(post).get(i).getContent().equals("我们楼道的电线也有点老了。")) group = i;
        }
        assertTrue(group >= 0);
        ExpandableListView rv = post.findViewById(R.id.rv);
        // The flat position maps the group index to its row in the expandable list; clicking a
        // group row opens the reply dialog.
        rv.performItemClick(null, rv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText reply = dialog.findViewById(R.id.et_reply);
        // The hint names the commenter being replied to.
        assertEquals("回复:" + comments(post).get(group).getUserName(), reply.getHint().toString());
        dialog.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("内容不能为空", toast());
        String text = "已安排电工检查 " + System.nanoTime();
        reply.setText(text);
        dialog.findViewById(R.id.tv_send).performClick();
        Host.waitFor(() -> "回复成功".equals(toast()));
        // The reply is filed under that comment, and the commenter finds it among the replies to him.
        ContentActivity again = read("13800000001", 1, "夏季用电安全提醒");
        boolean shown = false;
        for (CommandListBean.DataBean c : comments(again)) {
            // Counts only when the reply sits under a comment whose user id is u4.
            for (CommandListBean.NodesBean n : c.getNodes()) shown |= text.equals(n.getContent()) && c.getUserId().equals("u4");
        }
        assertTrue(shown);
        // The commenter's account; tab 1 of the message screen lists replies to them, with the
        // replier's name.
        login("13800000004");
        MessageActivity messages = Host.launch(MessageActivity.class).get();
        ((SlidingTabLayout) messages.findViewById(R.id.tab)).setCurrentTab(1);
        Fragment replies = ((BaseViewPagerAdapter) ((ViewPager) messages.findViewById(R.id.viewPager)).getAdapter()).getItem(1);
        settle();
        RecyclerView rows = replies.getView().findViewById(R.id.rv);
        Host.waitFor(() -> Host.texts(rows).contains(text));
        assertTrue(Host.texts(rows).contains("物业管理员"));
    }

    // ---- J39 ----

    @Test
    public void j39_followAndUnfollowFromPostUserPageAndLists() {
        // From a post (李四 does not follow 保安李强).
        ContentActivity post = read("13800000004", 1, "电动车请勿进楼道充电");
        CheckBox ck = post.findViewById(R.id.ck_focus);
        assertFalse(ck.isChecked());
        assertEquals("+ 关注", text(post, R.id.tv_focus));
        // The checkbox follows and the label then unfollows, so both controls drive the same
        // follow state.
        ck.performClick();
        Host.waitFor(() -> text(post, R.id.tv_focus).equals("已关注"));
        assertTrue(ck.isChecked());
        Host.idle(10);
        post.findViewById(R.id.tv_focus).performClick();
        Host.waitFor(() -> text(post, R.id.tv_focus).equals("+ 关注"));
        assertFalse(ck.isChecked());
        // From the author's page: the fan count follows.
        MainActivity main = start("13800000004");
        UserPageActivity page = (UserPageActivity) tap(list(main, openTab(main), 1), "电动车请勿进楼道充电", true);
        // The fan count before following; after the follow the page shows it one higher.
        int fans = Integer.parseInt(text(page, R.id.fans_num));
        assertEquals("+ 关注", text(page, R.id.tv_focus_user_pager));
        page.findViewById(R.id.tv_focus_user_pager).performClick();
        Host.waitFor(() -> text(page, R.id.tv_focus_user_pager).equals("取消关注"));
        settle();
        assertEquals(String.valueOf(fans + 1), text(page, R.id.fans_num));
        // From the follow list: 保安李强 is there, and unfollowing removes him.
        FocusOnActivity focus = Host.launch(FocusOnActivity.class).get();
        settle();
        Fragment follows = ((BaseViewPagerAdapter) ((ViewPager) focus.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        RecyclerView rv = follows.getView().findViewById(R.id.rv);
        Host.waitFor(() -> Host.texts(rv).contains("保安李强"));
        tapButton(rv, "保安李强");
        Host.waitFor(() -> !Host.texts(rv).contains("保安李强"));
        // From the fan list (保安李强 and 物业管理员 follow each other): unfollow, then follow back.
        login("13800000002");
        FocusOnActivity fansOf = Host.launch(FocusOnActivity.class).get();
        ((SlidingTabLayout) fansOf.findViewById(R.id.tab)).setCurrentTab(1);
        Fragment fansList = ((BaseViewPagerAdapter) ((ViewPager) fansOf.findViewById(R.id.viewPager)).getAdapter()).getItem(1);
        settle();
        RecyclerView fr = fansList.getView().findViewById(R.id.rv);
        Host.waitFor(() -> Host.texts(fr).contains("物业管理员"));
        // A mutual follow shows as an unfollow button on the fan row.
        assertTrue(Host.texts(rowOf(fr, "物业管理员")).contains("取消关注"));
        tapButton(fr, "物业管理员");
        Host.waitFor(() -> Host.texts(rowOf(fr, "物业管理员")).contains("关注"));
        tapButton(fr, "物业管理员");
        Host.waitFor(() -> Host.texts(rowOf(fr, "物业管理员")).contains("取消关注"));
    }

    // ---- J40 ----

    @Test
    public void j40_sharePost() {
        ContentActivity post = read("13800000003", 1, "夏季用电安全提醒");
        post.findViewById(R.id.iv_share).performClick();
        Host.idle(10);
        // The recorded share's web media is checked directly instead of any share sheet.
        UMWeb web = ShareAction.getLastShare().getMedia();
        assertEquals("夏季用电安全提醒", web.getTitle());
        assertEquals("发现电线老化请及时联系物业。", web.getDescription());
        // The link points at the share page for post p1 and carries the author's name as userName.
        assertTrue(web.toUrl(), web.toUrl().contains("/#/console/newssharedetails?entityId=p1&userName="));
        // The user's token never appears in the shared link.
        assertFalse(web.toUrl(), web.toUrl().contains(SSPMgr.getInstance().getUserToken()));
        // The author's name must appear percent-encoded in the link.
        assertTrue(web.toUrl().contains("userName=%E7%89%A9%E4%B8%9A%E7%AE%A1%E7%90%86%E5%91%98"));
    }

    // ---- J41 ----

    @Test
    public void j41_userPageWithFansFollowsAndPosts() {
        MainActivity main = start("13800000003");
        ViewPager vp = openTab(main);
        UserPageActivity page = (UserPageActivity) tap(list(main, vp, 1), "夏季用电安全提醒", true);
        assertEquals("物业管理员", text(page, R.id.tv_username));
        // At least one, since this account follows the author and other tests may add more.
        assertTrue(Integer.parseInt(text(page, R.id.fans_num)) >= 1);
        assertTrue(Integer.parseInt(text(page, R.id.focus_num)) >= 1);
        assertEquals("取消关注", text(page, R.id.tv_focus_user_pager));
        RecyclerView rv = page.findViewById(R.id.rv);
        // The page lists only this author's posts; another user's post is absent.
        assertTrue(titles(rv).containsAll(Arrays.asList("夏季用电安全提醒", "防汛准备：台风季来临", "人防警报试鸣通知")));
        assertFalse(titles(rv).contains("电动车请勿进楼道充电"));
        assertTrue(Host.texts(rv).contains("夏季用电安全提醒"));
        // A post on the page opens as from the list.
        ContentActivity post = (ContentActivity) tap(rv, "防汛准备：台风季来临", false);
        Host.waitFor(() -> text(post, R.id.tv_page_title).equals("防汛准备：台风季来临"));
        // On one's own page there is no follow button.
        UserPageActivity own = (UserPageActivity) tap(list(main, vp, 2), "求借梯子一用", true);
        assertEquals(View.GONE, own.findViewById(R.id.tv_focus_user_pager).getVisibility());
        assertEquals("张三", text(own, R.id.tv_username));
    }
}
