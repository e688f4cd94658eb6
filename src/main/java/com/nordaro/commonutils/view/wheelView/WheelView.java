package com.nordaro.commonutils.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical picker wheel: the centred row is the selection, drawn in the focus colour between two
 * divider lines. Dragging or flinging scrolls; the wheel then settles on the nearest row and
 * reports it to the {@link OnItemSelectListener}.
 */
public class WheelView extends View {

    private static final float LINE_SPACE = 2.2f;
    private static final int SETTLE_MS = 200;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;

    private int mTextColorNormal = 0xFFAAAAAA;
    private int mTextColorFocus = 0xFF0288CE;
    private float mTextSize;
    private int mVisibleItemCount = 7;
    private DividerConfig mDividerConfig = new DividerConfig();
    private OnItemSelectListener mListener;

    private int mSelectedIndex;
    private float mScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrollY = clamp(mScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, 0, (int) maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(String[] items, int selectedIndex) {
        mItems.clear();
        mItems.addAll(Arrays.asList(items));
        mSelectedIndex = Math.max(0, Math.min(selectedIndex, mItems.size() - 1));
        mScroller.forceFinished(true);
        mScrollY = mSelectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        mTextColorNormal = normalColor;
        mTextColorFocus = focusColor;
        invalidate();
    }

    /**
     * Size in sp.
     */
    public void setTextSize(float size) {
        mTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        mScrollY = mSelectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * Rounded up to an odd count so one row sits in the middle.
     */
    public void setVisibleItemCount(int count) {
        mVisibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private float itemHeight() {
        return mTextSize * LINE_SPACE;
    }

    private float maxScroll() {
        return Math.max(0, (mItems.size() - 1) * itemHeight());
    }

    private float clamp(float y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * mVisibleItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;

        int first = Math.max(0, (int) ((mScrollY - centerY) / itemHeight) - 1);
        int last = Math.min(mItems.size() - 1, (int) ((mScrollY + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float offset = i * itemHeight - mScrollY;
            float y = centerY + offset;
            float distance = Math.abs(offset) / (centerY + itemHeight);
            boolean focused = Math.abs(offset) < itemHeight / 2;
            int color = focused ? mTextColorFocus : mTextColorNormal;
            mTextPaint.setColor(color);
            mTextPaint.setAlpha((int) (Color.alpha(color) * Math.max(0.2f, 1 - distance)));
            mTextPaint.setTextSize(mTextSize * (1 - 0.2f * Math.min(1, distance)));
            canvas.drawText(mItems.get(i), centerX, y + baselineShift, mTextPaint);
        }

        mDividerPaint.setColor(mDividerConfig.color);
        mDividerPaint.setAlpha(mDividerConfig.alpha);
        mDividerPaint.setStrokeWidth(mDividerConfig.thick);
        float inset = getWidth() * mDividerConfig.ratio;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(inset, top, getWidth() - inset, top, mDividerPaint);
        canvas.drawLine(inset, bottom, getWidth() - inset, bottom, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = clamp(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        int index = Math.round(mScrollY / itemHeight());
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        float target = index * itemHeight();
        if (Math.abs(target - mScrollY) >= 1) {
            mScroller.startScroll(0, (int) mScrollY, 0, (int) (target - mScrollY), SETTLE_MS);
            postInvalidateOnAnimation();
            return;
        }
        mScrollY = target;
        invalidate();
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onSelected(index);
            }
        }
    }

    /**
     * The two lines framing the selected row.
     */
    public static class DividerConfig {
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float ratio = 0.1f;
        private float thick = 2;

        /**
         * The part of the width left blank at each end of a line, 0 to 0.5.
         */
        public DividerConfig setRatio(float ratio) {
            this.ratio = Math.max(0, Math.min(ratio, 0.5f));
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * 0 to 255; applied after the colour, so it replaces the colour's own alpha.
         */
        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * Line width in px.
         */
        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
