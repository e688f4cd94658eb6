/*
 * Shows the focus screen with two tabbed pages, a FavoriteListFragment and a FollowerListFragment,
 * paged by a ViewPager under a SlidingTabLayout. onCreate binds the views, sets the title and
 * calls initTab, which builds the fragments, hands them to a BaseViewPagerAdapter and links the
 * tab strip to the pager.
 */
package com.nordaro.wpad.main.user;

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
import com.nordaro.wpad.main.focus.FavoriteListFragment;
import com.nordaro.wpad.main.focus.FollowerListFragment;

import java.util.ArrayList;

public class FocusOnActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivSetting;
    TextView tvTitleRightTopTxt;
    TextView tvFocus;
    SlidingTabLayout tab;
    ViewPager viewPager;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_on);
        ButterKnife.bind(this);
        setTitle(R.string.focus);
        // The same two strings serve as the tab titles and as the arguments passed to each
        // fragment's newInstance.
        initTab(new String[]{"关注", "粉丝"}, new String[]{"关注", "粉丝"});
    }

    private void initTab(String[] titles, String[] args) {
        fragments = new ArrayList<>();
        // args[0] goes to the first page and args[1] to the second, matching the order of the
        // titles.
        fragments.add(FavoriteListFragment.newInstance(args[0]));
        fragments.add(FollowerListFragment.newInstance(args[1]));
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tab.setViewPager(viewPager, titles);
    }
}
