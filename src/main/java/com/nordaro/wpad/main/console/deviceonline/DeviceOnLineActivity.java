/*
 * Shows devices grouped into tabs, one list page per group, and queries the server again every 30
 * seconds while the activity lives. onCreate binds the views and calls init, which puts an adapter
 * over the shared mFragments list and starts the first load. Every response, success or error,
 * sends a message to mHandler, which schedules mReQueryData. That runnable calls loadDeviceData
 * again, so loading and scheduling form a loop. On success, the group count decides whether pages
 * are rebuilt or refreshed in place. The fragment count then decides between the blank view and
 * the tabs.
 */
package com.nordaro.wpad.main.console.deviceonline;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.util.ArrayList;
import java.util.List;

public class DeviceOnLineActivity extends BaseActivity {

    private static boolean mIsFirstTimeIn = true;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp_device_on_line)
    ViewPager vpDeviceOnLine;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.ll)
    LinearLayout ll;

    private BaseViewPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * 定时器 用于动态显示设备状态
     */
    private static final int DELAY = 1000 * 30;
    /**
     * The message content is ignored. Getting a message only signals that a load has just
     * finished, and the next load is then set 30 000 ms (1000 * 30) ahead.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // keep only one pending re-query
            mHandler.removeCallbacks(mReQueryData);
            mHandler.postDelayed(mReQueryData, DELAY);
        }
    };
    /**
     * Posted through mHandler, so it runs on the looper thread where the activity created the
     * handler.
     */
    Runnable mReQueryData = new Runnable() {
        @Override
        public void run() {
            loadDeviceData();
        }
    };


    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_on_line);
        // Binding must come before init, because init uses vpDeviceOnLine.
        ButterKnife.bind(this);
        setTitle(R.string.device_online);
        init();
    }

    private void init() {
        mFragments = new ArrayList<>();
        // mFragments is given to the adapter and later changed in place, followed by
        // notifyDataSetChanged, rather than replaced by a new list.
        mAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vpDeviceOnLine.setAdapter(mAdapter);
        showLoadingDialog();
        loadDeviceData();
    }

    /**
     * Sends the client header and the current user token. The tag is the class's simple name,
     * "DeviceOnLineActivity", which groups these requests under one OkGo tag.
     */
    void loadDeviceData() {
        PostRequest request = OkGo.<DeviceOnlineBean>post("https://proapi.vendor.example/Devices/Device/GetDevicesSate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .tag(this.getClass().getSimpleName());
        request.execute(new NordaRoCallBack<DeviceOnlineBean>(DeviceOnlineBean.class, this) {
            @Override
            public void onSuccess(Response<DeviceOnlineBean> response) {
                // Scheduling happens before any check, so polling goes on even when the body is
                // missing or not successful.
                mHandler.sendEmptyMessage(0);
                cancelLoadingDialog();
                if (response != null && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null) {
                    List<DeviceOnlineBean.DataBeanX> data = response.body().getData();
                    // A group with an empty title gets a fixed prefix plus its 1-based position.
                    // For example, an untitled third group (i = 2) gets the prefix followed by 3.
                    String[] mTitles = new String[data.size()];
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.isEmpty(data.get(i).getTitle())) {
                            mTitles[i] = "列" + (i + 1);
                        } else {
                            mTitles[i] = data.get(i).getTitle();
                        }
                    }
                    // Only a change in group count rebuilds the pages and sets the tab titles.
                    // With the same count, each existing fragment gets its group's new list by
                    // index, and the tab titles stay as they were.
                    if (mFragments.size() != data.size()) {
                        mFragments.clear();
                        DeviceOnlineFragment fragment;
                        for (int i = 0; i < data.size(); i++) {
                            // Each page gets its own group's device list as its argument.
                            fragment = DeviceOnlineFragment.newInstance(data.get(i).getData());
                            mFragments.add(fragment);
                        }
                        mAdapter.notifyDataSetChanged();
                        tab.setViewPager(vpDeviceOnLine, mTitles);
                    } else {
                        for (int i=0;i<mFragments.size();i++) {
                            if (data.size() >= mFragments.size()) {
                                ((DeviceOnlineFragment) mFragments.get(i)).updateData(data.get(i).getData());
                            }
                        }
                    }
                }
                // Runs even when the response failed the checks above, so what is shown follows
                // the pages already built. With none, ll and the blank image, which reloads when
                // clicked, take the place of the tabs and pager.
                if (mFragments.size() == 0) {
                    ll.setVisibility(View.VISIBLE);
                    tab.setVisibility(View.GONE);
                    vpDeviceOnLine.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                    tab.setVisibility(View.VISIBLE);
                    vpDeviceOnLine.setVisibility(View.VISIBLE);
                    ivBlank.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<DeviceOnlineBean> response) {
                // Errors also schedule the next query, so a failed load is tried again after the
                // delay.
                mHandler.sendEmptyMessage(0);
                cancelLoadingDialog();
                super.onError(response);
                // Pages that are already built stay visible after an error. The blank view appears
                // only if no load has yet produced any pages.
                if (mFragments.size() == 0) {
                    ll.setVisibility(View.VISIBLE);
                    tab.setVisibility(View.GONE);
                    vpDeviceOnLine.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);
                    tab.setVisibility(View.VISIBLE);
                    vpDeviceOnLine.setVisibility(View.VISIBLE);
                    ivBlank.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes the re-query that is waiting in mHandler's queue out of the queue.
        mHandler.removeCallbacks(mReQueryData);
    }

    @OnClick(R.id.iv_blank)
    public void onViewClicked() {
        showLoadingDialog();
        loadDeviceData();
    }
}
