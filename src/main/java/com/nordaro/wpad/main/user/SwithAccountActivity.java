/*
 * Shows up to two accounts from the SSPMgr history list, each as a row with a Glide-loaded avatar
 * and a nickname, and hides rows that have no account. Tapping a row makes that account current in
 * SSPMgr, stores its token and opens MainActivity. The other-login text clears the stored token
 * and opens LoginActivity. Every click path finishes this screen.
 */
package com.nordaro.wpad.main.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.commonbean.UserInfoBean;
import com.nordaro.wpad.main.MainActivity;
import com.nordaro.wpad.main.login.login.LoginActivity;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.List;

public class SwithAccountActivity extends BaseActivity {

    @BindView(R.id.iv_avatar_1)
    NiceImageView ivAvatar1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.ll_usr_1)
    LinearLayout llUsr1;
    @BindView(R.id.ll_usr_2)
    LinearLayout llUsr2;
    @BindView(R.id.iv_avatar_2)
    NiceImageView ivAvatar2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    private Activity mActivity = this;
    private String TAG = "SwithAccountActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swith_account);
        ButterKnife.bind(this);
        setStatusBarColor(this,R.color.theme_bg);
        initView();

    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    /**
     * 获得 用户列表
     * -->显示在列表上
     */
    private void initView() {

        //1. ---> 取得用户列表

        List<UserInfoBean.UserInfo> listHistoryUser = SSPMgr.getInstance().getHistoryUsrList();
        // Only indexes 0 and 1 fill a row; later history entries are logged but not shown.
        for (int i = 0; i < listHistoryUser.size(); i++) {
            UserInfoBean.UserInfo userInfo = listHistoryUser.get(i);
            Log.d(TAG, "initView: ---" + userInfo.toString());
            if (i==0) {
                // If the avatar URL fails to load, avatar_default is shown in its place.
                Glide.with(mActivity)
                        .load(userInfo.getHeadUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.avatar_default)//设置错误图片
                                .error(R.drawable.avatar_default))
                        .into(ivAvatar1);
                tvName1.setText(listHistoryUser.get(i).getNikename());
                //Name
            }else if (i==1){
                Glide.with(mActivity)
                        .load(userInfo.getHeadUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.avatar_default)//设置错误图片
                                .error(R.drawable.avatar_default))
                        .into(ivAvatar2);

                tvName2.setText(listHistoryUser.get(i).getNikename());

            }
        }

        // 2 or more entries show both rows and 1 shows only the first. A count of 0 hides both
        // rows.
        changeView(listHistoryUser.size());

    }

    /**
     *
     * @param size 有几个用户
     * 根据 用户个数 改变view
     */
    private void changeView(int size) {
        //1. size = 0 don't show
        if (size >= 2) {
            // The row visibility must match the list size, because the click handlers index the
            // list by row.
            llUsr1.setVisibility(View.VISIBLE);
            llUsr2.setVisibility(View.VISIBLE);
        }else if (size == 1) {
            llUsr1.setVisibility(View.VISIBLE);
            llUsr2.setVisibility(View.GONE);
        }else {
            llUsr1.setVisibility(View.GONE);
            llUsr2.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.ll_usr_1, R.id.ll_usr_2,R.id.tv_login_others})
    public void onViewClicked(View view) {
        Intent intent;
        // Each branch starts another activity and finishes this one, so Back from the new screen
        // does not return here.
        switch (view.getId()) {
            case R.id.ll_usr_1: {
                //click 1
                List<UserInfoBean.UserInfo> mHistoryList = SSPMgr.getInstance().getHistoryUsrList();
                // Row 1 is visible only when the history has at least one entry, so index 0 exists
                // whenever it can be clicked.
                UserInfoBean.UserInfo userInfo1 = mHistoryList.get(0);

                // The account and its token go to setCurrentUser, and the token is also set on its
                // own; MainActivity starts only after both calls.
                SSPMgr.getInstance().setCurrentUser(userInfo1,userInfo1.getUserToken());

                SSPMgr.getInstance().setUserToken(userInfo1.getUserToken());
                intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
            }
                break;
            case R.id.ll_usr_2: {
                List<UserInfoBean.UserInfo> mHistoryList = SSPMgr.getInstance().getHistoryUsrList();
                // Row 2 is visible only when the list has at least two entries, so index 1 is
                // assumed present.
                UserInfoBean.UserInfo userInfo2 = mHistoryList.get(1);

                SSPMgr.getInstance().setCurrentUser(userInfo2,userInfo2.getUserToken());

                SSPMgr.getInstance().setUserToken(userInfo2.getUserToken());
                intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
                //进入首页
            }
                break;
            case R.id.tv_login_others:
                //登录别的账号
                SSPMgr.getInstance().cleanUserToken();
                intent = new Intent(mActivity,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
