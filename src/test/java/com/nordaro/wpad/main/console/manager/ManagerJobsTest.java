/*
 * Robolectric tests for the manager's inspection-plan screens: listing plans and deleting one by
 * swipe, a read-only plan template, creating a plan, and building a point with its items. addPlan
 * posts a plan straight to the test server over OkHttp, authorised with a manager token, so the
 * app finds it when it loads its list. Plan names end in System.nanoTime, so repeated runs do not
 * clash. The choose, click and toast helpers are package-visible: they tap rows in a dialog and
 * press its finish button, press a view and let work run, and read the latest toast. The point
 * screen is built from its for-result intent, and its result intent is fed back to the plan
 * screen, which mimics a round trip between the two activities.
 */
package com.nordaro.wpad.main.console.manager;

import static com.nordaro.wpad.main.ConsoleJobsTest.settle;
import static com.nordaro.wpad.main.ConsoleJobsTest.startAs;
import static com.nordaro.wpad.main.ConsoleJobsTest.tab;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.ConsoleJobsTest;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** J65 inspection plans (list, swipe delete), J66 a plan template, J67 creating a plan, J68 adding a point with items. */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    @After
    public void after() {
        Host.freshProcess();
    }

    /** A plan of the manager's community, made on the server as another manager's phone would: point 地下车库, two items. Returns its id. */
    public static String addPlan(String name) throws Exception {
        // The name is pasted into the JSON without escaping, so it must hold no quote or
        // backslash. The single project ip2 carries items it3 and it5, which the app shows as 地下车库
        // with two item texts.
        String json = "{\"taskname\":\"" + name + "\",\"tasktime\":\"2020-01-01 08:15\",\"taskusers\":\"李强\",\"taskprojectlist\":"
                + "[{\"projectid\":\"ip2\",\"projectitemlist\":[{\"itemid\":\"it3\"},{\"itemid\":\"it5\"}]}]}";
        Request rq = new Request.Builder().url(Host.server().baseUrl() + "/SafetySubject/InspectTemp/AddInspect")
                .header("TwiAuth", Host.server().tokenFor("13800000001"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The reply body is parsed as a JsonObject. The assertion message is the full reply, so a
        // failed post shows why.
        JsonObject answer = new Gson().fromJson(new OkHttpClient().newCall(rq).execute().body().string(), JsonObject.class);
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
        // On success, data holds the id of the new plan as a string.
        return answer.get("data").getAsString();
    }

    static List<String> planNames(SlideAndDragListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // Every adapter item is cast to InspectList.DataBean, so the list must hold nothing else.
        for (int i = 0; i < a.getCount(); i++) out.add(((InspectList.DataBean) a.getItem(i)).getPname());
        return out;
    }

    /** Taps the given rows of the selection dialog showing, then its finish button. */
    static void choose(int... rows) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.rv);
        for (int r : rows) {
            // The RecyclerView is given an exact 1000 x 3000 size and laid out before each lookup,
            // because findViewHolderForAdapterPosition returns null for rows that are not laid
            // out.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 3000);
            // The click goes to the row's content text, not to itemView, since that text is what
            // reacts to a tap.
            rv.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.tv_inspection_item_content).performClick();
        }
        d.findViewById(R.id.tv_finish).performClick();
        Host.idle(10);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(10);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void managerDeletesAPlanBySwiping() throws Exception {
        String name = "临时巡逻" + System.nanoTime();
        addPlan(name);
        View console = tab(startAs("13800000001"), R.id.ll_main_console, "user");
        console.findViewById(R.id.tv_manager).performClick();
        Activity manager = Host.follow();
        click(manager, R.id.tv_inspection_plan);
        InspectionPlanActivity plans = (InspectionPlanActivity) Host.follow();
        settle();
        SlideAndDragListView list = plans.findViewById(R.id.sdlv);
        // If the posted plan is missing, indexOf gives -1 and getView fails, so the row must come
        // from the server list.
        int pos = planNames(list).indexOf(name);
        View row = list.getAdapter().getView(pos, null, list);
        // The tasktime sent by addPlan ends in 08:15, and the row shows only that time part.
        assertEquals("08:15", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("李强", ((TextView) row.findViewById(R.id.tv_person_in_charge_val)).getText().toString());

        // The right-side swipe menu is opened first, its item 0 (delete) is pressed, and the right
        // button of the confirm dialog is tapped.
        list.openMenu(pos, MenuItem.DIRECTION_RIGHT);
        list.performMenuItemClick(pos, 0, MenuItem.DIRECTION_RIGHT);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_right).performClick();
        // The delete goes to the server, so the test waits for the 删除成功 toast before checking the
        // list.
        Host.waitFor(() -> "删除成功".equals(toast()));
        settle();
        assertFalse(planNames(list).contains(name));
        // The plan 夜间巡逻 must still be listed, which shows that only the swiped row was removed.
        assertTrue(planNames(list).contains("夜间巡逻"));
    }

    @Test
    public void aPlanTemplateIsShownReadOnly() throws Exception {
        String name = "模板巡逻" + System.nanoTime();
        addPlan(name);
        startAs("13800000001");
        InspectionPlanActivity plans = Host.launch(InspectionPlanActivity.class).get();
        settle();
        SlideAndDragListView list = plans.findViewById(R.id.sdlv);
        int pos = planNames(list).indexOf(name);
        list.performItemClick(null, pos, pos);
        InspectionDetailActivity detail = (InspectionDetailActivity) Host.follow();
        settle();
        assertEquals(name, ((TextView) detail.findViewById(R.id.et_plan_name)).getText().toString());
        // A template opens read-only: the name field is disabled, and the save and add-point
        // controls are hidden.
        assertFalse(detail.findViewById(R.id.et_plan_name).isEnabled());
        assertEquals("08:15", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_save).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.add_inspection_point).getVisibility());
        RecyclerView rv = detail.findViewById(R.id.rv_inspection_point);
        BaseQuickAdapter points = (BaseQuickAdapter) rv.getAdapter();
        // There is one point, matching the single project that addPlan sent.
        assertEquals(1, points.getItemCount());
        // The adapter's item-click listener is called directly, with a null view, for row 0.
        points.getOnItemClickListener().onItemClick(points, null, 0);
        AddInspectionPointActivity point = (AddInspectionPointActivity) Host.follow();
        assertEquals("地下车库", ((TextView) point.findViewById(R.id.tv_inspection_point)).getText().toString());
        assertEquals(View.GONE, point.findViewById(R.id.tv_save).getVisibility());
        // The two item texts correspond to it3 and it5 from addPlan.
        assertTrue(Host.texts(point.findViewById(R.id.rv)).containsAll(java.util.Arrays.asList("是否存在积水", "照明是否正常")));
    }

    @Test
    public void managerCreatesAPlan() throws Exception {
        startAs("13800000001");
        InspectionPlanActivity plans = Host.launch(InspectionPlanActivity.class).get();
        click(plans, R.id.iv_setting);
        InspectionDetailActivity detail = (InspectionDetailActivity) Host.follow();
        String name = "新建巡逻" + System.nanoTime();

        // Saving checks the fields in order: name, then time, then content, with a different toast
        // for each. Preview also refuses a plan with no content.
        click(detail, R.id.tv_save);
        assertEquals("请输入计划名称", toast());
        ((TextView) detail.findViewById(R.id.et_plan_name)).setText(name);
        ((TextView) detail.findViewById(R.id.et_principal)).setText("李强");
        click(detail, R.id.tv_save);
        assertEquals("请选择时间", toast());
        click(detail, R.id.tv_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker has no known id for its confirm control, so its touchables are searched for
        // the text 确定.
        for (View v : picker.getTouchables()) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        // The chosen time is shown as two-digit hours and minutes, for example 08:15.
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().matches("\\d{2}:\\d{2}"));
        click(detail, R.id.tv_save);
        assertEquals("请添加巡检内容", toast());
        click(detail, R.id.tv_preview);
        assertEquals("请添加巡检内容", toast());

        // a point comes back from the point screen, is swiped away, and comes back again
        click(detail, R.id.add_inspection_point);
        // The point screen is started for a result. Rather than follow it, the test builds that
        // activity from the same intent so it can return the result by hand.
        ShadowActivity.IntentForResult forPoint = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AddInspectionPointActivity.class.getName(), forPoint.intent.getComponent().getClassName());
        AddInspectionPointActivity point = Robolectric.buildActivity(AddInspectionPointActivity.class, forPoint.intent).setup().get();
        settle();
        click(point, R.id.ll_inspection_point);
        // Row 1 of the point dialog is 地下车库. Rows 2 and 4 of the item dialog are the two items
        // checked in aPointNeedsAPointAndItems.
        choose(1);
        click(point, R.id.ll_inspection_item);
        choose(2, 4);
        click(point, R.id.tv_save);
        assertTrue(point.isFinishing());
        Intent result = shadowOf(point).getResultIntent();
        // Delivering the result adds one point row. The swipe delete removes it locally, with no
        // dialog, and delivering the same result again adds it back.
        shadowOf(detail).receiveResult(forPoint.intent, Activity.RESULT_OK, result);
        SlideAndDragListView list = detail.findViewById(R.id.sdlv);
        assertEquals(1, list.getAdapter().getCount());
        list.openMenu(0, MenuItem.DIRECTION_RIGHT);
        list.performMenuItemClick(0, 0, MenuItem.DIRECTION_RIGHT);
        assertEquals(0, list.getAdapter().getCount());
        shadowOf(detail).receiveResult(forPoint.intent, Activity.RESULT_OK, result);

        click(detail, R.id.tv_preview);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("地下车库"));
        click(detail, R.id.tv_save);
        // Saving goes to the server, so the test waits for the screen to finish before reading the
        // 操作成功 toast.
        Host.waitFor(detail::isFinishing);
        assertEquals("操作成功", toast());
        // A fresh list screen shows that the new plan was stored on the server, not only kept in
        // memory.
        InspectionPlanActivity after = Host.launch(InspectionPlanActivity.class).get();
        settle();
        assertTrue(planNames((SlideAndDragListView) after.findViewById(R.id.sdlv)).contains(name));
    }

    @Test
    public void aPointNeedsAPointAndItems() throws Exception {
        startAs("13800000001");
        AddInspectionPointActivity point = Host.launch(AddInspectionPointActivity.class).get();
        settle();
        // Save requires a point first (请选择巡检点), then at least one item (请选择巡检项).
        click(point, R.id.tv_save);
        assertEquals("请选择巡检点", toast());
        click(point, R.id.ll_inspection_point);
        choose(1);
        assertEquals("地下车库", ((TextView) point.findViewById(R.id.tv_inspection_point)).getText().toString());
        click(point, R.id.tv_save);
        assertEquals("请选择巡检项", toast());
        // Going back with unfinished content shows a confirm dialog and keeps the screen open.
        point.onBackPressed();
        assertFalse(point.isFinishing());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(ask).contains("巡检内容尚未填写完整，是否放弃编辑？"));

        click(point, R.id.ll_inspection_item);
        choose(2, 4);
        // Each chosen item is shown as a numbered label followed by its text, in the order chosen.
        assertEquals(java.util.Arrays.asList("巡检项1:", "是否存在积水", "巡检项2:", "照明是否正常"), Host.texts(point.findViewById(R.id.rv)));
        click(point, R.id.tv_save);
        assertEquals(Activity.RESULT_OK, shadowOf(point).getResultCode());
        // The result's data extra is a serializable TaskProject. Row 1 becomes project ip2, row 2
        // becomes item it3 with itemtype "1", and row 4 is the second item.
        TaskProject p = (TaskProject) shadowOf(point).getResultIntent().getSerializableExtra("data");
        assertEquals("ip2", p.getProjectid());
        assertEquals("it3", p.getProjectitemlist().get(0).getItemid());
        assertEquals("1", p.getProjectitemlist().get(0).getItemtype());
        assertEquals("照明是否正常", p.getProjectitemlist().get(1).getItemname());
    }
}
