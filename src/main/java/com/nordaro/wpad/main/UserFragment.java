/*
 * Shows the signed-in user's profile page: name, masked phone number, avatar, community name and
 * an app version label, with entries to messages, password change, followed items, feedback,
 * account switching, sharing, settings and logout. On each resume it first redraws from the user
 * cached in SSPMgr and then requests fresh user info. On success it saves the first record back to
 * the cache, redraws, and sends a second request for that user's state, caching the first entry
 * returned. Confirming logout sends an exit request without waiting for it, unbinds the push
 * account, clears the token and opens the login screen.
 */
package com.nordaro.wpad.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.StringUtils;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseBean;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.bean.GetUserStateBean;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.main.message.MessageActivity;
import com.nordaro.wpad.main.user.FeedbackActivity;
import com.nordaro.wpad.main.user.FocusOnActivity;
import com.nordaro.wpad.main.user.SwithAccountActivity;
import com.nordaro.wpad.main.user.UpdatePasswordActivity;
import com.nordaro.wpad.main.user.currentVersion.CurrentVersionActivity;
import com.nordaro.wpad.main.user.setting.SettingActivity;
import com.nordaro.wpad.main.user.share.SoftwareShareActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;
import com.nordaro.wpad.utils.xiaomi.XiaomiPushUtils;

