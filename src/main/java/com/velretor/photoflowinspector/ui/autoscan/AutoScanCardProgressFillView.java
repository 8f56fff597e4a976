package com.velretor.photoflowinspector.ui.autoscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fill behind the guidance card that grows from left to right while the user holds steady for an
 * automatic capture. Hidden, it draws nothing.
 */
public final class AutoScanCardProgressFillView extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF fillRect = new RectF();
    public float progress;
    public boolean progressVisible;

    public AutoScanCardProgressFillView(Context context) {
        super(context);
        init();
    }

    public AutoScanCardProgressFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScanCardProgressFillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(70, 34, 197, 94));
    }

    /** Progress from 0 to 1; values outside are clamped. */
    public final void setProgress(float value) {
        float clamped = Float.isNaN(value) ? 0f : Math.max(0f, Math.min(1f, value));
        if (clamped != progress) {
            progress = clamped;
            invalidate();
        }
    }

    public final void setProgressVisible(boolean visible) {
        if (visible != progressVisible) {
            progressVisible = visible;
            invalidate();
        }
    }

    /**
     * Takes no room of its own: the card it sits in wraps its content, then lays the fill out
     * again at exactly the card's size.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!progressVisible || progress <= 0f) {
            return;
        }
        float radius = 16f * getResources().getDisplayMetrics().density;
        fillRect.set(0f, 0f, getWidth() * progress, getHeight());
        canvas.drawRoundRect(fillRect, radius, radius, fillPaint);
    }
}
