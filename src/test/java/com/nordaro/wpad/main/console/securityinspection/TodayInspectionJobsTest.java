/*
 * Robolectric tests that drive a guard's daily inspection from the console down to one checkpoint
 * and back. Each test creates its own plan on the test server with addPlan and signs in with
 * startAs. It then walks the activities in order with Host.launch or Host.follow, calling settle()
 * after each step so the asynchronous loads finish before the views are read. Check-in is
 * simulated by switching the shadow Bluetooth adapter on, optionally granting the location and
 * Bluetooth permissions, and pushing a fake LE scan result into every callback the point screen
 * registered. The screen answers with a toast or a not-found dialog. Plan names carry a nanoTime
 * suffix so each test finds its own plan among those left by earlier runs.
 */
package com.nordaro.wpad.main.console.securityinspection;

import static com.nordaro.wpad.main.ConsoleJobsTest.settle;
import static com.nordaro.wpad.main.ConsoleJobsTest.startAs;
import static com.nordaro.wpad.main.ConsoleJobsTest.tab;
import static com.nordaro.wpad.main.console.manager.ManagerJobsTest.addPlan;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.ConsoleJobsTest;
import com.nordaro.wpad.main.console.manager.bean.InspectList;
import com.nordaro.wpad.main.console.manager.bean.TaskProject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J69 today's inspection tasks, J70 checking in at a point by BLE and submitting the results. */
@RunWith(RobolectricTestRunner.class)
public class TodayInspectionJobsTest {
    /**
     * Tests that expect a successful check-in feed this address to deviceNearby;
     * noDeviceNearbyOffersRetryOrClose feeds a different one to get the not-found dialog.
     */
    private static final String MAC = "C8:FD:19:00:00:02"; // the point 地下车库 of the seed

    @After
    public void after() {
        // Runs after every test, so the next test starts from Host.freshProcess rather than from
        // the previous test's session and screens.
        Host.freshProcess();
    }

    /** Today's plan with this id, opened as the today list opens it. */
    private static InspectPlanDetailActivity openPlan(String id, String name) {
        // The bean is built from JSON with only the fields the today list passes on; the id must
        // be one that addPlan returned, since the tests then read that plan's points from the
        // detail screen.
        InspectList.DataBean plan = new Gson().fromJson("{\"id\":\"" + id + "\",\"pname\":\"" + name + "\",\"puser\":\"李强\",\"ptimes\":\"2020-01-01 08:15:00\"}", InspectList.DataBean.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InspectPlanDetailActivity.class).putExtra("data", plan);
        // The bean travels as the "data" extra, and settle() lets the plan's points arrive before
        // the caller reads the list.
        InspectPlanDetailActivity a = Host.launch(InspectPlanDetailActivity.class, i).get();
        settle();
        return a;
    }

    /** The point of a plan's detail: taps its first row. */
    private static InspectionPlanDetailActivity openPoint(InspectPlanDetailActivity plan) {
        ListView lv = plan.findViewById(R.id.lv);
        // Clicks position 0 with id 0, using a row view made by the adapter; the plans addPlan
        // creates have a single point (aGuardSeesTodaysTasks asserts a count of 1), so the first
        // row is that point.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // Host.follow returns the activity the click started; the cast fails if the click opened
        // any other screen.
        return (InspectionPlanDetailActivity) Host.follow();
    }

