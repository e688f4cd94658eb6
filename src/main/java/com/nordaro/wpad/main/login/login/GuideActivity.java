/*
 * Shows three full-screen intro images in a ViewPager with a row of indicator dots, then leads to
 * LoginActivity. onCreate builds the ImageView list first, since both the dot row and the pager
 * adapter size themselves from it. Page changes recolor the dots, and only the last page shows the
 * start button and hides the skip label. Either button starts the login screen and finishes this
 * one.
 */
package com.nordaro.wpad.main.login.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.wpad.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

    ViewPager vpGuide;
    Button startBtn;
    LinearLayout linearlayoutDot;
    List<ImageView> imageViews;
    TextView tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这两句话使实现全屏化
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // initData must run before initView: initDot and the adapter read imageViews, which is
        // null until then.
        initData();
        initView();

    }

    private void initData() {
        //将图片控件全部遍历出来
        int[] imageids = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageids.length; i++) {
            // Images are set as backgrounds, so each one stretches to its page view's bounds.
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(imageids[i]);
            imageViews.add(imageView);
        }
    }

    private void initView() {
        initDot();

        AdapterGuide adapterGuide = new AdapterGuide();
        vpGuide.setAdapter(adapterGuide);
        // The listener is added after setAdapter, so it never fires for the first page; page 0's
        // starting look comes from initDot and the layout.
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    startBtn.setVisibility(View.INVISIBLE);
                    ((ImageView) linearlayoutDot.getChildAt(0))
                            .setImageResource(R.drawable.shape_red_point);
                    ((ImageView) linearlayoutDot.getChildAt(1))
                            .setImageResource(R.drawable.shape_red_point_light);
                    ((ImageView) linearlayoutDot.getChildAt(2))
                            .setImageResource(R.drawable.shape_red_point_light);
                    tvSkip.setVisibility(View.VISIBLE);

                }
                if (position == 1) {
                    startBtn.setVisibility(View.INVISIBLE);
                    ((ImageView) linearlayoutDot.getChildAt(1))
                            .setImageResource(R.drawable.shape_yellow_point);
                    ((ImageView) linearlayoutDot.getChildAt(2))
                            .setImageResource(R.drawable.shape_yellow_point_light);
                    ((ImageView) linearlayoutDot.getChildAt(0))
                            .setImageResource(R.drawable.shape_yellow_point_light);
                    tvSkip.setVisibility(View.VISIBLE);

                }

                if (position == 2) {
                    startBtn.setVisibility(View.VISIBLE);
                    ((ImageView) linearlayoutDot.getChildAt(2))
                            .setImageResource(R.drawable.shape_blue_point);
                    ((ImageView) linearlayoutDot.getChildAt(1))
                            .setImageResource(R.drawable.shape_blue_point_light);
                    ((ImageView) linearlayoutDot.getChildAt(0))
                            .setImageResource(R.drawable.shape_blue_point_light);
                    // GONE rather than INVISIBLE, so the skip label gives up its layout space on
                    // the last page.
                    tvSkip.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * 初始化图片红点
     */
    private void initDot() {
        // One dot per image, 20 by 20 pixels; every dot but the last gets a 30 pixel right margin,
        // so with three images dots 0 and 1 have margins.
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView1 = new ImageView(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);

            //设置点点距离
            if (i < imageViews.size() - 1) {
                params.rightMargin = 30;
            }
            // The first dot starts selected and drawn with the full red shape; the rest are light.
            if (i == 0) {
                imageView1.setSelected(true);
            }
            imageView1.setLayoutParams(params);
            imageView1.setImageResource(i == 0 ? R.drawable.shape_red_point
                    : R.drawable.shape_red_point_light);
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            linearlayoutDot.addView(imageView1);

        }
    }

    /**
     * Both ids lead to the same place; finish removes this screen from the back stack.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_btn:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_skip:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * 适配器
     */
    class AdapterGuide extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows imageViews, which holds three here.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page key is the view itself, so an identity comparison is enough.
            return arg0 == arg1;
        }

        /**
         * Pages reuse the prebuilt views from imageViews; a view can have only one parent, so
         * destroyItem must remove it before the pager asks for that page again.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

    }
}
