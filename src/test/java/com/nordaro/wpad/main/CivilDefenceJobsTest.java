/*
 * Runs Robolectric tests of the main screen against the replacement server. They cover the bottom
 * bar switching tabs, the civil-defence tab's readiness state, weather and map driven by location,
 * and the web pages it opens with their JavaScript bridge. They also cover emergency numbers and
 * calls, help requests with a photo, the organisation contact lines and the community page. Each
 * test signs a seed account in by phone through start, clicks views, and reads started activities
 * with next or launches them with Host.follow. Cache's location fields and the server property are
 * saved before each test and restored after it, since tests change both.
 */
package com.nordaro.wpad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.editHelpingReport.EditHelpingActivity;
import com.nordaro.wpad.main.emergencyRescue.EmergencyRescueActivity;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.main.myCommunity.MyCommunityActivity;
import com.nordaro.wpad.main.organization.ContactActivity;
import com.nordaro.wpad.main.organization.Contact_ComplaintActivity;
import com.nordaro.wpad.main.organization.OrganizationActivity;
import com.nordaro.wpad.main.peopleSecurityMap.MapActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** J15–J18, J26–J32 and J87: the main screen with its bottom bar, its first tab (civil defence) and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class CivilDefenceJobsTest {
    private Application app;
    /**
     * Holds the saved province, city, district, latitude and longitude in that order. tearDown
     * casts each slot back, so latitude and longitude are kept here as boxed Doubles.
     */
    private final Object[] cache = new Object[5];

    /** The address Android's Geocoder gives: Hangzhou north of 29.5°, Wenzhou south of it. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Example: latitude 28.0 gives the southern city and district, and 30.27 gives the
         * northern pair. Exactly 29.5 counts as south, because the test is strictly greater-than.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.SIMPLIFIED_CHINESE);
            a.setAdminArea("浙江省");
            a.setLocality(lat > 29.5 ? "杭州市" : "温州市");
            a.setSubLocality(lat > 29.5 ? "西湖区" : "鹿城区");
            return Collections.singletonList(a);
        }
    }

    /**
     * Copies the location fields before a test alters them; freshProcess then clears the static
     * state a new process would not have.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Object[] c = {Cache.province, Cache.city, Cache.district, Cache.lat, Cache.lng};
        System.arraycopy(c, 0, cache, 0, 5);
        Host.freshProcess();
    }

    @After
    public void tearDown() {
        Cache.province = (String) cache[0];
        Cache.city = (String) cache[1];
        Cache.district = (String) cache[2];
        Cache.lat = (Double) cache[3];
        Cache.lng = (Double) cache[4];
        // Restores the server address because the emergency test points wpad.server at a closed
        // port. Without this, later tests in the JVM could not reach the server.
        System.setProperty("wpad.server", Host.server().baseUrl());
    }

    /** Logs the seed account in afresh (no user or role cached from before) and starts the main screen. */
    private MainActivity start(String phone) {
        // Clearing the token first means the wait below ends only once the role fetched for this
        // account has arrived, not one left from an earlier login.
        SSPMgr.getInstance().cleanUserToken();
        Host.loginAs(phone);
        MainActivity main = Host.launch(MainActivity.class).get();
        Host.waitFor(() -> SSPMgr.getInstance().getmCurrentUserState() != null);
        return main;
    }

    /**
     * Each click idles the looper briefly so that work posted by the click runs before the test
     * reads the screen.
     */
    private static void click(View v) {
        v.performClick();
        Host.idle(10);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so an entry
     * on a hidden tab counts as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /**
     * Pops the oldest activity start not yet read. Each call consumes one start, so successive
     * calls return starts in the order they happened.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks row index of the newest list dialog. The row must already exist as child index of the
     * list view for getChildAt to find it.
     */
    private static void chooseItem(int index) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getListView().performItemClick(d.getListView().getChildAt(index), index, index);
        Host.idle(10);
    }

    /** Answers the system picker with one picture, as the user's pick would. */
    private void pickPhoto(Activity a) throws Exception {
        // Grants storage and taps the first photo slot, then checks that a GET_CONTENT picker was
        // requested. It answers with the file URI of a real 8 by 8 PNG.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv_upload_pic1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The uptime in the name keeps two picks within one test from writing the same file.
        File f = new File(app.getCacheDir(), "help" + SystemClock.uptimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Host.idle(10);
    }

    @Test
    public void mainStartsOnCivilDefenceAndRefreshesUserAndRole() {
        // Account 13800000001 has a nickname and the guide role, shown as isguide 1, so both
        // appear after the user and role refresh.
        MainActivity main = start("13800000001");
        // The home tab fragment is found by its tag "home", and its bottom-bar label carries the
        // red text colour while selected.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertEquals(main.getResources().getColor(R.color.red_txt), ((TextView) main.findViewById(R.id.tv_main_home)).getCurrentTextColor());
        assertEquals("物业管理员", SSPMgr.getInstance().getCurrentUser().getNikename());
        assertEquals(1, SSPMgr.getInstance().getmCurrentUserState().getIsguide());
        // the role came after the tab was drawn: the guide entry shows when the tab is shown again
        assertFalse(shown(main, R.id.tv_my_community));

        click(main, R.id.ll_main_mine);
        Host.waitFor(() -> "物业管理员".equals(text(main, R.id.tv_username)));
        // The phone is shown with its first three and last four digits and the middle masked, so
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(main, R.id.tv_user_phone));
        assertEquals("滨江花园", text(main, R.id.tv_community_name));
        click(main, R.id.ll_main_home);
        assertTrue(shown(main, R.id.tv_my_community));

        // The map preview and the refuge entry both start activities told apart by the type extra;
        // the preview's goes to MapActivity with "map".
        click(main, R.id.click_view);
        Intent map = next();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("map", map.getStringExtra("type"));
        click(main, R.id.tv_air_refuge_place);
        assertEquals("refuge_place", next().getStringExtra("type"));
    }

    @Test
    public void accountWithoutNicknameShowsItsLastDigitsAndNoGuideEntries() {
        // Account 13800000004 has no nickname, so the mine tab shows its phone's last four digits,
        // 0004. Without the guide role, neither guide entry appears on the home tab.
        MainActivity main = start("13800000004");
        click(main, R.id.ll_main_mine);
        Host.waitFor(() -> "瓯江小区".equals(text(main, R.id.tv_community_name)));
        assertEquals("0004", text(main, R.id.tv_username));
        click(main, R.id.ll_main_home);
        assertFalse(shown(main, R.id.tv_my_community));
        assertFalse(shown(main, R.id.tv_evacuation_guide));
    }

    private static Location fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void locatedCityGivesReadinessAndWeatherAndPagesGetThePlace() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_PHONE_STATE);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(28.0, 120.67));
        // The test-level Config swaps in CityGeocoder, so the city follows the latitude. Nulling
        // Cache.city makes the first fix at 28.0 fill it. The later fix at 30.27 moves the city
        // north and changes the state text and its colour from green to red, and the weather
        // prefix follows the city.
        Cache.city = null; // a new process has no city until the first fix
        MainActivity main = start("13800000003");
        Host.waitFor(() -> "非战备状态".equals(text(main, R.id.tv_state)));
        assertEquals(main.getResources().getColor(R.color.theme_green), ((TextView) main.findViewById(R.id.tv_state)).getCurrentTextColor());
        Host.waitFor(() -> text(main, R.id.tv_weather).startsWith("温州市 · "));
        // the preview map locates itself once, at the host's fix
        AMap preview = ((TextureMapView) main.findViewById(R.id.map_view)).getMap();
        // The exact match with 28.0 passes only once the preview's own location comes from the
        // host's first fix.
        Host.waitFor(() -> preview.getMyLocation() != null && preview.getMyLocation().getLatitude() == 28.0);
        // the user moves on to another city while the tab shows
        shadowOf(locations).simulateLocation(fix(30.27, 120.15));
        // Cache.city and Cache.lat follow the simulated update while the tab is shown, with
        // latitude kept to within 1e-9.
        Host.waitFor(() -> "杭州市".equals(Cache.city));
        assertEquals(30.27, Cache.lat, 1e-9);
        Host.waitFor(() -> "战备状态".equals(text(main, R.id.tv_state)));
        assertEquals(main.getResources().getColor(R.color.red), ((TextView) main.findViewById(R.id.tv_state)).getCurrentTextColor());
        Host.waitFor(() -> text(main, R.id.tv_weather).startsWith("杭州市 · "));

        click(main, R.id.tv_air_defense_knowledge);
        WebActivity web = (WebActivity) Host.follow();
        BridgeWebView page = web.findViewById(R.id.bridge_web_view);
        // onPageFinished is called by hand since no real page loads. The page then receives the
        // location through a setLocality JavaScript call carrying province, city and district.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("setLocality") && js.contains("浙江省") && js.contains("杭州市") && js.contains("西湖区"));
    }

    @Test
    public void civilDefencePagesOpenWithTheTokenAndTheirBridge() {
        // The notice and build entries are checked only by the url extra of the started activity.
        // The knowledge entry is followed into WebActivity so its bridge can be driven.
        MainActivity main = start("13800000003");
        click(main, R.id.tv_notice);
        assertTrue(next().getStringExtra("url").endsWith("/#/console/announcement"));
        click(main, R.id.tv_people_security_build);
        assertTrue(next().getStringExtra("url").endsWith("/#/console/civilDefenceBuild"));
        click(main, R.id.tv_air_defense_knowledge);
        WebActivity web = (WebActivity) Host.follow();
        BridgeWebView page = web.findViewById(R.id.bridge_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/#/console/defenseKnowledge"));
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());

        // dispatchFromPage feeds a message as the page's JavaScript would. getParams answers under
        // its callbackId with the saved token, and popWeb finishes the page.
        page.dispatchFromPage("{\"handlerName\":\"getParams\",\"data\":\"\",\"callbackId\":\"P1\"}");
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("P1") && js.contains(SSPMgr.getInstance().getUserToken()));
        page.dispatchFromPage("{\"handlerName\":\"popWeb\",\"data\":\"\",\"callbackId\":\"P2\"}");
        assertTrue(web.isFinishing());

        click(main, R.id.tv_air_defense_knowledge);
        WebActivity again = (WebActivity) Host.follow();
        ((BridgeWebView) again.findViewById(R.id.bridge_web_view)).dispatchFromPage("{\"handlerName\":\"toLogin\",\"data\":\"\"}");
        // toLogin starts LoginActivity with KEY_reLogin set and empties the saved token, so the
        // account has to sign in again.
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("KEY_reLogin", false));
        assertEquals("", SSPMgr.getInstance().getUserToken());
    }

    @Test
    public void emergencyNumbersComeFromTheServerAndAreCalled() {
        // The numbers shown come from the server. Tapping one first requests CALL_PHONE, and the
        // result is fed in by hand with request code 101. A denial shows a toast and starts no
        // call, while a later grant dials the number that was tapped.
        MainActivity main = start("13800000003");
        click(main, R.id.tv_air_emergency_rescue);
        EmergencyRescueActivity rescue = (EmergencyRescueActivity) Host.follow();
        Host.waitFor(() -> "13900000001".equals(text(rescue, R.id.tv_co_organizer_num)));
        assertEquals("社区网格员", text(rescue, R.id.tv_co_organizer));
        assertEquals("057788000020", text(rescue, R.id.tv_blue_rescue_team_num));

        click(rescue, R.id.tv_co_organizer_num);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(rescue).getLastRequestedPermission().requestedPermissions[0]);
        rescue.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予拨打电话权限", ShadowToast.getTextOfLatestToast());
        // Drains every activity started so far to show that none of them was a call.
        for (Intent i = next(); i != null; i = next()) assertFalse(Intent.ACTION_CALL.equals(i.getAction()));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        rescue.onRequestPermissionsResult(101, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13900000001", next().getData().toString());
        // With the permission already held, the fixed fire number 119 is dialled straight away
        // through ACTION_CALL.
        click(rescue, R.id.tv_fire_alarm_num);
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:119", call.getData().toString());

        // the server cannot be reached
        System.setProperty("wpad.server", "http://127.0.0.1:1");
        Host.launch(EmergencyRescueActivity.class);
        Host.waitFor(() -> "请求失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void helpRequestWithAPhotoIsPublished() throws Exception {
        // This account goes through the help menu's first category. The edit screen arrives
        // prefilled with the category title and the account's name and phone. After a photo, title
        // and content, submit finishes the screen with RESULT_OK and a success toast.
        MainActivity main = start("13800000001");
        click(main, R.id.tv_air_helping_reporting);
        Activity menu = Host.follow();
        click(menu, R.id.tv_internal_organization);
        EditHelpingActivity edit = (EditHelpingActivity) Host.follow();
        assertEquals("食品保障", text(edit, R.id.tv_title));
        assertEquals("王建国", text(edit, R.id.tv_app_name));
        assertEquals("13800000001", text(edit, R.id.tv_phone));
        pickPhoto(edit);
        assertTrue(shown(edit, R.id.rl1));
        ((EditText) edit.findViewById(R.id.et_title)).setText("缺少饮用水");
        ((EditText) edit.findViewById(R.id.et_content)).setText("2幢地下室需要饮用水");
        click(edit, R.id.tv_submit);
        Host.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpRequestNeedsContentAndAPhotoAndShowsTheServersRefusal() throws Exception {
        start("13800000003");
        // Opens the screen directly, with type 3 and a title in data, the same extras the
        // community feedback entry passes with type 4.
        Intent in = new Intent(app, EditHelpingActivity.class).putExtra("data", "其他求助").putExtra("type", 3);
        EditHelpingActivity edit = Host.launch(EditHelpingActivity.class, in).get();
        // The checks run in order. Empty content gives the first toast. Whitespace-only content
        // passes that check but stops at the photo check. With a photo the request reaches the
        // server, whose refusal of blank content appears as a toast while the screen stays open.
        click(edit, R.id.tv_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_content)).setText("   ");
        click(edit, R.id.tv_submit);
        assertEquals("请上传封面", ShadowToast.getTextOfLatestToast());
        pickPhoto(edit);
        click(edit, R.id.tv_submit);
        Host.waitFor(() -> "求助内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void organisationPageLeadsToTheContactAndComplaintLines() {
        // The right title text opens a list dialog whose row 0 leads to the contact page and row 1
        // to the complaint page. CALL_PHONE is granted beforehand so that tapping a number dials
        // at once.
        MainActivity main = start("13800000003");
        click(main, R.id.tv_organizational_structure);
        OrganizationActivity org = (OrganizationActivity) Host.follow();
        BridgeWebView page = org.findViewById(R.id.bridge_web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/#/console/organization"));
        assertEquals("联系我们", text(org, R.id.tv_title_right_top_txt));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);

        click(org, R.id.tv_title_right_top_txt);
        chooseItem(0);
        ContactActivity contact = (ContactActivity) Host.follow();
        assertEquals("联系方式", text(contact, R.id.tv_title));
        click(contact, R.id.tv_name_val5);
        assertEquals("tel:010055500100", next().getData().toString());

        click(org, R.id.tv_title_right_top_txt);
        chooseItem(1);
        Contact_ComplaintActivity complaint = (Contact_ComplaintActivity) Host.follow();
        assertEquals("投诉咨询", text(complaint, R.id.tv_title));
        click(complaint, R.id.tv_name_val6);
        assertEquals("tel:0100-55500200", next().getData().toString());
    }

    @Test
    public void guideOpensMyCommunityWithItsEnvironmentPlanDetailsAndFeedback() {
        // Visiting the mine tab and returning brings up the guide entry, so the community entry
        // can be clicked. The page's environment figures come from the server. Its plan and detail
        // entries start web pages by url, and feedback opens EditHelpingActivity with type 4 and a
        // title.
        MainActivity main = start("13800000001");
        click(main, R.id.ll_main_mine);
        click(main, R.id.ll_main_home);
        click(main, R.id.tv_my_community);
        MyCommunityActivity community = (MyCommunityActivity) Host.follow();
        assertEquals("滨江花园", text(community, R.id.tv_title));
        Host.waitFor(() -> "24.5".equals(text(community, R.id.tv_temperature_val)));
        assertEquals("61", text(community, R.id.tv_environment_humidity_val));
        assertEquals("620", text(community, R.id.tv_carbon_dioxide_val));
        assertEquals("20.8", text(community, R.id.tv_oxygen_content_val));
        // The capacity line joins a label with occupancy over capacity, here 35 of 600.
        assertEquals("容纳人数  35/600", text(community, R.id.tv_people_content));
        assertEquals("正常", text(community, R.id.tv_state));
        assertEquals("优", text(community, R.id.living_environment_val));

        click(community, R.id.evacuation_plan);
        assertTrue(next().getStringExtra("url").endsWith("/#/console/reserve"));
        click(community, R.id.community_detail);
        assertTrue(next().getStringExtra("url").endsWith("/#/console/community"));
        click(community, R.id.message_feedback);
        Intent feedback = next();
        assertEquals(EditHelpingActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(4, feedback.getIntExtra("type", -1));
        assertEquals("信息反馈", feedback.getStringExtra("data"));
    }
}
