/*
 * Home screen fragment. onCreateView binds the views through Butter Knife, writes today's date
 * label and starts a banner with one drawable. Each onResume first redraws the header from the
 * user cached in SSPMgr. It then posts a user-info request whose success stores the first user,
 * binds the push account and chains an identity request that decides whether the manager entry or
 * the security knowledge entry is shown. Taps on bound views all arrive at onViewClicked, which
 * opens an activity, a web page or the one-key help flow. onDestroyView unbinds and nulls every
 * view field, so callbacks that arrive later test each view for null before touching it.
 */
package com.nordaro.wpad.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.Dialogs;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseApplication;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.main.console.VideoFragment.VideoActivity;
import com.nordaro.wpad.main.console.deviceonline.DeviceOnLineActivity;
import com.nordaro.wpad.main.console.manager.ManagerActivity;
import com.nordaro.wpad.main.console.securityinspection.SecurityInspectionActivity;
import com.nordaro.wpad.main.console.securityreport.SecurityReportActivity;
import com.nordaro.wpad.main.console.suspiciousreport.GlideImageLoader;
import com.nordaro.wpad.main.console.suspiciousreport.SuspiciousReportActivity;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.main.user.UserInfoActivity;
import com.nordaro.wpad.main.webView.WebActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    /**
     * These fields are package-visible because HomeFragment$$ViewBinder assigns and clears them
     * directly. Renaming one requires the same change there.
     */
    TextView tvVideoFunction;
    TextView tvDeviceMaintain;
    TextView tvSecurityReport;
    TextView tvTemporaryResidencePermit;
    TextView tvSecurityInspection;
    TextView tvSecurityFile;
    TextView tvHouseLease;
    TextView tvSecurityAccount;
    LinearLayout llFunction;
    ImageView ivAvatar;
    TextView tvUsername;
    TextView tvUserPhone;
    TextView tvCommunityName;
    TextView tvUnitName;
    Banner vpHome;
    TextView tvOneKeyHelp;
    RelativeLayout rlUserTitle;
    TextView tvUserinfo;
    TextView tvDeviceOnline;
    TextView tvSuspiciousReport;
    ImageView ivMoreBox;
    TextView tvFeedBack;
    TextView tvManager;
    TextView tvSecurityKnowledge;
    TextView tvHomeTime;
    TextView tvHomeMessageType;
    TextView tvHomeMessageTime;
    TextView tvHomeMessageDetail;
    TextView tvHomeMessageType1;
    TextView tvHomeMessageTime1;
    TextView tvHomeMessageDetail1;
    TextView tvHomeMessageType2;
    TextView tvHomeMessageTime2;
    TextView tvHomeMessageDetail2;
    LinearLayout msgView;
    /**
     * Created by ButterKnife.bind in onCreateView and consumed once in onDestroyView; unbinding
     * twice throws.
     */
    Unbinder unbinder;

    /**
     * Banner image source holding drawable resource ids; onCreateView fills it with one default
     * image.
     */
    private List<Integer> mBannerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of a view field; before this line every view field is
        // null.
        unbinder = ButterKnife.bind(this, view);
        // The date label is computed once when the view is created, not on each resume.
        tvHomeTime.setText(getTime());
        mBannerList = new ArrayList<>();
        mBannerList.add(R.drawable.default_home);
        // The image loader is set before the images and before start, so the banner has a way to
        // draw each resource id.
        vpHome.setImageLoader(new GlideImageLoader());
        vpHome.setImages(mBannerList);
        vpHome.start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, unbind nulls all view fields and listeners. Requests still in flight can
        // then call back into a fragment whose fields are null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so user data and the admin-based visibility
        // refresh each time, not only on first creation.
        loadUserInfo();
    }

    /**
     * Shared click target for all 24 bound views. Ids with no case here, such as iv_avatar,
     * tv_username or tv_home_time, fall through and nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video_function:
                //视频功能
                Intent videoIntent = new Intent(getActivity(), VideoActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.tv_device_maintain:
                //设备运维
                BaseApplication baseApplication = (BaseApplication) getActivity().getApplication();
                baseApplication.jumpWxMiniProgram();
                break;
            case R.id.tv_security_report:
                //安全报告
                Intent securityReportIntent = new Intent(getActivity(), SecurityReportActivity.class);
                startActivity(securityReportIntent);
                break;
            case R.id.tv_security_inspection:
                //安全巡检
                Intent securityInspectionIntent = new Intent(getActivity(), SecurityInspectionActivity.class);
                startActivity(securityInspectionIntent);
                break;
            case R.id.tv_security_account:
                //安全账户
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The page address travels to WebActivity under the "url" extra, the same key the
                // security knowledge branch uses.
                String url = "https://h5safety.example/#/console/securitychart";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.tv_suspicious_report:
                //可疑上报
                Intent suspiciousReportIntent = new Intent(getActivity(), SuspiciousReportActivity.class);
                startActivity(suspiciousReportIntent);
                break;
            case R.id.tv_security_knowledge:
                //安全科普
                String securityUrl = "https://h5safety.example/#/console/securityknowledgelist";
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("url", securityUrl);
                startActivity(intent1);
                break;
            case R.id.tv_one_key_help:
                // One-key help does not navigate directly; it first fetches data and then shows a
                // dialog.
                requestHeloPhone();
                break;
            case R.id.tv_userinfo:
                //人员信息
                Intent infoIntent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(infoIntent);
                break;
            case R.id.tv_device_online:
                //设备在线
                Intent onlineIntent = new Intent(getActivity(), DeviceOnLineActivity.class);
                startActivity(onlineIntent);
                break;
            case R.id.tv_feed_back:
                //意见反馈
                Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(feedbackIntent);
                break;
            case R.id.tv_manager:
                //管理员
                Intent managerIntent = new Intent(getActivity(), ManagerActivity.class);
                startActivity(managerIntent);
                break;
        }
    }

    /**
     * Shows a loading dialog, posts the help request with client and token headers, and cancels
     * the dialog on both outcomes. A success with a non-empty data list shows the dialog built
     * from that bean; any other outcome shows the plain variant.
     */
    private void requestHeloPhone() {
        showLoadingDialog();
        PostRequest postRequest = OkGo.post("https://api.example/SafetySubject/Circle/GetSeekHelp");
        // The request is tagged with the fragment's simple class name and then with the
        // activity's. OkGo uses tags to find requests to cancel.
        postRequest.tag(this.getClass().getSimpleName());
        postRequest.headers("Twi_Client", "app")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<SeekHelpBean>(SeekHelpBean.class) {

                    @Override
                    public void onSuccess(Response<SeekHelpBean> response) {
                        cancelLoadingDialog();
                        SeekHelpBean phoneBean = response.body();
                        // All three checks are needed to reach the data variant: a successful flag
                        // with a null or empty list falls back to the plain dialog.
                        if (phoneBean.isSuccess() && phoneBean.getData() != null && phoneBean.getData().size() > 0) {
                            Dialogs.showOneKeyHelpDialog(getActivity(), phoneBean);
                        } else {
                            Dialogs.showOneKeyHelpDialog(getActivity());
                        }
                    }

                    @Override
                    public void onError(Response<SeekHelpBean> response) {
                        // super.onError runs first so the shared NordaRoCallBack error handling
                        // still applies before the fallback dialog.
                        super.onError(response);
                        cancelLoadingDialog();
                        Dialogs.showOneKeyHelpDialog(getActivity());
                    }
                });
    }


    private void loadUserInfo() {
        // Draws the user already held by SSPMgr before the round trip, so the header fills at once
        // on resume. It runs again below after a fresh user is stored.
        loadSuccess();
        PostRequest postRequest = OkGo.post("https://api.example/User/UserManage/GetUserInfo");
        postRequest.headers("TwiAuth", SSPMgr.getInstance().getUserToken()).tag(this.getClass().getSimpleName())
                .headers("Twi_Client", "app")
                .tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, this) {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        if (response != null && response.body() != null) {
                            List<UserInfoBean.UserInfo> userInfoList = response.body().getData();
                            if (userInfoList != null && userInfoList.size() > 0) {
                                // Only the first entry is used. A null or empty list leaves the
                                // stored user unchanged and skips the push binding and the
                                // identity query.
                                UserInfoBean.UserInfo userInfo = userInfoList.get(0);
                                // The user must be stored before loadSuccess runs, because
                                // loadSuccess reads from SSPMgr rather than from this response;
                                // the existing token is stored along with it.
                                SSPMgr.getInstance().setCurrentUser(userInfo, SSPMgr.getInstance().getUserToken());
                                //绑定小米推送账户
                                XiaomiPushUtils.getInstance().bindAccount(getActivity().getApplication());

                                //查询用户身份
                                loadUserIdentity(userInfo);

                                loadSuccess();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        super.onError(response);
                        // On error only a toast is shown; the cached user drawn earlier stays on
                        // screen.
                        toast(R.string.server_request_erro);
                    }
                });
    }

    private void loadUserIdentity(UserInfoBean.UserInfo mCurrentUser) {
        String userId = mCurrentUser.getId();
        // The body is a JSON object with one userid field, sent as application/json through
        // upString.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        PostRequest<GetUserStateBean> getUserStatePost = OkGo.post("https://api.example/Permit/Permit/GetUserState");
        getUserStatePost.headers("TwiAuth", SSPMgr.getInstance().getUserToken()).upString(jsonString, MediaType.parse("application/json")).tag(getActivity().getClass().getSimpleName())
                .execute(new NordaRoCallBack<GetUserStateBean>(GetUserStateBean.class) {
                    @Override
                    public void onSuccess(Response<GetUserStateBean> response) {
                        GetUserStateBean curUserBean = response.body();
                        if (curUserBean.isSuccess()) {
                            List<GetUserStateBean.DataBean> dataBeans = curUserBean.getData();
                            if (dataBeans != null && dataBeans.size() > 0) {
                                GetUserStateBean.DataBean userStateBean = dataBeans.get(0);
                                // The state is stored before the view check, so SSPMgr is updated
                                // even if the view has already been destroyed.
                                SSPMgr.getInstance().setmCurrentUserState(userStateBean);
                                int userIsadmin = userStateBean.getIsadmin();
                                // unbind nulls both views after onDestroyView; returning here
                                // keeps the callback from touching a destroyed view.
                                if (tvManager == null || tvSecurityKnowledge == null) return;
                                // Any non-zero isadmin counts as admin: 1 shows the manager entry
                                // and hides security knowledge, and 0 does the reverse. After this
                                // runs, exactly one of the two is visible.
                                if (userIsadmin != 0) {
                                    tvManager.setVisibility(View.VISIBLE);
                                    tvSecurityKnowledge.setVisibility(View.GONE);
                                } else {
                                    tvSecurityKnowledge.setVisibility(View.VISIBLE);
                                    tvManager.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // On a failed flag the server's error text is shown. There is no
                            // onError override here, so transport failures get only
                            // NordaRoCallBack's handling.
                            toast(curUserBean.getErrors());
                        }
                    }
                });
    }

    /**
     * Fills the header from the user cached in SSPMgr; with no cached user it returns without
     * touching any view.
     */
    public void loadSuccess() {
        UserInfoBean.UserInfo userInfo = SSPMgr.getInstance().getCurrentUser();
        if (userInfo == null) return;
        String nikename = userInfo.getNikename();
        String realName = userInfo.getRealName();
        String phoneNum = userInfo.getPhoneNum();
        String allowArea = userInfo.getAllowarea();
        String comlex = userInfo.getComplex();
        String house = userInfo.getHouse();
        String headUrl = userInfo.getHeadUrl();
        // Name fallback: nickname, else real name, else the last four characters of the phone
        // number, so "12345" gives "2345". A phone of four or fewer characters leaves the name
        // view unchanged.
        if (!TextUtils.isEmpty(nikename)) {
            if (tvUsername != null) {
                tvUsername.setText(nikename);
            }
        } else if (!TextUtils.isEmpty(realName)) {
            if (tvUsername != null) {
                tvUsername.setText(realName);
            }
        } else if (!TextUtils.isEmpty(phoneNum)) {
            if (phoneNum.length() > 4) {
                String name = phoneNum.substring(phoneNum.length() - 4);
                if (tvUsername != null) {
                    tvUsername.setText(name);
                }
            }
        }
        //截取手机号前三后四位
        if (phoneNum != null && phoneNum.length() >= 8) {
            // Replacing the whole string with its masked form has the same effect as assigning the
            // masked value.
            phoneNum = phoneNum.replace(phoneNum, phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
        }
        if (tvUserPhone != null) {
            tvUserPhone.setText(phoneNum);
        }
        if (tvCommunityName != null) {
            tvCommunityName.setText(comlex);
        }
        if (tvUnitName != null) {
            // String concatenation turns a null area or house into the text "null" in the label.
            tvUnitName.setText(allowArea + house);
        }
        if (ivAvatar != null) {
            // The default avatar is shown both while loading and when the head URL fails or is
            // null.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            // Glide.with(this) ties the load to the fragment's lifecycle, so the request stops
            // when the fragment does.
            Glide.with(this)
                    .load(headUrl)
                    .apply(options)
                    .into(ivAvatar);
        }
    }

    /**
     * Builds the header date from the month without a leading zero, the day as formatted, and the
     * weekday name.
     */
    public String getTime() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MM 月 dd 号 ", Locale.CHINA);
        String date = sdf.format(currentTimeMillis);

        // 去掉月份的前导零
        String firstChar = "";
        String[] times = date.split("月");
        // Only the month is unpadded. On 5 March the format gives "03 月 05 号 ", the split yields
        // "03 " and " 05 号 ", and removing zeros from the first part gives "3 月 05 号 ". Months 10
        // to 12 do not start with 0 and are kept whole.
        if (times[0].charAt(0) == '0') {
            firstChar = times[0].replace("0", "") + "月" + times[1];
        } else {
            firstChar = date;
        }

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // from Sunday; Wednesday is 4 and maps to index 3.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String[] weeks = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        String week = weeks[day];
        return firstChar + week;
    }
}
