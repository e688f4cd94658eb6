/*
 * Shows a video-monitor screen with two tabs, a list and a schematic diagram, which switch between
 * two fragments stacked in one container. onCreate adds both fragments before it creates the tabs.
 * Selecting a tab then shows the chosen fragment and hides the other, so neither fragment is
 * recreated on a switch. The activity is its own tab listener and uses the fragment manager and
 * list set up in initFragments.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    FrameLayout fl;
    TabLayout tab;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;
    @Override
    protected void wakeup(boolean flagRelogin) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // Fragments are created before the tabs, so mFragments is filled before the listener can
        // be called.
        initFragments();
        initTab();
        setTitle(R.string.video_monitor);
    }

    private void initTab() {
        TabLayout.Tab list = tab.newTab();
        TabLayout.Tab item1 = tab.newTab();
        list.setText(R.string.list);
        item1.setText(R.string.schematic_diagram);
        tab.addTab(list);
        tab.addTab(item1);
        // The listener is added after both tabs, so the automatic selection of the first added tab
        // triggers no transaction; initFragments has already shown the list page.
        tab.addOnTabSelectedListener(this);
    }


    private void initFragments() {
        mFragmentManager = getSupportFragmentManager();
        mFragments = new ArrayList<>();
        VideoListFragment list = new VideoListFragment();
        SchematicDiagramFragment item1 = new SchematicDiagramFragment();
        mFragments.add(list);
        mFragments.add(item1);
        FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
        fragTransaction.add(R.id.fl, list);
        fragTransaction.add(R.id.fl, item1);
        // Both pages share one container. Showing index 0 and hiding index 1 makes the list
        // visible at start, which matches the first tab.
        fragTransaction.show(mFragments.get(0));
        fragTransaction.hide(mFragments.get(1));
        fragTransaction.commit();
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
        // Tab positions map directly to indices in mFragments, so tab 0 is the list and tab 1 the
        // diagram, and the other of the two is hidden. The branch covers exactly two tabs.
        fragTransaction.show(mFragments.get(tab.getPosition()));
        if (tab.getPosition() == 0) {
            fragTransaction.hide(mFragments.get(1));
        } else {
            fragTransaction.hide(mFragments.get(0));
        }
        fragTransaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
