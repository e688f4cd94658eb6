// Stands in for Banner 1.4.x (com.youth.banner), which the registry does not serve.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one page per image given to {@link #setImages}, each page made and filled by the
 * image loader, a dot per page, and (with more than one image) a page change every
 * {@link #DELAY_MS} ms, wrapping from the last page to the first. A touch pauses the cycle.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * start() rebuilds pages and dots from the stored images and alone sets mStarted.
     * startAutoPlay, which runs on attach, on touch-up and from start(), therefore posts the
     * advance only after start() and only with two or more pages. Touch-down and detach remove it.
     */
    public static final int DELAY_MS = 2000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<Object> mImages = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private boolean mStarted;

    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // The wrap is a plain setCurrentItem back to index 0. With three pages, index 2
                // goes to (2+1)%3 = 0, scrolling back across every page, whereas Banner 1.4.x adds
                // edge pages so the loop continues forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, DELAY_MS);
            }
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = dp(10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mIndicator, lp);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        mPages.clear();
        mIndicator.removeAllViews();
        for (Object path : mImages) {
            View page = mImageLoader == null ? null : mImageLoader.createImageView(getContext());
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), path, page);
            }
            mPages.add(page);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotLp.leftMargin = dotLp.rightMargin = dp(3);
            mIndicator.addView(dot, dotLp);
        }
        mIndicator.setVisibility(mPages.size() > 1 ? VISIBLE : GONE);
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        updateIndicator(0);
        mStarted = true;
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(mAdvance);
        if (mStarted && mPages.size() > 1) {
            postDelayed(mAdvance, DELAY_MS);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAdvance);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
