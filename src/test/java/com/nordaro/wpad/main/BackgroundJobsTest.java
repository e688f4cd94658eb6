/*
 * Runs Robolectric tests of the work MainActivity and the application do beyond drawing the
 * screen. That covers the update check and download, the device id and location lookup gated by
 * permissions, push registration with the notification prompt, push messages that open the
 * lock-screen warning at the next start, the Bluetooth receiver, deep-link parameters and SDK
 * setup. Each test begins from reset static state and a logged-in seed account, and talks to the
 * once-per-JVM replacement server. Host drives the main looper until answers from other threads
 * arrive. The class-wide Geocoder shadow makes every reverse lookup return one fixed address.
 */
package com.nordaro.wpad.main;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.main.LockScreen.LockScreenWarningActivity;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** What MainActivity and BaseApplication run in the background: J52–J58. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundJobsTest.WenzhouGeocoder.class)
public class BackgroundJobsTest {
    /**
     * These are the permissions MainActivity asks for before its background jobs run. Tests that
     * grant all of them reach the update check and location lookup, while the test that grants
     * none sees only a permission request.
     */
    static final String[] MAIN_PERMISSIONS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION, BLUETOOTH, BLUETOOTH_ADMIN, READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** The address service of the device, answering for any place with one in Wenzhou. */
    @Implements(Geocoder.class)
    public static class WenzhouGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in the class. The coordinates and
         * maxResults are ignored and a single address with province, city and district is
         * returned, so Cache gets those three names whatever fix a test sets.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.SIMPLIFIED_CHINESE);
            a.setAdminArea("浙江省");
            a.setLocality("温州市");
            a.setSubLocality("鹿城区");
            return Collections.singletonList(a);
        }
    }

    /**
     * Clears what an earlier test may have left in static fields. The update dialog field is
     * private, so it is nulled by reflection and no earlier dialog stays held there. Cache's id,
     * city and latitude are cleared so that a later non-null value shows this test's run filled
     * them. Logging in last means every test runs as the seed account with that phone.
     */
    @Before
    public void freshProcess() throws Exception {
        // process-wide state a new app process starts without
        Host.freshProcess();
        Field f = com.nordaro.wpad.Dialogs.class.getDeclaredField("alertDialogUpdateAPP");
        f.setAccessible(true);
        f.set(null, null);
        Cache.UUID = null;
        Cache.city = null;
        Cache.lat = 0;
        Host.loginAs("13800000003");
    }

    /** Waits for an update dialog other than the one given. */
    private Dialog updateDialog(Dialog old) {
        // Polls until the newest dialog is a different object from old and carries the download
        // button, which marks it as an update dialog. Passing null accepts the first such dialog.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != old
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_now) != null);
        return ShadowDialog.getLatestDialog();
    }

    private File updateFile() {
        // This is the update description file the check writes. A test deletes it and then waits
        // for it to reappear, which shows the next check has run.
        return new File(Environment.getExternalStorageDirectory(), "download/androidUpdateRF.json");
    }

    @Test
    public void updateDownloadsWithProgressAndHandsOverToTheInstaller() {
        shadowOf(app).grantPermissions(MAIN_PERMISSIONS);
        MainActivity main = Host.launch(MainActivity.class).get();
        Dialog dialog = updateDialog(null);
        // The server's default update is version 1.0.1 with three change lines. It can be
        // cancelled, as the visible cancel icon shows.
        assertEquals("1.0.1\n" + app.getString(R.string.version_update), ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(3, ((ListView) dialog.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cancel_update).getVisibility());

        // The download tap shows the progress text at once; it changes to the install label once
        // the APK has been written under the app's external downloads folder.
        dialog.findViewById(R.id.tv_download_now).performClick();
        TextView progress = dialog.findViewById(R.id.dialog_loading_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Host.waitFor(() -> "安装".equals(progress.getText().toString()));
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "download/com.nordaro.wzis.apk");
        assertTrue(apk.length() > 0);

        // installing from unknown sources needs the user's permission first
        progress.performClick();
        // The first tap on install opens the unknown-sources settings for this package.
        // receiveResult with RESULT_OK plays the user's return, after which the installer is
        // started with the APK's content URI from the app's FileProvider authority.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.nordaro.wzis.fileProvider/download/com.nordaro.wzis.apk", install.getDataString());
    }

    @Test
    public void dismissedUpdateIsNotOfferedAgainUntilANewerOne() throws Exception {
        // Dismissing the offered update means the relaunch, which fetches the same version, shows
        // no dialog. setUpdate(3, 1) then serves the newer, forced update.
        shadowOf(app).grantPermissions(MAIN_PERMISSIONS);
        Host.launch(MainActivity.class);
        Dialog dialog = updateDialog(null);
        dialog.findViewById(R.id.iv_cancel_update).performClick();
        assertFalse(dialog.isShowing());

        // the next start fetches the same version: no dialog
        assertTrue(updateFile().delete());
        Host.launch(MainActivity.class);
        Host.waitFor(() -> updateFile().exists());
        // The sleep and idle let the parsed answer reach the main thread, so a new dialog would
        // already exist if one were going to be shown.
        Thread.sleep(200);
        Host.idle(100);
        // The check compares identity rather than equality: the latest dialog is still the
        // dismissed one, so none was created.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        // a forced newer one cannot be dismissed
        Host.server().setUpdate(3, 1);
        try {
            Host.launch(MainActivity.class);
            Dialog forced = updateDialog(dialog);
            assertEquals(View.GONE, forced.findViewById(R.id.iv_cancel_update).getVisibility());
            forced.onBackPressed();
            assertTrue(forced.isShowing());
        } finally {
            // Puts the server's default update back so later tests on the shared server are not
            // offered the forced one.
            Host.server().setUpdate(2, 0);
        }
    }

    @Test
    public void grantedPermissionsFillDeviceIdAndLocation() {
        // With every permission granted and a GPS last-known fix set, the launch fills the device
        // id and, through the Geocoder shadow, the city names. The test waits on Cache.city
        // because the lookup finishes on another thread.
        shadowOf(app).grantPermissions(MAIN_PERMISSIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(27.9938);
        fix.setLongitude(120.6994);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Host.launch(MainActivity.class);
        Host.waitFor(() -> "温州市".equals(Cache.city));
        assertEquals("浙江省", Cache.province);
        assertEquals("鹿城区", Cache.district);
        assertEquals(27.9938, Cache.lat, 1e-6);
        assertNotNull(Cache.UUID);
    }

    @Test
    public void withoutPermissionsTheyAreAskedForAndNothingRuns() {
        // Without any granted permission, half a second of looper time shows the request for
        // location among others. The device id, the city and the update file all stay absent.
        MainActivity main = Host.launch(MainActivity.class).get();
        Host.idle(500);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(ACCESS_FINE_LOCATION));
        assertNull(Cache.UUID);
        assertNull(Cache.city);
        assertFalse(updateFile().exists());
    }

    @Test
    public void pushRegistersAndAsksForNotifications() {
        shadowOf(app).grantPermissions(MAIN_PERMISSIONS);
        // Notifications switched off make the launch show a dialog with the open_notify text. That
        // dialog is picked out by its texts because other dialogs can be shown at the same time,
        // and its right button opens the app details settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Host.launch(MainActivity.class).get();
        // A non-null registration id is taken as proof that the launch registered for push.
        assertNotNull(MiPushClient.getRegId(app));

        Dialog ask = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (Host.texts(d.getWindow().getDecorView()).contains(app.getString(R.string.open_notify))) ask = d;
        }
        assertNotNull(ask);
        ask.findViewById(R.id.dialog2_btn_right).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    /** Delivers a push message to the app's receiver, as Xiaomi's push service does. */
    private void push(int messageCode, String params) {
        // The broadcast carries the payload as JSON in the content extra, shaped like
        // NotificationBean. params is placed between quotes as given, so test values must contain
        // no quote or backslash.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("content", "{\"content\":{\"messageCode\":" + messageCode + ",\"params\":\"" + params + "\"}}"));
        // A short idle lets the receiver run and store the payload in XiaoMiCache before the next
        // launch reads it.
        Host.idle(10);
    }

    /** The lock-screen warning the next MainActivity start opens, or null when it opens none. */
    private Intent warningAtNextStart() {
        Host.launch(MainActivity.class);
        // Drains every activity the launch started and returns the first lock-screen warning among
        // them. Any other started activity is skipped, and null means none was a warning.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(LockScreenWarningActivity.class.getName())) return i;
        }
        return null;
    }

    @Test
    public void airRaidPushOpensTheLockScreenWarning() {
        // The warning gets the message's params as its data extra. A second push replaces the
        // cached payload, and its warning is started with NEW_TASK. A third start with no new push
        // opens nothing, because XiaoMiCache.content clears the payload when read.
        push(2011, "第一条");
        assertEquals("第一条", warningAtNextStart().getStringExtra("data"));
        push(2011, "防空警报试鸣，请勿惊慌");
        Intent started = warningAtNextStart();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull("each message is shown once", warningAtNextStart());

        // Launching the warning from the same intent shows both fixed and message texts. By the
        // end of setup it has taken a wake lock once and released it, and its confirm button
        // finishes it.
        Activity warning = Host.launch(LockScreenWarningActivity.class, started).get();
        assertTrue(Host.texts(warning.getWindow().getDecorView()).containsAll(Arrays.asList("警报", "防空警报试鸣，请勿惊慌")));
        PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
        assertEquals(1, shadowOf(wake).getTimesHeld());
        assertFalse(wake.isHeld());
        warning.findViewById(R.id.sure).performClick();
        assertTrue(warning.isFinishing());
    }

    @Test
    public void pushOfAnotherCodeOpensNothing() {
        // Code 2012 reaches the cache like any other message, yet the next start opens no warning.
        push(2012, "x");
        assertNull(warningAtNextStart());
    }

    @Test
    public void bluetoothStateReceiverLogs() {
        // MainActivity registers a receiver for Bluetooth state changes at launch. The receiver's
        // handling of STATE_OFF is checked through the exact log line it writes under the
        // MainActivity tag.
        Host.launch(MainActivity.class);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        Host.idle(10);
        assertTrue(logged("MainActivity", "onReceive---------STATE_OFF"));
    }

    @Test
    public void deepLinkParametersAreRead() {
        // MainActivity reads param1 and param2 from the query of the wpad URI and logs them; the
        // test matches that log line exactly.
        Host.launch(MainActivity.class, new Intent(app, MainActivity.class)
                .setData(Uri.parse("wpad://open/main?action=warn&param1=p-one&param2=p-two")));
        assertTrue(logged("MainActivity", "initData: param1 is p-one param2 p-two"));
    }

    @Test
    public void applicationSetsUpTheSdks() {
        // BaseApplication is created by Robolectric before the test runs, so these checks see what
        // its setup did: the instance, UMConfigure's init status, the WeChat API object and its
        // registration broadcast, and the token kept in the preferences file.
        assertEquals(app, BaseApplication.getInstance());
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(BaseApplication.mWxApi);
        boolean wxRegistered = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            wxRegistered |= "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction());
        }
        assertTrue(wxRegistered);
        // the saved token lives in the app's preferences file
        assertEquals(SSPMgr.getInstance().getUserToken(),
                app.getSharedPreferences("yiyu_ssp_db", 0).getString("USER_TOKEN_KEY", null));
        // every refresh layout gets the app's header
        Activity any = Host.launch(com.nordaro.wpad.main.user.setting.SettingActivity.class).get();
        // A SmartRefreshLayout built in any activity gets the application's default header once
        // the looper has run.
        SmartRefreshLayout srl = new SmartRefreshLayout(any);
        any.setContentView(srl);
        Host.idle(10);
        assertTrue(srl.getRefreshHeader() instanceof FalsifyHeader);
    }

    /**
     * Returns true only when an entry under the tag has exactly this message; a message that
     * merely contains it does not count.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (msg.equals(item.msg)) return true;
        }
        return false;
    }
}
