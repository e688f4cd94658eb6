/*
 * A FrameLayout that paints a white rounded rectangle with a blurred shadow behind its children.
 * The constructor uses 5 dp for both the shadow radius and the corner radius, and sets the same
 * amount as padding. That leaves the shadow room around the rectangle and keeps the children
 * inside it. onDraw fills the padded area on every draw.
 */
package com.nordaro.commonutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that draws a soft shadow under its content. Its padding is the room the shadow
 * takes on each side.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mShadowRadius;
    private final float mCornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowRadius = ScreenUtils.dp2px(context, 5);
        mCornerRadius = ScreenUtils.dp2px(context, 5);
        // This replaces any padding set from XML attributes by the super constructor.
        int pad = (int) mShadowRadius;
        setPadding(pad, pad, pad, pad);
        // ViewGroups skip onDraw by default; without this the rectangle and its shadow would never
        // be drawn.
        setWillNotDraw(false);
        // On hardware-accelerated views before API 28, a paint's shadow layer on shapes is drawn
        // only in software, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mShadowPaint.setColor(Color.WHITE);
        // The shadow is offset down by a third of its radius, in black at 0x40 alpha, about 25%.
        mShadowPaint.setShadowLayer(mShadowRadius, 0, mShadowRadius / 3, 0x40000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The children draw after onDraw, so they appear on top of the rectangle.
        super.onDraw(canvas);
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mShadowPaint);
    }
}
