package com.nordaro.commonutils.view.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A horizontal, page-snapping banner over a RecyclerView that moves to the next page every few
 * seconds while attached and not touched. Looping comes from the adapter (see HomeBannerAdapter:
 * a huge item count mapped onto the images by modulo).
 */
public class BannerLayout extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPosition;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && mCurrentPosition + 1 < adapter.getItemCount()) {
                mRecyclerView.smoothScrollToPosition(++mCurrentPosition);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) {
                        mCurrentPosition = first;
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentPosition = 0;
        restartAutoPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            restartAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private void restartAutoPlay() {
        stopAutoPlay();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(mAutoPlay, INTERVAL_MS);
        }
    }

    private void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }

    /**
     * Reports a click on a banner page by its image index.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
