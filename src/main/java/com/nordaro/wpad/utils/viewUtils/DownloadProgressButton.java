/*
 * A pill-shaped text button that paints a progress fill and runs a four-state cycle: normal,
 * downloading, paused, finished. Clicks move the state and call the matching
 * OnDownLoadClickListener method, while setProgress moves it from outside and can mark it
 * finished. updateText sets the label for the current state and onDraw paints the fill, so both
 * must follow any change of state or progress.
 */
package com.nordaro.wpad.utils.viewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

/**
 * A download button that fills with the progress and shows it as text. A click acts on the
 * current state: start the download, pause, resume, or install once finished.
 */
public class DownloadProgressButton extends AppCompatTextView {

    /**
     * The state changes only in setProgress and onButtonClick.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_FINISHED = 3;

    private static final int COLOR_BACKGROUND = 0xFFE0E0E0;
    private static final int COLOR_PROGRESS = 0xFF3CB371;

    /**
     * Reused by every onDraw, so drawing allocates no paint or rect.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_NORMAL;
    private float mProgress;
    private OnDownLoadClickListener mListener;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
        // Installed through super so the state machine receives clicks; a later setOnClickListener
        // call replaces it and the state stops changing.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        // Sets the initial label for STATE_NORMAL.
        updateText();
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener listener) {
        mListener = listener;
    }

    /**
     * percent is 0 to 100; 100 or more marks the download finished.
     */
    public void setProgress(float percent) {
        // Clamps to 0 to 100, e.g. 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(percent, 100));
        // 100 finishes from any state; below 100, normal or finished turns into downloading, while
        // paused stays paused and only the fill moves.
        if (mProgress >= 100) {
            mState = STATE_FINISHED;
        } else if (mState == STATE_NORMAL || mState == STATE_FINISHED) {
            mState = STATE_DOWNLOADING;
        }
        updateText();
        // Forces onDraw so the fill width follows the new value.
        invalidate();
    }

    private void onButtonClick() {
        // Each case moves the state first, then calls the listener if one is set; with no listener
        // the state still changes.
        switch (mState) {
            case STATE_NORMAL:
                mState = STATE_DOWNLOADING;
                if (mListener != null) mListener.clickDownload();
                break;
            case STATE_DOWNLOADING:
                mState = STATE_PAUSED;
                if (mListener != null) mListener.clickPause();
                break;
            case STATE_PAUSED:
                mState = STATE_DOWNLOADING;
                if (mListener != null) mListener.clickResume();
                break;
            // Finished stays finished, so each further click calls clickFinish again.
            case STATE_FINISHED:
                if (mListener != null) mListener.clickFinish();
                break;
        }
        updateText();
    }

    private void updateText() {
        switch (mState) {
            case STATE_NORMAL:
                setText("下载");
                break;
            case STATE_DOWNLOADING:
                // %.0f rounds to a whole percent, e.g. 42.6 shows as 43%.
                setText(String.format(Locale.getDefault(), "%.0f%%", mProgress));
                break;
            case STATE_PAUSED:
                setText("继续");
                break;
            case STATE_FINISHED:
                setText("安装");
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds both ends fully.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(COLOR_BACKGROUND);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            int save = canvas.save();
            // Clipping instead of drawing a shorter rect keeps the fill inside the rounded
            // outline, e.g. width 200 at 40 percent clips at 80.
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(COLOR_PROGRESS);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restoreToCount(save);
        }
        // Called last so the label sits over the fill.
        super.onDraw(canvas);
    }

    public interface OnDownLoadClickListener {
        void clickDownload();

        void clickPause();

        void clickResume();

        void clickFinish();

        void clickRetryDownload();
    }
}
