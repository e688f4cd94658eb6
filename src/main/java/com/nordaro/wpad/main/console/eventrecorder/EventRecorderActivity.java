/*
 * Shows the event log as four swipeable pages, one EventRecorderFragment each for today,
 * yesterday, week and month, under a sliding tab strip. onCreate inflates the layout and binds the
 * views, then init builds the fragments, hands them to a pager adapter and attaches the tab strip
 * with matching titles.
 */
package com.nordaro.wpad.main.console.eventrecorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件记录
 */
public class EventRecorderActivity extends BaseActivity {
    /**
     * Assigned by EventRecorderActivity$$ViewBinder during ButterKnife.bind. They stay null until
     * then, and they are package-visible so the binder can write them.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    SlidingTabLayout stlEventRecorder;
    ViewPager vpEventRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because bind looks the views up in it. bind must in
        // turn precede init, which uses vpEventRecorder.
        setContentView(R.layout.activity_event_recorder);
        ButterKnife.bind(this);
        setTitle(R.string.event_log);
        init();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    private void init() {
        List<Fragment> fragments = new ArrayList<>();
        // The strings passed to newInstance select each page's range; page index follows list
        // order (0 today, 1 yesterday, 2 week, 3 month).
        EventRecorderFragment eventRecorderFragment1 = EventRecorderFragment.newInstance("today");
        EventRecorderFragment eventRecorderFragment2 = EventRecorderFragment.newInstance("yesterday");
        EventRecorderFragment eventRecorderFragment3 = EventRecorderFragment.newInstance("week");
        EventRecorderFragment eventRecorderFragment4 = EventRecorderFragment.newInstance("month");
        fragments.add(eventRecorderFragment1);
        fragments.add(eventRecorderFragment2);
        fragments.add(eventRecorderFragment3);
        fragments.add(eventRecorderFragment4);
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpEventRecorder.setAdapter(baseViewPagerAdapter);
        // All four pages stay alive: they share one OkGo tag, so a destroyed page would cancel the others' requests.
        vpEventRecorder.setOffscreenPageLimit(3);
        // Tab i is labelled with title i, so this array must list the same four ranges in the same
        // order as the fragments list.
        stlEventRecorder.setViewPager(vpEventRecorder, new String[]{getString(R.string.today), getString(R.string.yesterday), getString(R.string.week), getString(R.string.month)});
    }
}
