/*
 * Robolectric test of the personal-info screen. It signs in a seeded account, launches
 * UserInfoActivity, and walks through the community, unit and house pickers: it opens each picker
 * from its entry row, taps a choice and hands the picker's result back with giveBack. The static
 * helpers find views by id, by text or by walking the view hierarchy. The test changes the static
 * Cache province, city and district. The @After method restores them from the place array and
 * posts the account's earlier community, house and name back to the server.
 */
package com.nordaro.wpad.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.console.securityreport.ReportJobsTest;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.next.tagview.TagCloudView;

/** J82: editing personal info with the community, unit and house pickers. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoJobsTest {

    /**
     * Captured when the instance is built. JUnit 4 makes a new instance for each test method, so
     * this holds Cache's location as it was before that test assigned it.
     */
    private final String[] place = {Cache.province, Cache.city, Cache.district};

    @After
    public void putLiSiBack() {
        Cache.province = place[0];
        Cache.city = place[1];
        Cache.district = place[2];
        // Resets 13800000004 on the server, using that phone's token, to complex c2, house h211
        // and name 李四, undoing the save that j82 makes.
        ReportJobsTest.post("/User/UserManage/SaveUserInfo", Host.server().tokenFor("13800000004"),
                "{\"complexid\":\"c2\",\"houseid\":\"h211\",\"realname\":\"李四\"}", JsonObject.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps an entry and launches the picker it started for a result (null when none). */
    static Activity open(Activity screen, int entry) {
        // Idles first so that pending work on the screen finishes before the tap. j82 expects null
        // on the first community tap, which only leaves a permission request.
        Host.idle(10);
        screen.findViewById(entry).performClick();
        return Host.follow();
    }

    /** Hands a finished picker's result back to the screen that started it. */
    static void giveBack(Activity screen, Activity picker) {
        assertTrue(picker.isFinishing());
        // Replays the picker's result code and result intent into the starting screen through
        // Robolectric's receiveResult, keyed by the picker's own intent.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void tapTag(Activity picker, String tag) {
        TagCloudView tags = picker.findViewById(R.id.tag_cloud_view);
        // Waits for the tag cloud to have children, since tags arrive after launch. Every tag
        // whose text equals the wanted one is clicked; none is clicked when nothing matches.
        Host.waitFor(() -> tags.getChildCount() > 0);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tag.contentEquals(((TextView) tags.getChildAt(i)).getText())) tags.getChildAt(i).performClick();
        }
    }

    static String communities(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.rv_community);
        StringBuilder out = new StringBuilder();
        // Joins each row's Host.texts output with spaces; j82 compares the result against strings
        // such as "[滨江花园] [瓯江小区]" for two rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.append(Host.texts(ReportJobsTest.row(list, i))).append(' ');
        return out.toString().trim();
    }

    @Test
    public void j82_movingToAnotherCommunityUnitAndHouseIsSaved() {
        ReportJobsTest.signIn("13800000004");
        SSPMgr.getInstance().setHouseId(null); // picks of earlier sessions, held in memory only
        SSPMgr.getInstance().setHouseNumber(null);
        SSPMgr.getInstance().setUnitName(null);
        Cache.province = "浙江省";
        Cache.city = "温州市";
        Cache.district = "鹿城区";
        Activity info = Host.launch(UserInfoActivity.class).get();
        assertEquals("瓯江小区-A座-1101", text(info, R.id.tv_preview_val));
        assertNull(open(info, R.id.ll_community));
        // The permission the screen last asked for is granted, so the second tap on the same entry
        // can open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(info).getLastRequestedPermission().requestedPermissions);
        Activity community = open(info, R.id.ll_community);
        Host.waitFor(() -> "[滨江花园] [瓯江小区]".equals(communities(community)));
        EditText name = community.findViewById(R.id.et_query_community);
        name.setText("未来");
        // The search is started through the keyboard's search action rather than a button.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> "[未来城]".equals(communities(community)));
        community.findViewById(R.id.tv_location).performClick();
        // tv_location opens a region dialog whose views are searched here; the third NumberPicker
        // found in it is taken as the district wheel.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker district = wheels(dialog, new ArrayList<>()).get(2);
        int at = Arrays.asList(district.getDisplayedValues()).indexOf("瓯海区");
        // The change listener is called directly with the index of 瓯海区, because
        // NumberPicker.setValue does not notify it. indexOf gives -1 if that name is missing.
        shadowOf(district).getOnValueChangeListener().onValueChange(district, district.getValue(), at);
        ArrayList<View> ok = new ArrayList<>();
        dialog.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view in the dialog whose text is 确定.
        ok.get(0).performClick();
        assertEquals("浙江省-温州市-瓯海区", text(community, R.id.tv_location));
        Host.waitFor(() -> "[南湖家园]".equals(communities(community)));
        ReportJobsTest.row(community.findViewById(R.id.rv_community), 0).performClick();
        giveBack(info, community);
        // With no unit or house chosen yet, the preview shows the community followed by two empty
        // parts.
        assertEquals("南湖家园--", text(info, R.id.tv_preview_val));
        Host.idle(10);
        info.findViewById(R.id.tv_save).performClick();
        // Saving with only a community chosen is refused with please_select_unit, and nothing is
        // sent.
        assertEquals(info.getString(R.string.please_select_unit), ShadowToast.getTextOfLatestToast());
        Activity unit = open(info, R.id.ll_build);
        tapTag(unit, "3幢");
        giveBack(info, unit);
        Activity house = open(info, R.id.ll_room);
        tapTag(house, "501");
        giveBack(info, house);
        assertEquals("南湖家园-3幢-501", text(info, R.id.tv_preview_val));
        // another unit: the room of the first one is no longer chosen
        unit = open(info, R.id.ll_build);
        tapTag(unit, "5幢");
        giveBack(info, unit);
        Host.idle(10);
        info.findViewById(R.id.tv_save).performClick();
        // With the earlier room cleared by the unit change, the save is refused with
        // please_select_house.
        assertEquals(info.getString(R.string.please_select_house), ShadowToast.getTextOfLatestToast());
        house = open(info, R.id.ll_room);
        tapTag(house, "601");
        giveBack(info, house);
        assertEquals("南湖家园-5幢-601", text(info, R.id.tv_preview_val));
        ((EditText) info.findViewById(R.id.tv_name_val)).setText("李四四");
        Host.idle(10);
        info.findViewById(R.id.tv_save).performClick();
        // The save goes through only once community, unit and house are all set; the screen then
        // finishes and shows the toast.
        Host.waitFor(info::isFinishing);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // Signing in again before getCurrentUser means the asserted values are those the sign-in
        // returns after the save, not the screen's own state.
        ReportJobsTest.signIn("13800000004");
        UserInfoBean.UserInfo me = SSPMgr.getInstance().getCurrentUser();
        assertEquals("南湖家园 5幢 601 李四四", me.getComplex() + " " + me.getAllowarea() + " " + me.getBur() + " " + me.getRealName());
    }

    /**
     * Depth-first collection of every NumberPicker under v into out, in child order; that is why
     * index 2 in j82 is the third wheel. out is returned so that callers can pass in a new list
     * inline.
     */
    static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
