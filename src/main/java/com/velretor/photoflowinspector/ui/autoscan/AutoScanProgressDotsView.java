/*
 * Draws a centred horizontal row of small white dots showing how far a multi-step sequence has
 * advanced: steps before the current index are solid, the current one is an outline, and later
 * ones are faint. setProgress normalises and stores the index and count and redraws only on
 * change. onDraw derives the whole layout from those two values and the view size.
 */
package com.velretor.photoflowinspector.ui.autoscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class AutoScanProgressDotsView extends View {
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentIndex = 0;
    public int dotCount = 8;

    public AutoScanProgressDotsView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public AutoScanProgressDotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AutoScanProgressDotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * Count is at least 1 and the index is clamped to 0 through count, so an index equal to count
     * means every dot is solid and none is outlined.
     */
    public final void setProgress(int currentIndex, int dotCount) {
        int normalizedCount = Math.max(1, dotCount);
        int normalizedIndex = Math.max(0, Math.min(currentIndex, normalizedCount));
        if (this.currentIndex == normalizedIndex && this.dotCount == normalizedCount) {
            return;
        }
        this.currentIndex = normalizedIndex;
        this.dotCount = normalizedCount;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dpToPx(4f);
        float gap = dpToPx(8f);
        float bulletSize = radius * 2f;
        // Example with 3 dots: 3 × 8dp of dots plus 2 × 8dp of gap is 40dp, and startX adds one
        // radius to half the spare width to get the first centre.
        float totalWidth = dotCount * bulletSize + (dotCount - 1) * gap;
        float startX = (getWidth() - totalWidth) / 2f + radius;
        float centerY = (float) getHeight() / 2f;

        for (int index = 0; index < dotCount; index++) {
            float centerX = startX + index * (bulletSize + gap);
            if (index < currentIndex) {
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setColor(Color.argb(235, 255, 255, 255));
                canvas.drawCircle(centerX, centerY, radius, dotPaint);
            } else if (index == currentIndex && currentIndex < dotCount) {
                dotPaint.setStyle(Paint.Style.STROKE);
                dotPaint.setStrokeWidth(dpToPx(1.4f));
                dotPaint.setColor(Color.argb(210, 255, 255, 255));
                canvas.drawCircle(centerX, centerY, radius, dotPaint);
            } else {
                dotPaint.setStyle(Paint.Style.FILL);
                dotPaint.setColor(Color.argb(95, 255, 255, 255));
                canvas.drawCircle(centerX, centerY, radius, dotPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 104 by 18 dp unless the parent's spec is exact or caps it smaller.
        int desiredWidth = Math.round(dpToPx(104f));
        int desiredHeight = Math.round(dpToPx(18f));
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