    /**
     * The order matters: theFirstCheckInAsksForPermissions compares the point screen's request
     * with this array element by element, and its denial case puts PERMISSION_DENIED in slot 0,
     * the fine-location entry.
     */
    private static final String[] BLE = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH};

    /** The phone's Bluetooth switched on, and (when asked) the permissions a user granted before. */
    private static BluetoothAdapter bluetoothOn(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLE);
            // Storage is granted too, so in the submit test the add-photo tap leads straight to
            // the gallery intent with no permission request in between.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // With the adapter enabled, the point screen can start its LE scan; deviceNearby only
        // reaches the callbacks that such a scan registered.
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The LE scanner meets a device with this address. */
    private static void deviceNearby(BluetoothAdapter adapter, String mac) {
        // Every registered callback gets the same result: callback type 1
        // (CALLBACK_TYPE_ALL_MATCHES), no scan record, an RSSI of -60 and timestamp 0. When no
        // scan has started, the loop does nothing.
        for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(1, new ScanResult(adapter.getRemoteDevice(mac), null, -60, 0));
        }
        // The short idle lets the screen's posted work run, so the check-in toast is there when
        // the caller asserts it.
        Host.idle(10);
    }

    private static View row(RecyclerView rv, int pos) {
        // Measuring and laying out at a fixed 1000 by 4000 makes the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition returns null for an unbound position, and the next step
        // would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The position of the plan with this name in a plan list, or -1. */
    private static int positionOf(BaseQuickAdapter plans, String name) {
        int pos = -1;
        // Keeps the last match rather than the first; the nanoTime suffix makes names unique, so
        // normally at most one row matches, and -1 remains when none does.
        for (int i = 0; i < plans.getData().size(); i++) if (name.equals(((InspectList.DataBean) plans.getData().get(i)).getPname())) pos = i;
        return pos;
    }

    @Test
    public void aGuardSeesTodaysTasks() throws Exception {
        String name = "今日巡逻" + System.nanoTime();
        addPlan(name);
        View console = tab(startAs("13800000002"), R.id.ll_main_console, "user");
        console.findViewById(R.id.tv_security_inspection).performClick();
        SecurityInspectionActivity inspection = (SecurityInspectionActivity) Host.follow();
        settle();
        ViewPager vp = inspection.findViewById(R.id.vp);
        View today = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(0).getView();
        BaseQuickAdapter tasks = (BaseQuickAdapter) ((RecyclerView) today.findViewById(R.id.rv)).getAdapter();
        int pos = positionOf(tasks, name);
        assertTrue(pos >= 0);
        // The item click listener is called directly with a null view and the plan's position, as
        // a row tap would call it.
        tasks.getOnItemClickListener().onItemClick(tasks, null, pos);
        InspectPlanDetailActivity plan = (InspectPlanDetailActivity) Host.follow();
        settle();
        assertEquals(name, ((TextView) plan.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("负责人：李强", ((TextView) plan.findViewById(R.id.tv_principle)).getText().toString());
        ListView lv = plan.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        // The single row must show the point name, its time and both check items of the plan
        // addPlan created.
        assertTrue(Host.texts(lv.getAdapter().getView(0, null, lv)).containsAll(java.util.Arrays.asList("地下车库", "08:15", "是否存在积水", "照明是否正常")));
        InspectionPlanDetailActivity point = openPoint(plan);
        // The point screen joins point name and time with " - ": "地下车库" and "08:15" give "地下车库 -
        // 08:15".
        assertEquals("地下车库 - 08:15", ((TextView) point.findViewById(R.id.tv_inspection_name_time)).getText().toString());
    }

    @Test
    public void aCommunityWithoutPlansShowsTheBlankPicture() throws Exception {
        // This account's community has no plans, so the today page shows the blank picture and
        // hides the refresh layout.
        startAs("13800000004");
        SecurityInspectionActivity inspection = Host.launch(SecurityInspectionActivity.class).get();
        settle();
        View today = ((FragmentStatePagerAdapter) ((ViewPager) inspection.findViewById(R.id.vp)).getAdapter()).getItem(0).getView();
        assertEquals(View.VISIBLE, today.findViewById(R.id.blank_pic).getVisibility());
        assertEquals(View.GONE, today.findViewById(R.id.srf).getVisibility());
    }

    /** J86: the plans of their own that a manager made, listed by the my=1 fragment. */
    @Test
    public void aManagerSeesTheirOwnPlans() throws Exception {
        String name = "我的计划" + System.nanoTime();
        addPlan(name);
        startAs("13800000001");
        SecurityInspectionActivity host = Host.launch(SecurityInspectionActivity.class).get();
        // The fragment is added by hand into a running SecurityInspectionActivity so it has a
        // FragmentActivity host; commitNow creates its view at once, so getView() is ready on the
        // next lines.
        InspectionPlanFragment mine = new InspectionPlanFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        settle();
        BaseQuickAdapter plans = (BaseQuickAdapter) ((RecyclerView) mine.getView().findViewById(R.id.rv)).getAdapter();
        // The plans arrive asynchronously, so the test waits for a first item before searching for
        // the new name.
        Host.waitFor(() -> plans.getItemCount() > 0);
        assertTrue(positionOf(plans, name) >= 0);
    }

    @Test
    public void aGuardChecksInByBluetoothAndSubmits() throws Exception {
        String name = "打卡巡逻" + System.nanoTime();
        String id = addPlan(name);
        startAs("13800000002");
        BluetoothAdapter bt = bluetoothOn(true);
        InspectionPlanDetailActivity point = openPoint(openPlan(id, name));
        deviceNearby(bt, MAC);
        assertEquals("已到达打卡点", ShadowToast.getTextOfLatestToast());
        // After five idle seconds the point screen must still be open once a matching device was
        // seen.
        Host.idle(5000);
        assertFalse(point.isFinishing());

        RecyclerView rv = point.findViewById(R.id.rv);
        row(rv, 0).findViewById(R.id.ck_not_exist).performClick(); // 是否存在积水: 正常
        ((TextView) row(rv, 0).findViewById(R.id.et)).setText("无积水");
        row(rv, 1).findViewById(R.id.ck_is_finish).performClick(); // 照明是否正常: 已完成
        BaseQuickAdapter items = (BaseQuickAdapter) rv.getAdapter();
        // The child-click listener is invoked directly with row 0's add button, which ties the
        // picked photo to the first item.
        items.getOnItemChildClickListener().onItemChildClick(items, row(rv, 0).findViewById(R.id.iv_add), 0);
        // The gallery is started for a result, so it is read from the activity's shadow rather
        // than from the application.
        Intent gallery = shadowOf(point).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(point.getCacheDir(), "water.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        }
        // The result hands back the file just written as the picked image's URI.
        shadowOf(point).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        assertEquals("提交", ((TextView) point.findViewById(R.id.tv_one_key_inspection)).getText().toString());
        point.findViewById(R.id.tv_one_key_inspection).performClick();
        // Finishing marks the end of the upload and submit round trip, so the toast is checked
        // only after it.
        Host.waitFor(point::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // today's plan now holds the results: both items normal, the note and the photo
        ListView lv = openPlan(id, name).findViewById(R.id.lv);
        TaskProject done = (TaskProject) lv.getAdapter().getItem(0);
        assertEquals("0", done.getProjectitemlist().get(0).getItemtype());
        assertEquals("无积水", done.getProjectitemlist().get(0).getContent());
        assertEquals(1, done.getProjectitemlist().get(0).getUrls().size());
        assertEquals("0", done.getProjectitemlist().get(1).getItemtype());
    }

    @Test
    public void noDeviceNearbyOffersRetryOrClose() throws Exception {
        String name = "无设备巡逻" + System.nanoTime();
        String id = addPlan(name);
        startAs("13800000002");
        BluetoothAdapter bt = bluetoothOn(true);
        InspectPlanDetailActivity plan = openPlan(id, name);
        openPoint(plan);
        // An address other than MAC counts as no device, and after the idle the screen shows its
        // not-found dialog.
        deviceNearby(bt, "C8:FD:19:00:00:99");
        Host.idle(5000);
        View notFound = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(notFound).contains("附近未发现巡检设备"));
        // Retry restarts the search, so feeding the right address afterwards still gives the
        // check-in toast.
        notFound.findViewById(R.id.dialog2_btn_right).performClick(); // retry
        deviceNearby(bt, MAC);
        assertEquals("已到达打卡点", ShadowToast.getTextOfLatestToast());

        // The same plan screen opens the point a second time; with nothing fed during the idle the
        // dialog appears again, and its left button closes the point screen.
        InspectionPlanDetailActivity point = openPoint(plan);
        Host.idle(5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_left).performClick(); // close
        assertTrue(point.isFinishing());
    }

    @Test
    public void theFirstCheckInAsksForPermissions() throws Exception {
        String name = "首次巡逻" + System.nanoTime();
        String id = addPlan(name);
        startAs("13800000002");
        BluetoothAdapter bt = bluetoothOn(false);
        InspectPlanDetailActivity plan = openPlan(id, name);
        // The latest dialog is remembered so the test can prove no new one appears while
        // permissions are pending.
        Dialog before = ShadowDialog.getLatestDialog();
        InspectionPlanDetailActivity point = openPoint(plan);
        String[] asked = shadowOf(point).getLastRequestedPermission().requestedPermissions;
        assertEquals(java.util.Arrays.asList(BLE), java.util.Arrays.asList(asked));
        Host.idle(5000);
        assertSame(before, ShadowDialog.getLatestDialog()); // nothing found before anything was searched
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The test answers request code 101 with new int[4], four zeros; PERMISSION_GRANTED is 0,
        // so every permission reads as granted.
        point.onRequestPermissionsResult(101, asked, new int[4]);
        deviceNearby(bt, MAC);
        assertEquals("已到达打卡点", ShadowToast.getTextOfLatestToast());
        Host.idle(5000);
        // The latest dialog has no retry button, so no not-found dialog followed the successful
        // scan.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_right)); // no "not found" dialog

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(BLE);
        point = openPoint(plan);
        // Only the first result is PERMISSION_DENIED, and that single denial is enough for the
        // screen to finish with the denied toast.
        point.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        assertTrue(point.isFinishing());
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast());
    }
}
