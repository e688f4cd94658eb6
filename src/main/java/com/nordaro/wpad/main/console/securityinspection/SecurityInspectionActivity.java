/*
 * Shows the security inspection screen: a sliding tab strip over a ViewPager with two pages, the
 * first for today's inspections and the second for the inspection log.
 */
package com.nordaro.wpad.main.console.securityinspection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;

/**
 * @description: 安全巡检
 */
public class SecurityInspectionActivity extends BaseActivity {
    TextView tvTitle;
    ImageView ivSetting;
    ImageView ivBack;
    SlidingTabLayout tab;
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_inspection);
        // Must run after setContentView, because the binder looks the views up in the inflated
        // content.
        ButterKnife.bind(this);
        setTitle(R.string.security_inspection);
        vp.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), new TodayInspectFragment(), new InspectionLogFragment()));
        // Titles are matched to pages by position, so their order must follow the fragment order
        // given to the adapter.
        tab.setViewPager(vp, new String[]{getString(R.string.today_inspection), getString(R.string.inspection_log)});
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }
}
