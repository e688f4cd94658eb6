/*
 * Shows the list tab of the video screen as a sliding tab strip over a pager of seven
 * VideoListChildFragment pages. onCreateView inflates and binds the views, then builds the pages
 * and their titles, and onDestroyView releases the bindings.
 */
package com.nordaro.wpad.main.console.VideoFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseFragment;
import com.nordaro.wpad.base.BaseViewPagerAdapter;

import java.util.ArrayList;

public class VideoListFragment extends BaseFragment {
    Unbinder unbinder;
    SlidingTabLayout tab;
    ViewPager vp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        // initTab uses tab and vp, so binding must come first.
        unbinder = ButterKnife.bind(this, view);
        initTab();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initTab() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        fragmentArrayList.add(VideoListChildFragment.newInstance(""));
        // The child fragment manager ties the pages to this fragment, so they are kept and
        // destroyed with it rather than with the activity.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragmentArrayList);
        vp.setAdapter(adapter);
        // Titles match pages by index, so the title array needs as many entries as the page list,
        // seven here; each page receives an empty-string argument.
        tab.setViewPager(vp, new String[]{getString(R.string.all), getString(R.string.load),"-1F","-2F",getString(R.string.build1),"2幢","3幢"});
    }
}
