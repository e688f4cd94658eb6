/*
 * Exercises MapActivity in its three entry modes, map, refuge_place and air_defense_shelter, with
 * locations fed in through Robolectric's GPS LocationManager shadow. Each test logs in a seed
 * account on a fresh process with location permissions granted, and saves Cache.city to restore it
 * afterwards. tearDown pauses, stops and destroys every map opened through open. Private screen
 * state (markers, route overlays, selected marker) is read by reflection. A marker tap calls the
 * click listener found inside the AMap object, so no touch on the map itself is simulated.
 */
package com.nordaro.wpad.main.peopleSecurityMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.nordaro.wpad.Host;
import com.nordaro.wpad.R;
import com.nordaro.wpad.main.peopleSecurityMap.bean.AirShelterBean;
import com.nordaro.wpad.main.refugedetails.RefugeDetailsActivity;
import com.nordaro.wpad.utils.manager.Cache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J19–J25: the civil-defence map (MapActivity) from a fix the host supplies through Android's GPS provider. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * Controllers of every opened map, kept so tearDown can close each one even when the test
     * fails.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;
    private String city;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Saved because the first test overwrites Cache.city directly.
        city = Cache.city;
        Host.freshProcess();
        Host.loginAs("13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Each controller is taken through pause, stop and destroy in that order, as Android would
        // close it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Cache.city = city;
    }

    /** Opens the map as PeopleSecurityFragment does, with the entry type. */
    private MapActivity open(String type) {
        ActivityController<MapActivity> c = Host.launch(MapActivity.class, new Intent(app, MapActivity.class).putExtra("type", type));
        opened.add(c);
        return c.get();
    }

    /**
     * Simulates one GPS fix with 5 m accuracy, stamped with the current wall time and
     * elapsed-realtime as a real fix would be.
     */
    private static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /**
     * Reads a private field declared on the object's own class; a field that only a superclass
     * declares throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for the markers the app puts on the map, then taps the one of that place as the user would. */
    @SuppressWarnings("unchecked")
    private static void tapMarker(MapActivity a, String name) throws Exception {
        // The list is fetched once, so the wait below only sees markers if the screen adds to this
        // same list instead of replacing it.
        List<Marker> markers = (List<Marker>) field(a, "mMarkers");
        Host.waitFor(() -> !markers.isEmpty());
        AMap map = ((TextureMapView) a.findViewById(R.id.map_view)).getMap();
        AMap.OnMarkerClickListener listener = null;
        // The listener is searched one level down: in each non-null field of the AMap, any field
        // typed OnMarkerClickListener is read, and the last one found is kept.
        for (Field f : AMap.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object delegate = f.get(map);
            if (delegate == null) continue;
            for (Field g : delegate.getClass().getDeclaredFields()) {
                if (g.getType() == AMap.OnMarkerClickListener.class) {
                    g.setAccessible(true);
                    listener = (AMap.OnMarkerClickListener) g.get(delegate);
                }
            }
        }
        for (Marker m : markers) {
            // Each marker carries its place as its object; the cast expects every marker's object
            // to be a ListBean.
            if (name.equals(((AirShelterBean.DataBean.ListBean) m.getObject()).getName())) {
                listener.onMarkerClick(m);
                Host.idle(10);
                return;
            }
        }
        // Reached only when no marker carries a place of that name.
        throw new AssertionError("no marker " + name);
    }

    /** A tap; the main looper then runs, which also lets ButterKnife take the next tap. */
    static void click(View v) {
        v.performClick();
        Host.idle(10);
    }

    private static void choose(int position) {
        // Expects the latest alert dialog to be the navigation chooser, with its list rows already
        // laid out; position serves as both index and id.
        ListView lv = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(position), position, position);
        Host.idle(10);
    }

    @Test
    public void nearestShelterIsShownAndRoutedOnFootFromTheFirstFix() {
        // readiness of the located city, alarm released (schedules 1 and 2 blink without end, which the paused
        // main looper would never finish drawing)
        Host.server().setCombat("丽水市", 1, 3);
        // Set to the same city as the readiness just configured, so the screen shows that city's
        // status.
        Cache.city = "丽水市";
        MapActivity a = open("map");
        Host.waitFor(() -> shown(a, R.id.sl_in_readiness_status));
        assertTrue(shown(a, R.id.iv_bg));
        assertFalse(shown(a, R.id.tv_not_in_readiness_status));
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.tv_release)).getCurrentTextColor());
        // no location yet: nothing is asked for
        Host.idle(3000);
        // Still empty after three idle seconds: without a fix no nearest shelter is filled in.
        assertEquals("", text(a, R.id.tv_position_name));

        // The fix most tests use; the panel then shows the nearest shelter the server returns for
        // it.
        fix(28.0, 120.66);
        Host.waitFor(() -> text(a, R.id.tv_position_name).length() > 0);
        assertEquals("人民广场人防工程", text(a, R.id.tv_position_name));
        assertEquals("鹿城区人民路人民广场地下", text(a, R.id.tv_dest_address));
        // Capacity appears as current over maximum, 120 of 800, and the place is reported free.
        assertEquals("可容纳人数(120/800)", text(a, R.id.tv_max_people));
        assertEquals("空闲", text(a, R.id.tv_is_full));
        // the walk route is computed by itself once the nearest marker is chosen
        Host.waitFor(() -> shown(a, R.id.tv_hint));
        assertEquals("导航", text(a, R.id.tv_navigation));
        // After another 1600 ms the hint has hidden itself, so it shows only briefly once the
        // route is ready.
        Host.idle(1600);
        assertFalse(shown(a, R.id.tv_hint));
    }

    @Test
    public void refugePlacesAndSheltersShowTheTappedPlace() throws Exception {
        MapActivity refuge = open("refuge_place");
        // In refuge mode the bottom panel stays hidden until a place is tapped.
        assertFalse(shown(refuge, R.id.rl_btm));
        fix(28.0, 120.66);
        tapMarker(refuge, "世纪广场应急避难场所");
        assertTrue(shown(refuge, R.id.rl_btm));
        assertEquals("I类避难场所", text(refuge, R.id.tv_position_dic));
        // Refuge places show no capacity views, and their button reads route instead of navigate.
        assertFalse(shown(refuge, R.id.tv_max_people));
        assertFalse(shown(refuge, R.id.tv_is_full));
        assertEquals("路线", text(refuge, R.id.tv_navigation));

        MapActivity shelters = open("air_defense_shelter");
        fix(28.0, 120.66);
        tapMarker(shelters, "松台山防空洞");
        // 300 of 300 is shown as full.
        assertEquals("可容纳人数(300/300)", text(shelters, R.id.tv_max_people));
        assertEquals("已满", text(shelters, R.id.tv_is_full));
    }

    @Test
    public void routeGoesOnFootOrByCarAndATooLongWalkTurnsToDriving() throws Exception {
        MapActivity a = open("air_defense_shelter");
        fix(28.0, 120.66);
        tapMarker(a, "江滨路地下人防");
        click(a.findViewById(R.id.tv_navigation));
        // The walk overlay field is set once a walk route is drawn, which signals that the route
        // answer arrived.
        Host.waitFor(() -> field(a, "mLastWalkRouteOverlay") != null);
        assertTrue(shown(a, R.id.rl_top));
        click(a.findViewById(R.id.tv_driver));
        Host.waitFor(() -> field(a, "mLastDriverRouteOverlay") != null);

        click(a.findViewById(R.id.tv_walk));
        // 2.27 degrees of latitude north of the first fix, about 252 km at 111 km per degree, far
        // too far to walk.
        fix(30.27, 120.15);  // the user is now far away
        // Gives the new fix 2.5 s to reach the screen before the marker is tapped again.
        Host.idle(2500);
        tapMarker(a, "江滨路地下人防");
        // A drive overlay already exists from the earlier drive, so the new one is recognised by a
        // change of reference.
        Object oldDrive = field(a, "mLastDriverRouteOverlay");
        click(a.findViewById(R.id.tv_navigation));
        Host.waitFor(() -> field(a, "mLastDriverRouteOverlay") != oldDrive);
        assertEquals("距离太远,已自动切换到驾车路线!", ShadowToast.getTextOfLatestToast());
        // The drive tab ends up checked, so the screen switched mode by itself.
        assertTrue(((android.widget.RadioButton) a.findViewById(R.id.tv_driver)).isChecked());
    }

    @Test
    public void navigationIsHandedToAnInstalledMapApp() {
        MapActivity a = open("map");
        fix(28.0, 120.66);
        Host.waitFor(() -> shown(a, R.id.tv_hint));
        click(a.findViewById(R.id.tv_navigation));
        // Item 0 of the chooser is the external map app; with its package missing, only a toast
        // appears and nothing starts.
        choose(0);
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Once a package with that name is installed, the same choice starts a VIEW intent bound
        // to that package.
        shadowOf(app.getPackageManager()).installPackage(gaode);
        click(a.findViewById(R.id.tv_navigation));
        choose(0);
        Intent navi = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navi.getAction());
        assertEquals("com.autonavi.minimap", navi.getPackage());
        String uri = navi.getData().toString();
        // The destination coordinates in the URI are the nearest shelter's, close to but not equal
        // to the fix.
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dlat=27.9996") && uri.contains("dlon=120.657"));
    }

    @Test
    public void detailsShowThePlaceAndItsEnvironmentWhenItHasOne() throws Exception {
        MapActivity a = open("map");
        fix(28.0, 120.66);
        Host.waitFor(() -> text(a, R.id.tv_position_name).length() > 0);
        click(a.findViewById(R.id.tv_detail));
        Activity d = Host.follow();
        assertTrue(d instanceof RefugeDetailsActivity);
        assertEquals("人民广场人防工程", text(d, R.id.tv_title));
        assertEquals("0577-88000101", text(d, R.id.tv_tel_val));
        assertEquals("800", text(d, R.id.tv_people_content_val));
        // The temperature appears later than the other fields, so the test waits for it instead of
        // reading it once.
        Host.waitFor(() -> "22.4".equals(text(d, R.id.tv_temperature_val)));
        assertEquals("优", text(d, R.id.living_environment_val));

        MapActivity refuge = open("refuge_place");
        fix(28.0, 120.66);
        tapMarker(refuge, "世纪广场应急避难场所");
        click(refuge.findViewById(R.id.tv_detail));
        Activity r = Host.follow();
        assertEquals("鹿城区市府路世纪广场", text(r, R.id.tv_address_val));
        // A refuge place has no environment data, so those rows are hidden.
        assertFalse(shown(r, R.id.tv_temperature_val));
        assertFalse(shown(r, R.id.living_environment));
    }

    @Test
    public void alarmSamplePlaysAndStopsWithItsDialog() {
        MediaPlayer[] player = new MediaPlayer[1];
        // Every media source reports a 180 000 ms (three-minute) duration and no preparation
        // delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Captures the player the dialog creates, since the screen does not expose it.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        MapActivity a = open("map");
        click(a.findViewById(R.id.tv_air_raid));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("空袭警报", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.iv_play));
        assertTrue(player[0].isPlaying());
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        // Closing the dialog also stops the playback it started.
        assertFalse(player[0].isPlaying());
    }

    @Test
    public void recentreKeepsThePanelAndCloseHidesPanelsAndRoute() throws Exception {
        MapActivity a = open("map");
        click(a.findViewById(R.id.iv_position)); // before the first fix there is nothing to centre on
        fix(28.0, 120.66);
        // The walk overlay appearing shows the nearest place was chosen and its route drawn.
        Host.waitFor(() -> field(a, "mLastWalkRouteOverlay") != null);
        click(a.findViewById(R.id.iv_position));
        assertTrue(shown(a, R.id.rl_btm));
        click(a.findViewById(R.id.iv_gone));
        assertFalse(shown(a, R.id.rl_top));
        assertFalse(shown(a, R.id.rl_btm));
        // Closing hides both panels but keeps the selected marker.
        assertNotNull(field(a, "mCurrentSelectedMarker"));
    }
}
