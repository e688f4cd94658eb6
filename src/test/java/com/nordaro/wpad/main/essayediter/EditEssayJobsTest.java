/*
 * Drives one post publication end to end in Robolectric. A user signed in through
 * SecurityLoopJobsTest opens the post list and starts the editor from the camera icon. The user
 * passes each publish check in turn by adding a title, a cover, text and a picture, then
 * publishes. The test hands the editor's OK result to MainActivity by hand, which reloads the
 * list, and then opens the new post to check that its text and uploaded image came back from the
 * server. pick stands in for the gallery by answering the editor's pending request with a freshly
 * written PNG.
 */
package com.nordaro.wpad.main.essayediter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.securityloop.ContentActivity;
import com.nordaro.wpad.main.securityloop.GetSubjectContentBean;
import com.nordaro.wpad.main.securityloop.SecurityLoopJobsTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** J42: publishing a post with a cover, text and an image from the security-loop tab. */
@RunWith(RobolectricTestRunner.class)
public class EditEssayJobsTest {

    /** A picture on the phone, as the gallery would hand it over. */
    private static Intent picture(String name) throws Exception {
        // A blank 64 by 36 RGB image is enough, since only a decodable PNG file is needed. It is
        // written to the app's cache directory, and its file URI becomes the result data.
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return new Intent().setData(Uri.fromFile(f));
    }

    /** The user picks a picture in the gallery the app opened for this request. */
    private static void pick(Activity a, int requestCode, String name) throws Exception {
        ShadowActivity.IntentForResult open;
        do { // permission prompts MainActivity raised meanwhile are left unanswered
            open = shadowOf(a).getNextStartedActivityForResult();
        } while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(open.intent.getAction()));
        // Once permission requests are skipped, the next started activity must be the content
        // chooser with the expected request code, or the result would reach a different handler.
        assertEquals(Intent.ACTION_GET_CONTENT, open.intent.getAction());
        assertEquals(requestCode, open.requestCode);
        // receiveResult delivers RESULT_OK and the picture for that request, and settle waits
        // while the editor loads it.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, picture(name));
        SecurityLoopJobsTest.settle();
    }

    @Test
    public void j42_publishWithCoverTextAndImage() throws Exception {
        MainActivity main = SecurityLoopJobsTest.start("13800000003");
        ViewPager vp = SecurityLoopJobsTest.openTab(main);
        RecyclerView latest = SecurityLoopJobsTest.list(main, vp, 0);
        ((SmartRefreshLayout) latest.getParent()).autoLoadMore();
        // Loading more pushes the list past its first page, so the later check for exactly 10
        // items shows that publishing reset it to page one.
        Host.waitFor(() -> latest.getAdapter().getItemCount() > 10);

        main.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        // The request code is checked because this same intent is reused further down to hand the
        // editor's result back to MainActivity.
        assertEquals(986, start.requestCode);
        EditEssayActivity edit = Robolectric.buildActivity(EditEssayActivity.class, start.intent).setup().get();
        Host.idle(50);
        // Back asks before abandoning; "取消" keeps the editor.
        edit.onBackPressed();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("确定放弃编辑吗？"));
        // The confirm prompt is the latest AlertDialog, and its left button is the cancel choice,
        // so the editor must stay open.
        ask.findViewById(R.id.dialog2_btn_left).performClick();
        assertFalse(edit.isFinishing());
        // The rules: a title, then a cover, then some content.
        edit.findViewById(R.id.tv_title_right_top_txt).performClick();
        // Each tap on the top-right publish text reports only the first missing item. The toasts
        // therefore step through title, cover and content as each one is filled.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the title unique, so the post found at the top of the list later is this
        // run's post.
        String title = "楼下新装了充电桩 " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.et_title)).setText(title);
        Host.idle(10);
        edit.findViewById(R.id.tv_title_right_top_txt).performClick();
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.iv_cover).performClick();
        // The cover tap opens the gallery with request code 100, while the content picture below
        // uses 1.
        pick(edit, 100, "cover.png");
        Host.idle(10);
        edit.findViewById(R.id.tv_title_right_top_txt).performClick();
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());

        RecyclerView blocks = edit.findViewById(R.id.rv);
        ((EditText) blocks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et)).setText("在3幢北侧，扫码即可充电。");
        // Storage permission is granted before the add-picture tap so that the tap goes on to the
        // gallery request that pick expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.idle(10);
        edit.findViewById(R.id.tv_add_pic).performClick();
        pick(edit, 1, "photo.png");
        Host.idle(10);
        edit.findViewById(R.id.tv_title_right_top_txt).performClick();
        // settle waits out the upload and publish calls before the success toast, the finishing
        // editor and its RESULT_OK are checked.
        SecurityLoopJobsTest.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // Android hands the result to MainActivity, and the lists refresh from the first page.
        shadowOf(main).receiveResult(start.intent, Activity.RESULT_OK, null);
        SecurityLoopJobsTest.settle();
        Host.idle(100);
        // Before publishing the list held more than 10 items. After the refresh it holds only the
        // first page of 10, with this run's title first.
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals(title, SecurityLoopJobsTest.titles(latest).get(0));
        latest.findViewHolderForAdapterPosition(0).itemView.performClick();
        ContentActivity post = (ContentActivity) Host.follow();
        SecurityLoopJobsTest.settle();
        assertEquals(title, ((TextView) post.findViewById(R.id.tv_page_title)).getText().toString());
        RecyclerView content = post.findViewById(R.id.rv_content);
        // There are two content items: the text block and then the image block, in the order they
        // were added.
        assertEquals(2, content.getAdapter().getItemCount());
        assertTrue(Host.texts(content).contains("在3幢北侧，扫码即可充电。"));
        GetSubjectContentBean img = (GetSubjectContentBean) ((BaseQuickAdapter) content.getAdapter()).getItem(1);
        assertEquals("img", img.getType());
        // The image block holds the uploaded file's URL on the server, not the local file URI, and
        // the URL doubles as the failure message.
        assertTrue(img.getContent(), img.getContent().matches("http://.*/files/.*\\.png"));
    }
}
