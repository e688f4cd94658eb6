/*
 * Shows a map of air-defense shelters or refuge places around the user, lets the user pick one,
 * draws a walking or driving route to it, hands navigation off to an external map app and plays
 * three alarm tones in a dialog. onCreate binds the views, prepares the map in initMap and reads
 * the entry type in init; the first location fix then fetches the place list and the nearest
 * place, and compareFirstPos selects the nearest marker once both requests have ended. A later fix
 * starts the first route for the map and notify types, with results arriving through the
 * RouteSearch listener methods. A city readiness request styles the alarm buttons, and a
 * background thread posts a message each second to refresh the tone's progress.
 */
package com.nordaro.wpad.main.peopleSecurityMap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.bean.StateBean;
import com.nordaro.wpad.main.peopleSecurityMap.bean.AirShelterBean;
import com.nordaro.wpad.main.peopleSecurityMap.bean.NearestAirshelterBean;
import com.nordaro.wpad.main.peopleSecurityMap.overlay.DrivingRouteOverlay;
import com.nordaro.wpad.main.peopleSecurityMap.overlay.WalkRouteOverlay;
import com.nordaro.wpad.main.refugedetails.RefugeDetailsActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.Cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 人防地图
 */
public class MapActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener,
        RadioGroup.OnCheckedChangeListener {
    private static final String TAG = "MapActivity >>>";

    /**
     * Assigned by MapActivity$$ViewBinder during ButterKnife.bind; they stay package-visible
     * because the binder writes them directly, and they are null before bind and after unbind.
     */
    ImageView ivBack;
    LinearLayout ll;
    RelativeLayout rl;
    RadioButton tvWalk;
    RadioButton tvDriver;
    RelativeLayout rlTop;
    TextView tvReadinessStatus;
    TextView tvPositionName;
    TextView tvPositionDic;
    TextView tvAddressDetail;
    TextView tvMaxPeople;
    TextView tvNavigation;
    View divider;
    TextView tvDetail;
    ImageView ivBg;
    TextView tvStandby;
    TextView tvAdvance;
    TextView tvAirRaid;
    TextView tvRelease;
    ShadowLayout sl;
    ImageView ivPosition;
    FrameLayout fl;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    TextView tvInReadinessStatus;
    TextureMapView mapView;
    TextView tvIsFull;
    ShadowLayout slInReadinessStatus;
    TextView tvDestAddress;
    RadioGroup rg;
    TextView tvHint;
    RelativeLayout rlBtm;

    /**
     * Both fades are kept so animation(false) can cancel them; animationShowing is what keeps them
     * chaining into each other.
     */
    private AlphaAnimation startAnima;
    private AlphaAnimation endAnima;
    private boolean animationShowing;

    /**
     * Starts or stops the blinking ivBg. With show true it fades ivBg in over 500 ms, then each
     * animation's end listener starts the other while animationShowing is set, giving one full
     * blink per second. With show false it acts only if a blink is running and both animations
     * exist; otherwise the call does nothing.
     */
    private void animation(boolean show) {
        if (!show && animationShowing && startAnima != null && endAnima != null) {
            // The flag is cleared before cancel because cancelling the running animation reports
            // its end to the listeners below, and they restart the loop only while the flag is
            // set.
            animationShowing = false;
            // 停止动画
            startAnima.cancel();
            endAnima.cancel();
            return;
        }
        if (show) {
            // ivBg is made visible here because loadCombat may have hidden it for a state other
            // than 1.
            ivBg.setVisibility(View.VISIBLE);
            animationShowing = true;
            // 渐变显示，再渐变隐藏
            startAnima = new AlphaAnimation(0.0f, 1.0f);
            startAnima.setDuration(500);
            startAnima.setRepeatMode(Animation.REVERSE);
            ivBg.startAnimation(startAnima);
            endAnima = new AlphaAnimation(1.0f, 0.0f);
            endAnima.setDuration(500);
            endAnima.setRepeatMode(Animation.REVERSE);
            startAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 动画播放结束后 再播放另一个动画
                    if (animationShowing) ivBg.startAnimation(endAnima);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            endAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animationShowing) ivBg.startAnimation(startAnima);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Nearest place from the nearest-place request; null until that request succeeds, and
     * compareFirstPos returns at once on null.
     */
    private AirShelterBean.DataBean.ListBean mNearestAirshelterBean;
    /**
     * This flag and mBombproofLoadFinished must both be true before compareFirstPos looks for a
     * matching marker.
     */
    private boolean mNearestBombproofLoadFinished;
    private AlertDialog mAlertDialog;
    /**
     * Kept so the marker click listener can tell the user's own location marker apart from place
     * markers.
     */
    private BitmapDescriptor mMyMarkerIcon;

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * Set once a place list request has ended, even when its body reports failure, so
     * compareFirstPos is not left waiting on a failed list.
     */
    private boolean mBombproofLoadFinished;

    /**
     * Set in onDestroy to end the progress thread's loop.
     */
    private boolean mDestroy;

    /**
     * Runs on the main thread through mHandler. Message 0 hides the route hint that
     * onWalkRouteSearched shows for 1500 ms. Message 1 comes from the progress thread every second
     * and updates the tone dialog only while a player exists and the dialog is showing.
     */
    Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                tvHint.setVisibility(View.GONE);
            }

            if (msg.what == 1) {
                if (mMediaPlayer == null || mAlertDialog == null || !mAlertDialog.isShowing()) return false;
                int current = mMediaPlayer.getCurrentPosition();
                int duration = mMediaPlayer.getDuration();
                // Example: current 75,500 ms gives s = 75, ss = 15 and the text 1:15; 65,000 ms
                // gives ss = 5, padded to 1:05.
                int s = current / 1000;
                int ss = s % 60;
                String time = s / 60 + ":" + ((ss < 10) ? ("0" + ss) : ss);
                tvProgress.setText(time);
                // Percent played, truncated to an int: 75,500 of 180,000 ms is 41.9, shown as 41.
                pb.setProgress((int) ((float) current / (float) duration * 100));
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        }
    };
    private MediaPlayer mMediaPlayer;
    /**
     * Created while the activity is constructed, so it uses the looper of the thread that builds
     * the activity; the progress thread uses it to reach that thread.
     */
    private Handler mHandler = new Handler(callback);
    private ProgressBar pb;
    private TextView tvProgress;

    /**
     * Started in onCreate; sends message 1 once a second until mDestroy is set, even when no
     * dialog is open, in which case the callback returns without work. An interrupt is only
     * printed and the loop goes on.
     */
    Thread t = new Thread(new Runnable() {
        @Override
        public void run() {
            while (!mDestroy) {
                try {
                    mHandler.sendEmptyMessage(1);
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Fills the view fields from the layout just set; mapView and every other bound field are
        // null before this call.
        ButterKnife.bind(this);
        // The map view needs onCreate with the saved state before initMap touches its map; the
        // other lifecycle calls are forwarded in the overrides below.
        mapView.onCreate(savedInstanceState);
        setTitle(R.string.emergency_shelter);
        initMap();
        // init sets mInType, which the location and marker listeners registered in initMap read
        // when they fire.
        init(getIntent());
        rg.setOnCheckedChangeListener(this);
        t.start();
    }

    /**
     * 进入类型：map、notify、air_defense_shelter、refuge_place
     */
    private String mInType;

    /**
     * Also called from onNewIntent. The intent must carry a "type" extra, since equals is called
     * on it here and in most handlers. Resetting the three first-time flags makes the next
     * location fix reload the places, reselect the nearest one and compute a route again. The
     * air_defense_shelter and refuge_place types start with both panels hidden until a marker is
     * tapped; the other types show them at once.
     */
    private void init(Intent intent) {
        mInType = intent.getStringExtra("type");
        // loadCombat runs again for each intent, so a notify intent restyles the alarm buttons
        // even on a running screen.
        loadCombat();
        mFirstTimeRoute = true;
        mIsFirstCalRoute = true;
        mIsFirstMoveMyPosToCenter = true;
        if (mInType.equals("air_defense_shelter") || mInType.equals("refuge_place")) {
            rlTop.setVisibility(View.GONE);
            rlBtm.setVisibility(View.GONE);
        } else {
            rlTop.setVisibility(View.VISIBLE);
            rlBtm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prepares the map once per activity: location display, the location listener that drives all
     * loading, the route search and the marker click handling.
     */
    private void initMap() {
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        // 去掉放大缩小按钮
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Keeps the location updating every 2000 ms and the icon rotating without moving the
        // camera, so the user's panning is not undone; the camera moves only on the first fix,
        // after a route and on iv_position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 定位间隔
        myLocationStyle.interval(2000);
        // Kept in mMyMarkerIcon so the marker click listener can recognise the location marker by
        // this descriptor.
        mMyMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.charge_icon_coordinate_d);
        myLocationStyle.myLocationIcon(mMyMarkerIcon);
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        // 显示定位点（自定义图标）
        mapView.getMap().setMyLocationEnabled(true);
        // mZoomLevel is still 13 here; a successful list response replaces it later.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(mZoomLevel));
        // 定位回调
        mapView.getMap().setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // First fix after each init: old markers and the selection are dropped so a new
                // intent does not keep markers of the previous type, then the list and the nearest
                // place load from this position.
                if (mIsFirstMoveMyPosToCenter) {
                    for (Marker m : mMarkers) {
                        m.remove();
                    }
                    mMarkers.clear();
                    mCurrentSelectedMarker = null;
                    // map, notify and air_defense_shelter load shelters; refuge_place loads refuge
                    // places; any other type loads nothing.
                    if (mInType.equals("air_defense_shelter") || mInType.equals("map") || mInType.equals("notify")) {
                        loadBombproof();
                        loadNearestBombproof();
                    } else if (mInType.equals("refuge_place")) {
                        loadRefugePlace();
                        loadNearestRefugePlace();
                    }
                    // The camera centres on the fix at zoom 13; the list response then applies the
                    // server's zoom level around the same centre.
                    mIsFirstMoveMyPosToCenter = false;
                    // 缩放级别设置
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(mapView.getMap().getMyLocation().getLatitude(), mapView.getMap().getMyLocation().getLongitude()),
                            13, 0, 0));
                    //设置缩放级别
                    mapView.getMap().moveCamera(update);
                }

                // Fires on a later fix, once compareFirstPos has chosen mCurrentSelectedMarker.
                // The flag is cleared for every type, so only map and notify ever get this
                // automatic route, and only once per init.
                if (mCurrentSelectedMarker != null && mIsFirstCalRoute) {
                    mIsFirstCalRoute = false;
                    if (mInType.equals("notify") || mInType.equals("map")) {
                        Log.e(TAG, "第一次进入的时候开始算路");
                        showLoadingDialog("路线规划中...");
                        calRouter();
                    }
                }
            }
        });
        // Route results come back to onWalkRouteSearched or onDriveRouteSearched on this activity.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e("MapActivity >>> ", "Marker Click");
                // The location marker carries mMyMarkerIcon; a click on it returns before the
                // panels or the selection change.
                ArrayList<BitmapDescriptor> icons = marker.getIcons();
                if (icons != null) {
                    for (BitmapDescriptor b : icons) {
                        if (b.equals(mMyMarkerIcon)) return false;
                    }
                }
                // Any drawn route is removed so the panel shows the newly tapped place without a
                // line to the previous one.
                if (mLastWalkRouteOverlay != null) {
                    mLastWalkRouteOverlay.removeFromMap();
                    mLastWalkRouteOverlay = null;
                }
                if (mLastDriverRouteOverlay != null) {
                    mLastDriverRouteOverlay.removeFromMap();
                }
                rlBtm.setVisibility(View.VISIBLE);
                rlTop.setVisibility(View.GONE);
                // mShowRoute true makes the next tv_navigation press draw a route instead of
                // offering external apps; calWalkRouter and calDriverRouter set it back to false.
                mShowRoute = true;
                tvNavigation.setText(R.string.route);
                tvNavigation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.airdefense_icon_line_d, 0, 0);
                // Reads the bean that addMarker stored on the marker and sets
                // mCurrentSelectAirShelter, which the address line below and the detail and
                // navigation actions use.
                showMarkerInfoWindow(marker.getObject());
                // The previous selection goes back to green before the tapped marker turns blue.
                if (mCurrentSelectedMarker != null) {
                    mCurrentSelectedMarker.setIcon(mGreenIcon);
                }
                marker.setIcon(mBlueIcon);
                mCurrentSelectedMarker = marker;
                tvDestAddress.setText(mCurrentSelectAirShelter.getAddress());
                // Returning false leaves AMap's default marker handling in place; info windows are
                // disabled per marker in addMarker.
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view must receive each of these lifecycle calls from the activity to save,
        // resume, pause and destroy its map.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Ends the progress thread's loop, which checks mDestroy before each send.
        mDestroy = true;
        callback = null;
    }

    /**
     * Opens the alarm tone dialog for one raw sound resource: a new MediaPlayer, a play/pause
     * button, a close button and a progress line that the handler refreshes each second. pb and
     * tvProgress are replaced with this dialog's views, so progress messages update only the
     * newest dialog.
     */
    private void show(String title, String content, int resId) {
        // An earlier dialog and its player are stopped before new ones are created.
        if (mAlertDialog != null && mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer = null;
            mAlertDialog.cancel();
        }
        View v = View.inflate(this, R.layout.layout_alarm_tone, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        pb = v.findViewById(R.id.pb);
        tvProgress = v.findViewById(R.id.tv_progress);
        ImageView ivPlay = v.findViewById(R.id.iv_play);
        // MediaPlayer.create returns a prepared player, so getDuration is usable on the next line.
        mMediaPlayer = MediaPlayer.create(this, resId);
        int duration = mMediaPlayer.getDuration();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the tone the button shows the same icon as after a pause, so the
                // next tap starts playback again.
                ivPlay.setImageResource(R.drawable.airdefense_icon_suspend_d);
            }
        });
        String total;
        int s = duration / 1000;
        int ss = s % 60;
        int min = s / 60;
        // Example: a 180,000 ms tone gives s = 180, min = 3, ss = 0 and the label 3:00; the
        // handler overwrites it with the position, 0:00 before playback, within a second.
        total = min + ":" + ((ss < 10) ? ("0" + ss) : ss);
        tvProgress.setText(total);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.cancel();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the player's own state, so the icon follows what the player is doing
                // at the moment of the tap.
                if (!mMediaPlayer.isPlaying()) {
                    ((ImageView) v).setImageResource(R.drawable.airdefense_icon_play_d);
                    mMediaPlayer.start();
                } else {
                    ((ImageView) v).setImageResource(R.drawable.airdefense_icon_suspend_d);
                    mMediaPlayer.pause();
                }
            }
        });
        tvTitle.setText(title);
        tvContent.setText(content);
        mAlertDialog = new AlertDialog.Builder(this)
                .setView(v)
                .create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        mAlertDialog.show();
        // Only the close button or Back dismisses the dialog; touches outside are ignored.
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Dismissal stops and releases the player and clears the field, which the progress
        // callback checks before reading positions.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        });
    }

    /**
     * Bound by the binder to seven views and dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_navigation:
                // One button with two modes: while mShowRoute is true it shows the route options
                // and computes a route; otherwise it offers the external map apps.
                if (mShowRoute) {
                    rlTop.setVisibility(View.VISIBLE);
                    calRouter();
                    return;
                }
                String[] drives;
                drives = new String[]{
                        getString(R.string.gaode_map),
                        getString(R.string.baidu_map),
                        getString(R.string.tencent_map)
                };
                // Positions 0, 1 and 2 follow the order of the drives array; each opens its app
                // with the current location as start and the selected place's coordinates, parsed
                // from strings, as destination, or shows a toast when the app is not installed.
                Dialogs.showBtmWheelViewDialog(this, drives, false, new Dialogs.IOnChoose() {
                    @Override
                    public void onItemSelected(int position) {
                        if (mCurrentSelectAirShelter == null) return;
                        switch (position) {
                            case 0: {
                                boolean gdMapInstalled = MapJumpUtil.isGdMapInstalled();
                                if (gdMapInstalled) {
                                    MapJumpUtil.openGaoDeNavi(MapActivity.this,
                                            mapView.getMap().getMyLocation().getLatitude(),
                                            mapView.getMap().getMyLocation().getLongitude(),
                                            getString(R.string.my_position),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLat()),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLng()),
                                            mCurrentSelectAirShelter.getName());
                                } else {
                                    toast(R.string.you_have_not_install_gaode_map);
                                }
                            }
                            break;
                            case 1: {
                                boolean baiduMapInstalled = MapJumpUtil.isBaiduMapInstalled();
                                if (baiduMapInstalled) {
                                    MapJumpUtil.openBaiDuNavi(MapActivity.this,
                                            mapView.getMap().getMyLocation().getLatitude(),
                                            mapView.getMap().getMyLocation().getLongitude(),
                                            getString(R.string.my_position),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLat()),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLng()),
                                            mCurrentSelectAirShelter.getName());
                                } else {
                                    toast(R.string.you_have_not_install_baidu_map);
                                }
                            }
                            break;
                            case 2: {
                                boolean tencentMapInstalled = MapJumpUtil.isTencentMapInstalled();
                                if (tencentMapInstalled) {
                                    MapJumpUtil.openTencentMap(MapActivity.this,
                                            mapView.getMap().getMyLocation().getLatitude(),
                                            mapView.getMap().getMyLocation().getLongitude(),
                                            getString(R.string.my_position),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLat()),
                                            Double.parseDouble(mCurrentSelectAirShelter.getLng()),
                                            mCurrentSelectAirShelter.getName());
                                } else {
                                    toast(R.string.you_have_not_install_tencent_map);
                                }
                            }
                            break;
                        }
                    }
                });
                break;
            case R.id.tv_detail:
                // The detail screen receives the selected place bean and a type that says whether
                // it is a refuge place; map, notify and air_defense_shelter all send
                // air_defense_shelter.
                Intent intent = new Intent(this, RefugeDetailsActivity.class);
                intent.putExtra("data", mCurrentSelectAirShelter);
                if (mInType.equals("refuge_place")) {
                    intent.putExtra("type", "refuge_place");
                } else {
                    intent.putExtra("type", "air_defense_shelter");
                }
                startActivity(intent);
                break;
            case R.id.tv_advance:
                // Each alarm button opens the dialog with its own title, description and raw
                // sound.
                show("预先警报", "鸣响36秒，停24秒，反复3遍为一个周期，时间3分钟", R.raw.preview);
                break;
            case R.id.tv_air_raid:
                show("空袭警报", "鸣响6秒，停6秒，反复15遍为一个周期，时间3分钟", R.raw.air_raid);
                break;
            case R.id.tv_release:
                show("解除警报", "连续鸣响一长声，时间3分钟", R.raw.release);
                break;
            case R.id.iv_position:
                // Without a location fix the button does nothing.
                if (mapView.getMap().getMyLocation() == null) break;
                // Recentres at mZoomLevel, which is the server's zoom after a list has loaded and
                // 13 before.
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(mapView.getMap().getMyLocation().getLatitude(), mapView.getMap().getMyLocation().getLongitude()),
                        mZoomLevel,
                        0, 0));
                //设置缩放级别
                mapView.getMap().moveCamera(update);
                break;
            case R.id.iv_gone:
                // Hides both panels and the route and turns the selection back to green;
                // mCurrentSelectedMarker stays set, so calRouter can still use it.
                rlTop.setVisibility(View.GONE);
                rlBtm.setVisibility(View.GONE);
                if (mCurrentSelectedMarker != null) {
                    mCurrentSelectedMarker.setIcon(mGreenIcon);
                }
                if (mLastDriverRouteOverlay != null) {
                    mLastDriverRouteOverlay.removeFromMap();
                }
                if (mLastWalkRouteOverlay != null) {
                    mLastWalkRouteOverlay.removeFromMap();
                }
                break;
        }
    }

    /**
     * Needs a selected marker; the mode comes from the walk and drive radio buttons through
     * mCurrentRouteTypeWalker.
     */
    private void calRouter() {
        if (mCurrentSelectedMarker == null) return;
        if (mCurrentRouteTypeWalker) {   // 步行路线
            calWalkRouter();
        } else {    // 驾车路线
            calDriverRouter();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
    }

    private RouteSearch mRouteSearch;

    private boolean mShowRoute;

    private Marker mCurrentSelectedMarker;
    private AirShelterBean.DataBean.ListBean mCurrentSelectAirShelter;

    /**
     * 步行算路
     */
    private void calWalkRouter() {
        // Unlike calDriverRouter, this shows the loading dialog itself; onWalkRouteSearched
        // dismisses it.
        showLoadingDialog();
        Log.e(TAG, "开始计算步行路线");

        // Once a route is requested, the navigation button switches to handing off to an external
        // app.
        mShowRoute = false;
        tvNavigation.setText(R.string.navigation);
        tvNavigation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.airdefense_icon_navigation_d, 0, 0);
        // Requires a location fix: the start point is read from the map's current location.
        Location location = mapView.getMap().getMyLocation();
        LatLonPoint mStartPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        LatLonPoint mEndPoint = new LatLonPoint(mCurrentSelectedMarker.getPosition().latitude, mCurrentSelectedMarker.getPosition().longitude);
        final RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        final RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(mFromAndTo);
        // Asynchronous; the result arrives in onWalkRouteSearched.
        mRouteSearch.calculateWalkRouteAsyn(query);
        Log.e(TAG, "步行路线计算中....");
    }

    /**
     * 驾车算路
     */
    private void calDriverRouter() {
        // Shows no loading dialog itself; onWalkRouteSearched and the location listener open one
        // before calling, and onDriveRouteSearched dismisses it.
        Log.e(TAG, "开始计算驾车路线");

        mShowRoute = false;
        tvNavigation.setText(R.string.navigation);
        tvNavigation.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.airdefense_icon_navigation_d, 0, 0);
        Location location = mapView.getMap().getMyLocation();
        LatLonPoint mStartPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        LatLonPoint mEndPoint = new LatLonPoint(mCurrentSelectedMarker.getPosition().latitude, mCurrentSelectedMarker.getPosition().longitude);
        final RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Besides the endpoints, the query passes mode 1, no pass-through points, no avoid areas
        // and an empty road to avoid.
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mFromAndTo,
                1, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
        Log.e(TAG, "驾车路线计算中...");
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Dismisses the loading dialog whatever the outcome, then draws only the first path
        // returned.
        Log.e(TAG, "驾车路线搜索返回 : " + errorCode);
        cancelLoadingDialog();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // With zero paths nothing is drawn and no message is shown.
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Both old overlays are removed so only the new route stays on the map.
                    if (mLastWalkRouteOverlay != null) {
                        mLastWalkRouteOverlay.removeFromMap();
                    }
                    if (mLastDriverRouteOverlay != null) {
                        mLastDriverRouteOverlay.removeFromMap();
                    }
                    AMap aMap = mapView.getMap();
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false); // 设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true); // 是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan(this);
                    mLastDriverRouteOverlay = drivingRouteOverlay;
                    // From now on, switching between walk and drive recomputes the route.
                    mIsShowingRoute = true;
                } else if (result.getPaths() == null) {
                    toast("无法获取路线!");
                }
            } else {
                toast("无法获取路线!");
            }
        } else {
            toast("路线规划失败!");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        cancelLoadingDialog();
        Log.e(TAG, "步行路线结果返回 : errorCode = " + errorCode);
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths()
                            .get(0);
                    if (walkPath == null) {
                        return;
                    }
                    if (mLastWalkRouteOverlay != null) {
                        mLastWalkRouteOverlay.removeFromMap();
                    }
                    if (mLastDriverRouteOverlay != null) {
                        mLastDriverRouteOverlay.removeFromMap();
                    }
                    AMap aMap = mapView.getMap();
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan(this);
                    mIsShowingRoute = true;
                    mLastWalkRouteOverlay = walkRouteOverlay;
                    // The hint shows after the first walking route of each init for map and
                    // notify, and message 0 hides it 1500 ms later.
                    if (mFirstTimeRoute) {
                        if (mInType.equals("map") || mInType.equals("notify")) {
                            mFirstTimeRoute = false;
                            tvHint.setVisibility(View.VISIBLE);
                            mHandler.sendEmptyMessageDelayed(0, 1500);
                        }
                    }
                } else if (result.getPaths() == null) {
                    toast("无法获取路线!");
                }
            } else {
                toast("无法获取路线!");
            }
        } else if (errorCode == 3003) {
            toast("距离太远,已自动切换到驾车路线!");
            showLoadingDialog();
            calDriverRouter();
            tvDriver.setChecked(true);
        } else {
            toast("无法获取路线!");
        }

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 步行路线覆盖物
     */
    private WalkRouteOverlay mLastWalkRouteOverlay;

    private DrivingRouteOverlay mLastDriverRouteOverlay;

    /**
     * Set once any route has been drawn; onCheckedChanged recomputes only when it is true.
     */
    private boolean mIsShowingRoute;

    /**
     * Walking stays the mode until the drive button is checked or a walk search ends with error
     * 3003.
     */
    private boolean mCurrentRouteTypeWalker = true;

    /**
     * Loads the refuge places around the current fix, falling back to the cached coordinates, and
     * adds one marker per place. When there is no fix and the cache holds 0 for either coordinate,
     * no request is sent and the load flags stay false.
     */
    private void loadRefugePlace() {
        double lng;
        double lat;
        if (mapView.getMap().getMyLocation() != null) {
            lat = mapView.getMap().getMyLocation().getLatitude();
            lng = mapView.getMap().getMyLocation().getLongitude();
        } else {
            if (Cache.lat == 0 || Cache.lng == 0) {
                return;
            }
            lat = Cache.lat;
            lng = Cache.lng;
        }
        // Sends the position as lng and lat parameters with the token headers; the callback runs
        // after the response arrives.
        OkGo.<AirShelterBean>post("https://proapi.example/SafetySubject/Shelters/GetShelter")
                .headers(getTokenHeader())
                .params("lng", lng)
                .params("lat", lat)
                .execute(new NordaRoCallBack<AirShelterBean>(AirShelterBean.class, this) {
                    @Override
                    public void onSuccess(Response<AirShelterBean> response) {
                        AirShelterBean body = response.body();
                        if (body.isSuccess()) {
                            AirShelterBean.DataBean data = body.getData();
                            AMap aMap = mapView.getMap();
                            // 缩放级别设置
                            int zoomLevel = data.getZoomLevel();
                            // The server chooses the zoom; storing it in mZoomLevel makes
                            // iv_position recentre at the same level.
                            mZoomLevel = zoomLevel;
                            CameraUpdate update = CameraUpdateFactory.zoomTo(zoomLevel);
                            //设置缩放级别
                            aMap.moveCamera(update);
                            for (int i = 0; i < data.getList().size(); i++) {
                                addMarker(data.getList().get(i));
                            }
                        }
                        // Marks the list as ended even when the body reports failure; for
                        // refuge_place compareFirstPos returns at once, since it acts only for map
                        // and notify.
                        mBombproofLoadFinished = true;
                        compareFirstPos(mNearestAirshelterBean);
                    }

                    @Override
                    public void onError(Response<AirShelterBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches the single nearest refuge place into mNearestAirshelterBean; the selection it feeds
     * runs only for map and notify, so for refuge_place the result is stored but not highlighted.
     */
    private void loadNearestRefugePlace() {
        double lng;
        double lat;
        if (mapView.getMap().getMyLocation() != null) {
            lat = mapView.getMap().getMyLocation().getLatitude();
            lng = mapView.getMap().getMyLocation().getLongitude();
        } else {
            if (Cache.lat == 0 || Cache.lng == 0) {
                return;
            }
            lat = Cache.lat;
            lng = Cache.lng;
        }
        OkGo.<NearestAirshelterBean>post("https://proapi.example/SafetySubject/Shelters/GetShelterByNearest")
                .headers(getTokenHeader())
                .params("lng", lng)
                .params("lat", lat)
                .execute(new NordaRoCallBack<NearestAirshelterBean>(NearestAirshelterBean.class, this) {
                    @Override
                    public void onSuccess(Response<NearestAirshelterBean> response) {
                        NearestAirshelterBean body = response.body();
                        if (body.isSuccess()) {
                            mNearestAirshelterBean = body.getData();
                            mNearestBombproofLoadFinished = true;
                            compareFirstPos(mNearestAirshelterBean);
                        } else {
                            Toast.makeText(MapActivity.this, "获取最近的避难所失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<NearestAirshelterBean> response) {
                        super.onError(response);
                        Toast.makeText(MapActivity.this, "获取最近的避难所失败!请检查您的网络状况", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shelter counterpart of loadRefugePlace, used by the map, notify and air_defense_shelter
     * types; it also shows a toast for a failed body or request.
     */
    void loadBombproof() {
        double lng;
        double lat;
        if (mapView.getMap().getMyLocation() != null) {
            lat = mapView.getMap().getMyLocation().getLatitude();
            lng = mapView.getMap().getMyLocation().getLongitude();
        } else {
            if (Cache.lat == 0 || Cache.lng == 0) {
                return;
            }
            lat = Cache.lat;
            lng = Cache.lng;
        }
        OkGo.<AirShelterBean>post("https://proapi.example/SafetySubject/Shelters/GetBombproof")
                .headers(getTokenHeader())
                .params("lng", lng)
                .params("lat", lat)
                .execute(new NordaRoCallBack<AirShelterBean>(AirShelterBean.class, this) {
                    @Override
                    public void onSuccess(Response<AirShelterBean> response) {
                        AirShelterBean body = response.body();
                        if (body.isSuccess()) {
                            AirShelterBean.DataBean data = body.getData();
                            AMap aMap = mapView.getMap();
                            // 缩放级别设置
                            int zoomLevel = data.getZoomLevel();
                            mZoomLevel = zoomLevel;
                            CameraUpdate update = CameraUpdateFactory.zoomTo(zoomLevel);
                            //设置缩放级别
                            aMap.moveCamera(update);
                            for (int i = 0; i < data.getList().size(); i++) {
                                addMarker(data.getList().get(i));
                            }
                        } else {
                            Toast.makeText(MapActivity.this, "获取防空洞失败!", Toast.LENGTH_SHORT).show();
                        }
                        // Set even after a failed body so the selection logic is not left waiting
                        // on the list.
                        mBombproofLoadFinished = true;
                        compareFirstPos(mNearestAirshelterBean);
                    }

                    @Override
                    public void onError(Response<AirShelterBean> response) {
                        super.onError(response);
                        Toast.makeText(MapActivity.this, "获取防空洞失败!请检查您的网络状况", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 第一次进入的时候算出最近一个的防空洞的路线
     */
    private void loadNearestBombproof() {
        double lng;
        double lat;
        if (mapView.getMap().getMyLocation() != null) {
            lat = mapView.getMap().getMyLocation().getLatitude();
            lng = mapView.getMap().getMyLocation().getLongitude();
        } else {
            if (Cache.lat == 0 || Cache.lng == 0) {
                return;
            }
            lat = Cache.lat;
            lng = Cache.lng;
        }
        // The loading dialog opened here is closed by both the success and the error callback.
        showLoadingDialog();
        OkGo.<NearestAirshelterBean>post("https://proapi.example/SafetySubject/Shelters/GetBombproofByNearest")
                .headers(getTokenHeader())
                .params("lng", lng)
                .params("lat", lat)
                .execute(new NordaRoCallBack<NearestAirshelterBean>(NearestAirshelterBean.class, this) {
                    @Override
                    public void onSuccess(Response<NearestAirshelterBean> response) {
                        cancelLoadingDialog();
                        NearestAirshelterBean body = response.body();
                        if (body.isSuccess()) {
                            mNearestAirshelterBean = body.getData();
                            mNearestBombproofLoadFinished = true;
                            if (mInType.equals("map") || mInType.equals("notify")) {
                                compareFirstPos(mNearestAirshelterBean);
                            }
                        } else {
                            Toast.makeText(MapActivity.this, "获取最近的防空洞失败!", Toast.LENGTH_SHORT).show();
                        }
                        // Either order of completion ends with the nearest marker selected: if
                        // this response comes first, compareFirstPos scans markers not yet added
                        // and the later list response repeats the scan with them in place; if the
                        // list comes first, its call returns on the null nearest bean and this
                        // call finds the marker.
                        mBombproofLoadFinished = true;
                        compareFirstPos(mNearestAirshelterBean);
                    }

                    @Override
                    public void onError(Response<NearestAirshelterBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        Toast.makeText(MapActivity.this, "获取最近的防空洞失败!请检查您的网络状况", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Selects the nearest place for the map and notify types: fills the info panel, sets
     * mShowRoute so the first tv_navigation press computes a route, and once both requests have
     * ended turns the first marker at exactly the same coordinates blue. That marker becomes
     * mCurrentSelectedMarker, which lets the location listener start the first route.
     */
    private void compareFirstPos(AirShelterBean.DataBean.ListBean data) {
        if (!(mInType.equals("map") || mInType.equals("notify"))) return;
        if (data == null) return;

        // 进入时算路
        mShowRoute = true;
        tvDestAddress.setText(data.getAddress());
        showMarkerInfoWindow(data);

        String lat = data.getLat();
        String lng = data.getLng();
        // Coordinates arrive as strings; a non-numeric value throws NumberFormatException here.
        double alat = Double.parseDouble(lat);
        double alng = Double.parseDouble(lng);
        if (mBombproofLoadFinished && mNearestBombproofLoadFinished) {
            for (Marker m : mMarkers) {
                double latitude = m.getPosition().latitude;
                double longitude = m.getPosition().longitude;
                // Matches only exactly equal coordinates; the first such marker is taken and the
                // scan stops.
                if (alat == latitude && alng == longitude) {
                    mCurrentSelectedMarker = m;
                    mCurrentSelectedMarker.setIcon(mBlueIcon);
                    break;
                }
            }
        }
    }

    /**
     * Fills the bottom panel from a marker's attached object or from compareFirstPos; an object
     * that is not a place bean sets mCurrentSelectAirShelter to null and leaves the panel texts as
     * they were.
     */
    private void showMarkerInfoWindow(Object data) {
        rlBtm.setVisibility(View.VISIBLE);
        mCurrentSelectAirShelter = data instanceof AirShelterBean.DataBean.ListBean ? (AirShelterBean.DataBean.ListBean) data : null;
        if (mCurrentSelectAirShelter != null) {
            tvPositionName.setText(mCurrentSelectAirShelter.getName());
            tvPositionDic.setText(mCurrentSelectAirShelter.getTypeName());
            tvAddressDetail.setText(mCurrentSelectAirShelter.getAddress());
            // The capacity line is hidden when the allowed count is empty or "0"; otherwise, for
            // example, exist 120 and allow 300 give (120/300).
            if (TextUtils.isEmpty(mCurrentSelectAirShelter.getAllowCount()) || "0".equals(mCurrentSelectAirShelter.getAllowCount())) {
                tvMaxPeople.setVisibility(View.GONE);
            } else {
                String format = "可容纳人数" + "(" + mCurrentSelectAirShelter.getExistCount() + "/" + mCurrentSelectAirShelter.getAllowCount() + ")";
                tvMaxPeople.setText(format);
                tvMaxPeople.setVisibility(View.VISIBLE);
            }
            if (mCurrentSelectAirShelter.getExistCount() != null &&
                    mCurrentSelectAirShelter.getAllowCount() != null &&
                    !"0".equals(mCurrentSelectAirShelter.getAllowCount())) {
                Drawable drawable = null;
                // Full means the two count strings are equal: 300 and 300 give the red full badge,
                // 120 and 300 the green free badge. The badge changes only when both counts are
                // present and the limit is not "0", so otherwise it keeps its previous state.
                boolean b = mCurrentSelectAirShelter.getAllowCount().equals(mCurrentSelectAirShelter.getExistCount());
                if (b) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.shape_red_5corner);
                } else {
                    drawable = ContextCompat.getDrawable(this, R.drawable.shape_green_5corner_solid);
                }
                tvIsFull.setBackground(drawable);
                tvIsFull.setVisibility(View.VISIBLE);
                if (b) {
                    tvIsFull.setText("已满");
                } else {
                    tvIsFull.setText("空闲");
                }
            }
        }
        // Refuge places never show capacity or the badge.
        if (mInType.equals("refuge_place")) {
            tvMaxPeople.setVisibility(View.GONE);
            tvIsFull.setVisibility(View.GONE);
        }
    }

    /**
     * Blue marks the selected place and green every other one; the click handler, compareFirstPos
     * and iv_gone swap them.
     */
    BitmapDescriptor mBlueIcon = BitmapDescriptorFactory.fromResource(R.drawable.airdefense_icon_location_b);
    BitmapDescriptor mGreenIcon = BitmapDescriptorFactory.fromResource(R.drawable.airdefense_icon_location_g);
    /**
     * Every place marker added by addMarker; cleared on the first fix after each init and scanned
     * by compareFirstPos.
     */
    private List<Marker> mMarkers = new ArrayList<>();

    /**
     * Fetches the readiness state for the cached city and restyles the status area and the three
     * alarm buttons; without a cached city nothing is requested. Only the first data entry is
     * used.
     */
    private void loadCombat() {
        if (Cache.city == null) return;
        OkGo.<StateBean>post("https://proapi.example/SafetySubject/Shelters/GetCombatByCity")
                .headers(getTokenHeader())
                .params("city", Cache.city)
                .execute(new NordaRoCallBack<StateBean>(StateBean.class, this) {
                    @Override
                    public void onSuccess(Response<StateBean> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            if (response.body().getData().size() > 0) {
                                int state = response.body().getData().get(0).getState();
                                // state 0 shows tvReadinessStatus and hides slInReadinessStatus,
                                // any other state does the reverse, and ivBg shows only for state
                                // 1.
                                slInReadinessStatus.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
                                tvReadinessStatus.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
                                ivBg.setVisibility(1 == state ? View.VISIBLE : View.GONE);

                                // Defaults leave every alarm button unhighlighted; the switch
                                // below replaces the values for the one button that matches the
                                // schedule, and a schedule outside 0 to 3 keeps all defaults.
                                int standbyIcon = R.drawable.airdefense_icon_standby_d;
                                int alertIcon = R.drawable.airdefense_icon_alert_d;
                                int airRaidIcon = R.drawable.airdefense_icon_airraid_d;
                                int relieveIcon = R.drawable.airdefense_icon_relieve_d;
                                int advanceBgColor = Color.parseColor("#FFFFFF");
                                int airRaidBgColor = Color.parseColor("#FFFFFF");
                                int relieveBgRes = R.drawable.shape_btm_half_22corner_white;

                                int advanceTextColor = Color.parseColor("#373737");
                                int airRaidTextColor = Color.parseColor("#373737");
                                int relieveTextColor = Color.parseColor("#373737");
                                //0.无警报状态     闪烁效果关闭
                                // 1.预先警报状态   闪烁效果开启
                                // 2.空袭警报状态   闪烁效果开启
                                // 3.解除警报状态   闪烁效果关闭
                                switch (response.body().getData().get(0).getSchedule()) {
                                    // Schedules 0 and 3 stop the blinking, 1 and 2 start it.
                                    case 0:
                                        animation(false);
                                        standbyIcon = R.drawable.airdefense_icon_standby_s;
                                        break;
                                    case 1:
                                        animation(true);
                                        advanceBgColor = Color.parseColor("#FF5C5E");
                                        advanceTextColor = Color.parseColor("#FFFFFF");
                                        alertIcon = R.drawable.airdefense_icon_alert_w;
                                        break;
                                    case 2:
                                        animation(true);
                                        airRaidBgColor = Color.parseColor("#FF5C5E");
                                        airRaidTextColor = Color.parseColor("#FFFFFF");
                                        airRaidIcon = R.drawable.airdefense_icon_airraid_w;
                                        break;
                                    case 3:
                                        animation(false);
                                        relieveIcon = R.drawable.airdefense_icon_relieve_w;
                                        relieveBgRes = R.drawable.shape_btm_half_22corner_green;
                                        relieveTextColor = Color.parseColor("#FFFFFF");
                                        break;
                                }
                                tvStandby.setCompoundDrawablesRelativeWithIntrinsicBounds(0, standbyIcon, 0, 0);
                                tvAdvance.setCompoundDrawablesRelativeWithIntrinsicBounds(0, alertIcon, 0, 0);
                                // The notify type forces the air-raid highlight, blinking,
                                // slInReadinessStatus and tvInReadinessStatus, whatever state and
                                // schedule the server reported.
                                if (mInType.equals("notify")) {
                                    animation(true);
                                    airRaidBgColor = Color.parseColor("#FF5C5E");
                                    airRaidTextColor = Color.parseColor("#FFFFFF");
                                    tvInReadinessStatus.setVisibility(View.VISIBLE);
                                    tvReadinessStatus.setVisibility(View.GONE);
                                    ivBg.setVisibility(View.VISIBLE);
                                    slInReadinessStatus.setVisibility(View.VISIBLE);
                                    tvAirRaid.setBackgroundColor(airRaidBgColor);
                                    airRaidIcon = R.drawable.airdefense_icon_airraid_w;
                                }
                                tvAdvance.setCompoundDrawablesRelativeWithIntrinsicBounds(0, alertIcon, 0, 0);
                                tvAdvance.setTextColor(advanceTextColor);
                                tvAdvance.setBackgroundColor(advanceBgColor);
                                tvAirRaid.setCompoundDrawablesRelativeWithIntrinsicBounds(0, airRaidIcon, 0, 0);
                                tvAirRaid.setTextColor(airRaidTextColor);
                                tvAirRaid.setBackgroundColor(airRaidBgColor);
                                tvRelease.setCompoundDrawablesRelativeWithIntrinsicBounds(0, relieveIcon, 0, 0);
                                tvRelease.setTextColor(relieveTextColor);
                                tvRelease.setBackground(ContextCompat.getDrawable(MapActivity.this, relieveBgRes));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<StateBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Adds one green marker per place; the bean is attached so a click can fill the panel from it.
     * Non-numeric coordinate strings throw NumberFormatException.
     */
    private void addMarker(AirShelterBean.DataBean.ListBean bean) {
        double lat = Double.parseDouble(bean.getLat());
        double lng = Double.parseDouble(bean.getLng());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(lat, lng))
                .icon(mGreenIcon)
                .snippet(bean.getName());
        Marker marker = mapView.getMap().addMarker(markerOptions);
        marker.setInfoWindowEnable(false);
        marker.setObject(bean);
        marker.setRotateAngle(0);
        mMarkers.add(marker);
    }

    /**
     * mFirstTimeRoute limits the route hint to the first walking route per init; mIsFirstCalRoute
     * limits the automatic route to one per init.
     */
    private boolean mFirstTimeRoute = true;
    private boolean mIsFirstCalRoute = true;

    /**
     * Until a route has been drawn, switching only records the mode; after that each switch
     * recomputes the route to the selected marker.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tv_driver:
                mCurrentRouteTypeWalker = false;
                break;
            case R.id.tv_walk:
                mCurrentRouteTypeWalker = true;
                break;
        }
        if (mIsShowingRoute) {
            calRouter();
        }
    }

    /**
     * True until the first location fix after each init has been handled.
     */
    private boolean mIsFirstMoveMyPosToCenter = true;
    /**
     * Starts at 13 and is replaced by the zoom level of each successful list response.
     */
    private int mZoomLevel = 13;
}
