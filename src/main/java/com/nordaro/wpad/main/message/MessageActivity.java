/*
 * Shows a two-page message screen: a system-notice list and a comment list, switched by a sliding
 * tab strip over a ViewPager. onCreate sets the layout, binds views, sets the title and then
 * builds the pages. The pages must be built after binding, because initTab uses viewPager and tab.
 */
package com.nordaro.wpad.main.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.wpad.R;
import com.nordaro.wpad.base.BaseActivity;
import com.nordaro.wpad.base.BaseViewPagerAdapter;

import java.util.ArrayList;

/**
 * 功能：消息
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title_right_top_txt)
    TextView tvTitleRightTopTxt;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_on);
        ButterKnife.bind(this);
        setTitle(R.string.message);

        initTab(new String[]{"系统通知", "评论回复"}, new String[]{"系统通知", "评论回复"});
    }

    /**
     * array supplies the tab labels and fragmentTitles the page arguments. Both need at least two
     * entries: index 0 goes to MessageFragment and index 1 to CommentReplyFragment, in the order
     * the tabs show.
     */
    private void initTab(String[] array, String[] fragmentTitles) {
        fragments = new ArrayList<>();
        fragments.add(MessageFragment.newInstance(fragmentTitles[0]));
        fragments.add(CommentReplyFragment.newInstance(fragmentTitles[1]));

        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tab.setViewPager(viewPager, array);
    }
}
