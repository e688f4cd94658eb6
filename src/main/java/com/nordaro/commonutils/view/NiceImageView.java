/*
 * An AppCompatImageView that clips its drawing to a circle. onSizeChanged rebuilds the circular
 * path for each new size. onDraw clips the canvas to that path around the normal image drawing, so
 * whatever the image is, only the circle shows.
 */
package com.nordaro.commonutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its image cropped to a circle (avatars, logos).
 */
public class NiceImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // A centred circle whose diameter is the shorter side. A 200×100 view gets radius 50 at
        // (100, 50), leaving the left and right ends blank.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the clip from affecting later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
