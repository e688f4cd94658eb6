/*
 * Shows a home screen with a map preview, a readiness label, a weather line and a set of
 * shortcuts, and opens other screens from those shortcuts. onCreateView binds the views, starts
 * the map, reveals the guide-only rows and fires three requests: readiness and weather for the
 * cached city, and the user profile, which on success stores the user and chains a request for the
 * user's state. The fragment's lifecycle callbacks forward to the map, and onDestroyView tears the
 * map down before unbinding. onHiddenChanged refreshes readiness and weather each time the
 * fragment is shown again. The user state fetched here is read back from SSPMgr only on the next
 * view creation or show, because its request completes after the visibility check has run.
 */
package com.nordaro.wpad.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.main.bean.StateBean;
import com.nordaro.wpad.main.bean.WeatherBean;
import com.nordaro.wpad.main.emergencyRescue.EmergencyRescueActivity;
import com.nordaro.wpad.main.helping_report.HelpingReportActivity;
import com.nordaro.wpad.main.myCommunity.MyCommunityActivity;
import com.nordaro.wpad.main.organization.OrganizationActivity;
import com.nordaro.wpad.main.peopleSecurityMap.MapActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.Cache;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PeopleSecurityFragment extends BaseFragment {
    /**
     * Package-private so the view binder can write and clear them; null before onCreateView binds
     * and after onDestroyView unbinds.
     */
    TextView tvState;
    TextView tvWeather;
    View divider1;
    TextView tvEvacuationGuidance;
    TextView tvClickEnter;
    View divider2;
    TextView tvDeviceMaintenance;
    TextView tvAirDefenseShelter;
    TextView tvAirRefugePlace;
    TextView tvAirEmergencyRescue;
    TextView tvAirHelpingReporting;
    View divider3;
    TextView tvNotice;
    TextView tvAirDefenseKnowledge;
    TextView tvPeopleSecurityBuild;
    TextView tvOrganizationalStructure;
    View divider4;
    TextView tvEvacuationGuide;
    TextView tvMyCommunity;
    View empty;
    View divider5;
    TextureMapView mapView;

    /**
     * These values are sent under the "type" extra to MapActivity from onViewClicked; MAP goes
     * with the map preview tap.
     */
    public static final String AIR_DEFENSE_SHELTER = "air_defense_shelter";//防空设施
    public static final String REFUGE_PLACE = "refuge_place";//避难场所
    public static final String MAP = "map";
    public static final String NOTIFY = "notify";//公告

    /**
     * Set in onCreateView and used once in onDestroyView; each new view creation replaces it with
     * a fresh binding.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_people_security, container, false);
        // Must precede any map call, because mapView is null until the binder assigns it.
        unbinder = ButterKnife.bind(this, view);
        // Forwarded before initMap uses getMap, with the same Bundle that onSaveInstanceState
        // fills.
        mapView.onCreate(savedInstanceState);
        initMap();
        // Guide-only rows keep the layout's visibility unless the stored state has isguide equal
        // to 1; this class only ever sets them VISIBLE, so once shown they stay shown for the life
        // of this view.
        if (SSPMgr.getInstance().getmCurrentUserState() != null && SSPMgr.getInstance().getmCurrentUserState().getIsguide() == 1) {
            tvEvacuationGuide.setVisibility(View.VISIBLE);
            tvMyCommunity.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.VISIBLE);
        }
        // All three requests run on each view creation. loadCombat and loadWeather send nothing
        // while Cache.city is null; MainActivity calls them again when the location gives a city.
        loadCombat();
        loadWeather();
        loadUserInfo();
        return view;
    }

    /**
     * Makes the map a fixed preview: zoom controls, zoom and scroll gestures and the location
     * button are off, so the user reaches a full map through the click_view tap. It then turns on
     * the location layer with a custom icon and sets zoom level 13.
     */
    private void initMap() {
        UiSettings settings = mapView.getMap().getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setLogoBottomMargin(-50);
        settings.setZoomGesturesEnabled(false); //禁止手势缩放地图
        settings.setScrollGesturesEnabled(false);//禁止拖动手势
        settings.setMyLocationButtonEnabled(false);
        // Replaces the default marker for the user's position with this drawable.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.airdefense_icon_location_1b);
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(bitmapDescriptor);//设置定位蓝点的Style
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        mapView.getMap().setMyLocationStyle(myLocationStyle);
        mapView.getMap().setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Applies zoom 13 at once without animation; with zoom gestures and controls off, the user
        // cannot change it.
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    @Override
    public void onDestroy() {
        // Only logs; the map and the binding were already released in onDestroyView.
        super.onDestroy();
        Log.e("PeopleSecurityFragment", "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map's resume and pause are forwarded so it follows the fragment's foreground state.
        mapView.onResume();
        Log.e("PeopleSecurityFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        Log.e("PeopleSecurityFragment", "onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("PeopleSecurityFragment", "onSaveInstanceState");
        // Hands outState to the map so onCreateView can pass it back through mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map goes with the view: unbind clears mapView before onDestroy runs.
        mapView.onDestroy();
        // After this call every bound field is null, including those that pending request
        // callbacks write to.
        unbinder.unbind();
        Log.e("PeopleSecurityFragment", "onDestroyView");
    }

    /**
     * Dispatches on the tapped view's id for every listener the binder installed; ids without a
     * case, such as tv_state, tv_weather, the dividers and empty, fall through and do nothing.
     * MapActivity targets differ only in the type extra, WebActivity targets only in the url
     * extra.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //地图
            case R.id.click_view:
                Intent intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("type", MAP);
                startActivity(intent);
                break;
            //防空知识
            case R.id.tv_air_defense_knowledge:
                Intent knowledgeIntent = new Intent(getActivity(), WebActivity.class);
                knowledgeIntent.putExtra("url", "https://h5.example/#/console/defenseKnowledge");
                startActivity(knowledgeIntent);
                break;
            //防空设施
            case R.id.tv_air_defense_shelter:
                Intent airDefenseShelterIntent = new Intent(getActivity(), MapActivity.class);
                airDefenseShelterIntent.putExtra("type", AIR_DEFENSE_SHELTER);
                startActivity(airDefenseShelterIntent);
                break;
            //避难场所
            case R.id.tv_air_refuge_place:
                Intent refugePlaceIntent = new Intent(getActivity(), MapActivity.class);
                refugePlaceIntent.putExtra("type", REFUGE_PLACE);
                startActivity(refugePlaceIntent);
                break;
            //应急救助
            case R.id.tv_air_emergency_rescue:
                Intent rescueIntent = new Intent(getActivity(), EmergencyRescueActivity.class);
                startActivity(rescueIntent);
                break;
            //互防互救
            case R.id.tv_air_helping_reporting:
                Intent helpingReportingIntent = new Intent(getActivity(), HelpingReportActivity.class);
                startActivity(helpingReportingIntent);
                break;
            //公告
            case R.id.tv_notice:
                Intent noticeIntent = new Intent(getActivity(), WebActivity.class);
                noticeIntent.putExtra("url", "https://h5.example/#/console/announcement");
                startActivity(noticeIntent);
                break;
            //人防建设
            case R.id.tv_people_security_build:
                Intent serviceIntent = new Intent(getActivity(), WebActivity.class);
                serviceIntent.putExtra("url", "https://h5.example/#/console/civilDefenceBuild");
                startActivity(serviceIntent);
                break;
            //组织机构
            case R.id.tv_organizational_structure:
                Intent organizationIntent = new Intent(getActivity(), OrganizationActivity.class);
                organizationIntent.putExtra("url", "https://h5.example/#/console/organization");
                startActivity(organizationIntent);
                break;
            //我的小区
            case R.id.tv_my_community:
                Intent myCommunityIntent = new Intent(getActivity(), MyCommunityActivity.class);
                startActivity(myCommunityIntent);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        } else {
            loadCombat();
            loadWeather();
            if (SSPMgr.getInstance().getmCurrentUserState() != null && SSPMgr.getInstance().getmCurrentUserState().getIsguide() == 1) {
                tvEvacuationGuide.setVisibility(View.VISIBLE);
                tvMyCommunity.setVisibility(View.VISIBLE);
                divider4.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Posts the stored token and a client header, with no params. For a non-empty data list
        // only the first entry is used: it becomes the current user with the same token, the push
        // account is bound, and loadUserIdentity is chained with it. A missing or empty list
        // changes nothing and shows nothing.
        String loadInfoUrl = "https://api.example/User/UserManage/GetUserInfo";
        PostRequest<UserInfoBean> postRequest2 = OkGo.<UserInfoBean>post(loadInfoUrl);
        // getActivity() is dereferenced while building the request, so this must run while the
        // fragment is attached.
        postRequest2.headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, this) {

                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        if (response != null && response.body() != null) {
                            List<UserInfoBean.UserInfo> data = response.body().getData();
                            if (data != null && data.size() > 0) {
                                UserInfoBean.UserInfo info = data.get(0);
                                SSPMgr.getInstance().setCurrentUser(info, SSPMgr.getInstance().getUserToken());
                                //小米推送绑定账号
                                XiaomiPushUtils.getInstance().bindAccount(getActivity().getApplication());
                                //更新用户身份信息
                                loadUserIdentity(info);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        super.onError(response);
                        // Of the three requests started in onCreateView, only this one shows a
                        // toast in its own onError; weather and readiness failures do nothing
                        // beyond the base callback.
                        toast(R.string.server_request_erro);
                    }

                });
    }

    /**
     * 获取用户身份信息
     */
    private void loadUserIdentity(UserInfoBean.UserInfo info) {
        // Sends the user id as a JSON body, so id "42" becomes {"userid":"42"}, unlike the weather
        // and readiness calls, which post form params with getTokenHeader(). The first returned
        // state is stored in SSPMgr, where onCreateView and onHiddenChanged read getIsguide.
        String url = "https://api.example/Permit/Permit/GetUserState";
        String id = info.getId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", id);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, neither of which occurs with
            // this fixed key and a String value; the request is sent either way.
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        PostRequest<GetUserStateBean> postRequest = OkGo.<GetUserStateBean>post(url);
        postRequest.headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .upString(jsonStr, MediaType.parse("application/json"))
                .tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<GetUserStateBean>(GetUserStateBean.class) {

                    @Override
                    public void onSuccess(Response<GetUserStateBean> response) {
                        GetUserStateBean bean = response.body();
                        if (bean.isSuccess()) {
                            List<GetUserStateBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                GetUserStateBean.DataBean bean1 = data.get(0);
                                SSPMgr.getInstance().setmCurrentUserState(bean1);
                            }
                        } else {
                            // A failed result shows the server's error text; a successful one with
                            // an empty list leaves the stored state as it was.
                            toast(bean.getErrors());
                        }
                    }
                });
    }

    /**
     * Returns silently when no city is cached. On success with at least one entry it shows the
     * first entry as city, night then day temperature, and daytime weather: city X with 12, 20 and
     * "Sunny" gives "X · 12~20 Sunny".
     */
    void loadWeather() {
        if (Cache.city == null) {
            return;
        }
        PostRequest<WeatherBean> request = OkGo.post("https://api.example/SafetySubject/Shelters/GetWeatherByCity");
        request.headers(getTokenHeader())
                .params("city", Cache.city)
                .execute(new NordaRoCallBack<WeatherBean>(WeatherBean.class, this) {
                    @Override
                    public void onSuccess(Response<WeatherBean> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            List<WeatherBean.DataBean> data = response.body().getData();
                            if (data.size() > 0) {
                                WeatherBean.DataBean bean = data.get(0);
                                StringBuilder sb = new StringBuilder();
                                sb.append(bean.getCity()).append(" · ").append(bean.getNighttemp()).append("~").
                                        append(bean.getDaytemp()).append(" ").append(bean.getDayweather());
                                tvWeather.setText(sb.toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<WeatherBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same guard and request shape as loadWeather, but for the city's readiness state; the city is
     * copied into a local first so the posted value is the one that passed the null check.
     */
    void loadCombat() {
        if (Cache.city == null) {
            return;
        }
        String city = Cache.city;
        PostRequest<StateBean> request = OkGo.post("https://api.example/SafetySubject/Shelters/GetCombatByCity");
        request.headers(getTokenHeader())
                .params("city", city)
                .execute(new NordaRoCallBack<StateBean>(StateBean.class, this) {

                    @Override
                    public void onSuccess(Response<StateBean> response) {
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            List<StateBean.DataBean> data = response.body().getData();
                            if (data.size() > 0) {
                                StateBean.DataBean bean = data.get(0);
                                int state = bean.getState();
                                // State 0 gives the non-readiness text and any other value, for
                                // example 1 or 2, the readiness text; color and icon follow the
                                // same test, green for 0 and red otherwise.
                                tvState.setText(state == 0 ? "非战备状态" : "战备状态");
                                // The text is set regardless, but color and icon need a Context,
                                // so they are skipped if the fragment has detached by the time the
                                // response arrives.
                                if (getActivity() != null) {
                                    tvState.setTextColor(state == 0 ? ContextCompat.getColor(getActivity(), R.color.theme_green)
                                            : ContextCompat.getColor(getActivity(), R.color.red));
                                    tvState.setCompoundDrawablesWithIntrinsicBounds(state == 0 ? R.drawable.airdefense_icon_battle_g
                                            : R.drawable.airdefense_icon_battle_r, 0, 0, 0);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<StateBean> response) {
                        super.onError(response);
                    }
                });
    }
}
