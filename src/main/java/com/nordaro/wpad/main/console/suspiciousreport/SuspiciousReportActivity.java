/*
 * Shows the current user's complex's suspicious-person reports in a tabbed ViewPager and opens a
 * publish screen from the publish button. Each onResume calls needRefresh, which resets the page
 * index, sets the refresh flag and calls loadSuspiciousReport. On success the first page replaces
 * mTodayList, and later pages requested by needLoadMore are appended to it. The accumulated list
 * is then passed to todayFragment. The filter method sorts items into today, yesterday, week and
 * month lists by their creation time string.
 */
package com.nordaro.wpad.main.console.suspiciousreport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.wpad.C;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;
import com.nordaro.wpad.main.console.securityreport.PublishActivity;
import com.nordaro.wpad.net.NordaRoCallBack;
import com.nordaro.wpad.utils.DateUtil;
import com.nordaro.wpad.utils.manager.SSPMgr;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SuspiciousReportActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    SlidingTabLayout tab;
    ViewPager vpSuspiciousReport;
    TextView tvPublish;

    /**
     * Only todayFragment is added here, so the pager and the tab strip each hold a single page;
     * the other three fragments get data only through filter.
     */
    private List<Fragment> mFragments;
    private SuspiciousFragment todayFragment;
    private SuspiciousFragment yesterdayFragment;
    private SuspiciousFragment weekFragment;
    private SuspiciousFragment monthFragment;

    /**
     * Sent as the page-count parameter, so each request asks for 10 items.
     */
    private static final int pageCount = 10;//每页加载的数量
    /**
     * Despite its name, this is the zero-based page index sent as the page-size parameter;
     * needRefresh resets it to 0 and needLoadMore adds one.
     */
    private int pageSize = 0; //PS：从页码0开始,指向第0页,每次⚠️加1
    /**
     * Set by needRefresh and cleared only in a successful response, so after an error or an
     * unsuccessful result needLoadMore keeps returning early until a refresh succeeds.
     */
    private boolean mIsRefresh = false;

    private List<SuspiciousListBean.DataBean> mTodayList = new ArrayList<>();
    private List<SuspiciousListBean.DataBean> mYesterdayList = new ArrayList<>();
    private List<SuspiciousListBean.DataBean> mThisWeek = new ArrayList<>();
    private List<SuspiciousListBean.DataBean> mThisMonth = new ArrayList<>();

    //根据yyyy-MM-dd / yyyy-MM 格式的日期字符串，判断各个时间段的数据
    SimpleDateFormat todayF = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    SimpleDateFormat thisMonthF = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    /**
     * Both strings are computed once, when the activity object is constructed, and filter compares
     * them against the prefixes of creation times.
     */
    String today = todayF.format(System.currentTimeMillis());
    String thisMonth = thisMonthF.format(System.currentTimeMillis());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspicious_report);
        ButterKnife.bind(this);
        setTitle(R.string.suspicious_report);
        init();
    }

    private void init() {
        mFragments = new ArrayList<>();

        todayFragment = SuspiciousFragment.newInstance("today");
        mFragments.add(todayFragment);
        yesterdayFragment = SuspiciousFragment.newInstance("yesterday");
        weekFragment = SuspiciousFragment.newInstance("week");
        monthFragment = SuspiciousFragment.newInstance("month");

        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vpSuspiciousReport.setAdapter(adapter);
        tab.setViewPager(vpSuspiciousReport, new String[]{
                getString(R.string.today)
        });
    }

    //加载今日的可疑人员上报
    private void loadSuspiciousReport() {
        // The tag is the class's simple name, so requests from this screen can be cancelled as a
        // group through OkGo.
        OkGo.<SuspiciousListBean>post("https://api.example/SafetySubject/Suspicious/GetSuspiciousList")
                .headers("TwiAuth", SSPMgr.getInstance().getUserToken())
                .params(C.others.param_page_size, pageSize + "")
                .tag(getClass().getSimpleName())
                .params(C.others.param_page_count, pageCount + "")
                .params("complexId", SSPMgr.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<SuspiciousListBean>(SuspiciousListBean.class, this) {
                    @Override
                    public void onSuccess(Response<SuspiciousListBean> response) {
                        cancelLoadingDialog();
                        SuspiciousListBean resultBean = response.body();
                        if (resultBean.isSuccess()) {
                            // On the first page after a refresh, the old items are cleared before
                            // appending, so the result replaces the list instead of extending it;
                            // clearing the flag here lets load-more run again.
                            if (mIsRefresh) {
                                mTodayList.clear();
                                mIsRefresh = false;
                            }
                            mTodayList.addAll(resultBean.getData());
                            // The same accumulated list object is handed to the fragment after
                            // every page.
                            todayFragment.setData(mTodayList);
                        } else {
                            toast(resultBean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<SuspiciousListBean> response) {
                        cancelLoadingDialog();
                        // The base callback handles the rest of the error response after the
                        // loading dialog is closed.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example coming back from PublishActivity, reloads the
        // list from page 0.
        needRefresh();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_publish) {
            Intent intent = new Intent(this, PublishActivity.class);
            // Passes the publish endpoint and the "suspicious" type as extras.
            intent.putExtra("url", "https://api.example/SafetySubject/Suspicious/PublishSuspicious");
            intent.putExtra("type", "suspicious");
            startActivity(intent);
        }
    }

    /**
     * 添加数据并过滤数据
     */
    @Deprecated
    private void filter(List<SuspiciousListBean.DataBean> beanList) {
        // Buckets items by the date prefix of createTime. An item from today goes into the today,
        // week and month lists and skips the remaining checks. Null or empty input leaves every
        // list and fragment untouched.
        if (beanList != null && !beanList.isEmpty()) {
            for (int i = 0; i < beanList.size(); i++) {
                SuspiciousListBean.DataBean bean = beanList.get(i);
                String createTime = bean.getCreateTime();
                if (createTime == null) continue;
                if (createTime.substring(0, 10).equals(today)) {
                    mTodayList.add(bean);
                    mThisMonth.add(bean);
                    mThisWeek.add(bean);
                    continue;
                }
                if (createTime.substring(0, 7).equals(thisMonth)) {
                    mThisMonth.add(bean);
                }
                try {
                    // parse reads only the leading yyyy-MM-dd and ignores the clock time, so date
                    // is midnight of the creation day.
                    Date date = todayF.parse(createTime);
                    if (DateUtil.isThisWeek(date.getTime())) {
                        mThisWeek.add(bean);
                    }
                    long time = date.getTime();
                    Date date1 = todayF.parse(today);
                    // Yesterday is the range from 86,400,000 ms before today's midnight up to
                    // today's midnight; an item from the previous day parses to that earlier
                    // midnight and so falls inside it.
                    if (time < date1.getTime() && (time >= date1.getTime() - 24 * 60 * 60 * 1000)) {
                        mYesterdayList.add(bean);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            todayFragment.setData(mTodayList);
            yesterdayFragment.setData(mYesterdayList);
            monthFragment.setData(mThisMonth);
            weekFragment.setData(mThisWeek);
        }
    }

    public void needRefresh() {
        mIsRefresh = true;
        pageSize = 0; //页码从0开始
        showLoadingDialog();
        loadSuspiciousReport();
    }

    public void needLoadMore() {
        // While a refresh is pending, load-more is ignored so the page index isn't advanced on top
        // of a page that is about to be cleared.
        if (mIsRefresh) return;
        pageSize++;
        loadSuspiciousReport();
    }

}
