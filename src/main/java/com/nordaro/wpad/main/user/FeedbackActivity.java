/*
 * Hosts a two-page feedback screen, with a form page and a history page in a ViewPager tied to a
 * SlidingTabLayout. onCreate fills mFragments, which the inner FeedbackPagerAdapter reads for its
 * items and count. The two public scroll methods let callers switch pages, and the second also
 * asks the history page to reload. The adapter, the tab titles and the scroll methods all rely on
 * the same index for each fragment in mFragments.
 */
package com.nordaro.wpad.main.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.main.user.feedback.FeedbackFragment;
import com.nordaro.wpad.main.user.feedback.FeedbackHistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    SlidingTabLayout tab;
    ViewPager vpFeedback;

    /**
     * Index 0 holds the FeedbackFragment and index 1 the FeedbackHistoryFragment, and the cast in
     * smoothScrollBackHistory relies on this order.
     */
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setTitle(R.string.feedback);

        mFragments.add(new FeedbackFragment());
        mFragments.add(new FeedbackHistoryFragment());

        FeedbackPagerAdapter adapter = new FeedbackPagerAdapter(getSupportFragmentManager());
        vpFeedback.setAdapter(adapter);
        // The title array order must match mFragments, so the first tab reads feedback and the
        // second reads feedback history.
        tab.setViewPager(vpFeedback, new String[]{getString(R.string.feedback), getString(R.string.feedback_history)});

    }
    public void smoothScrollFeedBackPage() {
        vpFeedback.setCurrentItem(0,true);

    }
    public void smoothScrollBackHistory() {
        vpFeedback.setCurrentItem(1,true);
        ((FeedbackHistoryFragment)mFragments.get(1)).reloadData();
    }

    @Override
    protected void wakeup(boolean flagRelogin) {

    }

    class FeedbackPagerAdapter extends FragmentStatePagerAdapter{
        public FeedbackPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Stores the fragment the pager actually shows, which can be one the FragmentManager
            // restored instead of the one built in onCreate, so reloadData reaches the visible
            // history page.
            mFragments.set(position, fragment);
            return fragment;
        }
    }
}
