/*
 * Rows are spaced 2.2 text sizes apart. mScrollY is how far row 0 sits above the centre, so row i
 * is drawn at i × itemHeight − mScrollY from the middle. setItems and setTextSize reset mScrollY
 * from mSelectedIndex. Touch moves change mScrollY, and a release snaps it to a whole row and
 * updates the selection. Layout asks for visible-count rows of height. Drawing colours whichever
 * row lies within half a row of the centre.
 */
package com.nordaro.commonutils.view.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical picker wheel: the centred row is the selection, drawn in the focus colour between two
 * divider lines. Dragging scrolls; on release the wheel settles on the nearest row and reports it
 * to the {@link OnItemSelectListener}.
 */
public class WheelView extends View {

    /**
     * Row height as a multiple of the text size.
     */
    private static final float LINE_SPACE = 2.2f;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setItems is called. With no items nothing is drawn, and a release snaps to row
     * 0.
     */
    private String[] mItems = {};
    private int mTextColorNormal = 0xFFAAAAAA;
    private int mTextColorFocus = 0xFF0288CE;
    private float mTextSize;
    private int mVisibleItemCount = 7;
    private DividerConfig mDividerConfig = new DividerConfig();
    private OnItemSelectListener mListener;
    private int mSelectedIndex;
    /**
     * Scroll distance in px from row 0. A value of 0 puts row 0 in the centre.
     */
    private float mScrollY;
    /**
     * Touch y of the previous event, used to turn each move into a delta.
     */
    private float mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 16 sp default is converted to px with the font scale.
        mTextSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(String[] items, int selectedIndex) {
        mItems = items;
        // Clamped into the item range. For an empty array, min gives −1 and max lifts it to 0.
        mSelectedIndex = Math.max(0, Math.min(selectedIndex, items.length - 1));
        // Scrolls so that the selected row is centred.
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
        // Row height follows the text size, so the scroll is recomputed to keep the same row
        // centred.
        mScrollY = mSelectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count;
        // The visible count affects only the measured height.
        requestLayout();
    }

    public void setDividerConfig(DividerConfig config) {
        mDividerConfig = config;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    private float itemHeight() {
        // For example, 16 sp at scaledDensity 3 gives 48 px text and 105.6 px rows.
        return mTextSize * LINE_SPACE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the default rule. Height asks for itemHeight × visible count rounded up,
        // for example 105.6 × 7 = 739.2, so 740, unless the parent's spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) Math.ceil(itemHeight() * mVisibleItemCount), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Every row is drawn, even off-screen ones; the canvas discards what falls outside the
        // view.
        for (int i = 0; i < mItems.length; i++) {
            float offset = i * itemHeight - mScrollY;
            // During a drag, the highlight moves to the next row once that row comes within half a
            // row of the centre, which is where the dividers are.
            mTextPaint.setColor(Math.abs(offset) < itemHeight / 2 ? mTextColorFocus : mTextColorNormal);
            // Subtracting the mean of ascent and descent centres the glyphs vertically on the
            // row's position.
            canvas.drawText(mItems[i], getWidth() / 2f, centerY + offset - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
        mDividerPaint.setColor(mDividerConfig.color);
        mDividerPaint.setAlpha(mDividerConfig.alpha);
        mDividerPaint.setStrokeWidth(mDividerConfig.thick);
        // A ratio of 0.1 on a 500 px width leaves 50 px blank at each end.
        float inset = getWidth() * mDividerConfig.ratio;
        // Lines half a row above and below the centre frame the highlighted row.
        for (float y : new float[]{centerY - itemHeight / 2, centerY + itemHeight / 2}) {
            canvas.drawLine(inset, y, getWidth() - inset, y, mDividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers y and raises mScrollY, so later rows move toward the
                // centre. The value is clamped between row 0 and the last row.
                mScrollY = Math.max(0, Math.min(mScrollY + mLastY - event.getY(), (mItems.length - 1) * itemHeight()));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nearest row: a scroll of 250 with 105.6 px rows is 2.37, which rounds to 2.
                int index = Math.round(mScrollY / itemHeight());
                mScrollY = index * itemHeight();
                invalidate();
                // The listener fires only when the row changes, not on every release.
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mListener != null) {
                        mListener.onSelected(index);
                    }
                }
                break;
        }
        // Recorded after every event, including DOWN, so the first MOVE is measured from the
        // touch-down point.
        mLastY = event.getY();
        // Consuming every event, DOWN included, keeps the MOVE and UP events arriving.
        return true;
    }

    /**
     * The two lines framing the selected row.
     */
    public static class DividerConfig {
        /**
         * Defaults: a blue line at alpha 220, 2 px thick, inset by 10% of the width at each end.
         */
        private int color = 0xFF83CDE6;
        private int alpha = 220;
        private float ratio = 0.1f;
        private float thick = 2;

        /**
         * The part of the width left blank at each end of a line.
         */
        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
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

    /**
     * Receives the new row index after a drag settles on a different row. setItems does not call
     * it.
     */
    public interface OnItemSelectListener {
        void onSelected(int index);
    }
}