import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {
    NiceImageView ivAvatar;
    TextView tvUserInfo;
    TextView tvChangePwd;
    TextView tvUserCollection;
    TextView tvFeedback;
    TextView tvSwitchAccount;
    TextView tvLogOut;
    Unbinder unbinder;
    TextView tvUsername;
    TextView tvUserPhone;
    TextView tvCommunityName;
    TextView userSoftwareShare;
    TextView tvAppVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The label is taken after the first "v": "com.nordaro.wpad.v1.0.0" splits into
        // "com.nordaro.wpad." and "1.0.0", shown as "v1.0.0". A "v" earlier in the string would
        // change which piece s[1] is.
        String version = "com.nordaro.wpad.v1.0.0";
        // If the split finds no "v", s has one element and the label keeps its layout text.
        if (!StringUtils.isEmpty(version)) {
            String[] s = version.split("v");
            if (s.length > 1) {
                tvAppVersion.setText("v" + s[1]);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the reload runs on every resume, coming back from screens such as password
        // change or settings redraws the profile.
        loadUserInfo();

    }

    public void onViewClicked(View view) {
        // Ids with no case, such as the avatar and username views, do nothing when clicked.
        switch (view.getId()) {
            case R.id.tv_app_version:
                //当前版本
                startActivity(new Intent(getActivity(), CurrentVersionActivity.class));
                break;
            case R.id.software_setting:
                //设置
                Intent intent3 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.user_software_share:
                //软件分享
                startActivity(new Intent(getContext(), SoftwareShareActivity.class));
                break;
            case R.id.tv_user_info:
                //消息
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.tv_change_pwd:
                //修改密码
                startActivity(new Intent(getContext(), UpdatePasswordActivity.class));
                break;
            case R.id.tv_user_collection:
                //关注
                startActivity(new Intent(getContext(), FocusOnActivity.class));
                break;
            case R.id.tv_feedback:
                //反馈
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.tv_switch_account:
                //切换账号
                startActivity(new Intent(getContext(), SwithAccountActivity.class));
                break;
            case R.id.tv_log_out:
                //退出
                showLogoutDialog();
                break;
        }
    }

    /**
     * 当前用户的个人信息
     */
    private void showUserInfo() {
        // With no cached user, none of the views are touched and they keep their earlier contents.
        UserInfoBean.UserInfo currentUser = SSPMgr.getInstance().getCurrentUser();
        if (currentUser != null) {
            //如果用户没有名字 此处用手机号拼接打马赛克 否则 展示用户真实名字
            String nikename = currentUser.getNikename();
            String phoneNum = currentUser.getPhoneNum();
            //显示名字
            if (!TextUtils.isEmpty(nikename)) {
                tvUsername.setText(nikename);
            } else {
                // For example, with no nickname the phone "12345678901" shows "8901" as the name;
                // a phone of four characters or fewer leaves the name unchanged.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 4) {
                    String substring = phoneNum.substring(phoneNum.length() - 4);
                    tvUsername.setText(substring);
                }
            }
            //显示手机号 马赛克
            String newPhone = phoneNum;
            // replace swaps the whole string for its masked form: "12345678901" becomes
            // "123****8901", and an 8-character "12345678" becomes "123****8"; shorter numbers are
            // shown unmasked.
            if (newPhone != null && newPhone.length() >= 8) {
                //替换手机号的中间4位数字
                newPhone = newPhone.replace(newPhone, newPhone.substring(0, 3) + "****" + newPhone.substring(7));
            }
            tvUserPhone.setText(newPhone);
            //显示头像
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this)
                    .load(currentUser.getHeadUrl())
                    .apply(options)
                    .into(ivAvatar);
            //显示小区名
            tvCommunityName.setText(currentUser.getComplex());
        }
    }

    private static final String GET_USER_INFO = "https://api.company.example/User/UserManage/GetUserInfo";

    private void loadUserInfo() {
        // Drawing from the cache first fills the page before the network reply arrives.
        showUserInfo();
        PostRequest request = OkGo.<UserInfoBean>post(GET_USER_INFO)
                .tag(this.getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .headers("Twi_Client", "app");
        request.execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, UserFragment.this) {
            @Override
            public void onSuccess(Response<UserInfoBean> response) {
                if (response != null && response.body() != null) {
                    List<UserInfoBean.UserInfo> userInfo = response.body().getData();
                    // An empty or missing list returns without touching the cache, so the cached
                    // display stays.
                    if (userInfo == null || userInfo.size() <= 0) {
                        return;
                    }
                    UserInfoBean.UserInfo userInfo1 = userInfo.get(0);
                    //保存用户信息
                    SSPMgr.getInstance().setCurrentUser(userInfo1, SSPMgr.getInstance().getUserToken());
                    //更新用户信息
                    showUserInfo();
                    //加载用户状态信息
                    loadUserIdentity(userInfo1);
                }
            }

            @Override
            public void onError(Response<UserInfoBean> response) {
                super.onError(response);
            }
        });
    }

    private static final String GET_USER_STATE = "https://api.company.example/Permit/Permit/GetUserState";

    /**
     * 加载用户身份信息
     *
     * @param info
     */
    private void loadUserIdentity(UserInfoBean.UserInfo info) {
        String id = info.getId();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and an empty JSON object is sent as the body.
            jsonObject.put("userid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        PostRequest postRequest = OkGo.<GetUserStateBean>post(GET_USER_STATE)
                .tag(this.getClass().getSimpleName())
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .upString(s, MediaType.parse("application/json"));
        postRequest.execute(new NordaRoCallBack<GetUserStateBean>(GetUserStateBean.class) {
            @Override
            public void onSuccess(Response<GetUserStateBean> response) {
                GetUserStateBean body = response.body();
                // On failure the server's error text is shown as a toast and the cached state is
                // left unchanged.
                if (body.isSuccess()) {
                    List<GetUserStateBean.DataBean> data = body.getData();
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    GetUserStateBean.DataBean dataBean = data.get(0);
                    // Only the first state entry is kept.
                    SSPMgr.getInstance().setmCurrentUserState(dataBean);
                } else {
                    UserFragment.this.toast(body.getErrors());
                }
            }
        });


    }

    public void showLogoutDialog() {
        //创建alertbuilder
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_logout_dialog, null);
        // The layout is inflated with no parent because the dialog supplies the container through
        // setView.
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setView(contentView).create();
        // 创建alertDialog 对象
        final Window window = alertDialog.getWindow();
        // A transparent window background leaves only the inflated layout visible, not the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes();
        // 初始化view
        View tvLeft = contentView.findViewById(R.id.dialog2_btn_left);
        // The left button only closes the dialog.
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        View tvRight = contentView.findViewById(R.id.dialog2_btn_right);
        // 显示dialog
        alertDialog.show();
        // The listener is attached after show, which works because it is read only when the button
        // is tapped.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送登出
                PostRequest postRequest = OkGo.<BaseBean>post("https://api.company.example/User/UserManage/UserExit")
                        .tag(this.getClass().getSimpleName())
                        .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                        .headers("Twi_Client", "app");
                postRequest.execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                    }
                });
                //登出代表切换账号了,需要解绑之前用户的小米推送
                XiaomiPushUtils.getInstance()
                        .unbindAccout(getActivity().getApplication());
                // Clearing the token before opening the login screen means no later request from
                // this session carries the old token.
                SSPMgr.getInstance().cleanUserToken();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
