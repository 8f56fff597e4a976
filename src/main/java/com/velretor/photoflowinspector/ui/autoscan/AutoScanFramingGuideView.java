/*
 * Draws a translucent rounded-rectangle framing target over a camera preview in one of three
 * layouts picked by the guide mode. Each layout is sized and placed as fractions of the preview
 * content rectangle or, when that is unset, of the whole view. Setters store the mode, wide-angle
 * flag, split cue, mirroring and preview bounds, and redraw only when a value changes.
 * setGuideReady animates a progress value between 0 and 1 that onDraw turns into stroke colour,
 * stroke width, fill colour and a glow. The locked flag overrides all of these with fixed emerald
 * styling, and the paints and rectangles are reused fields rewritten on every draw rather than
 * allocated per frame.
 */
package com.velretor.photoflowinspector.ui.autoscan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.velretor.photoflowinspector.proofcamera.R;

import unnamed.DelayedInvalidator;
import unnamed.GuideMode;
import unnamed.SideSplitCueMode;

public final class AutoScanFramingGuideView extends View {
    /**
     * Stroke colours: white while idle, blended toward the ready green by progress, and opaque
     * emerald whenever locked.
     */
    public static final int GUIDE_STROKE_WHITE = Color.argb(220, 255, 255, 255);
    public static final int GUIDE_STROKE_READY_GREEN = Color.argb(230, 134, 239, 172);
    public static final int GUIDE_LOCKED_EMERALD = Color.rgb(52, 211, 153);
    /**
     * Fill colours follow the same scheme with low alpha, 24 to 40 of 255, so the preview stays
     * visible through the guide.
     */
    public static final int GUIDE_FILL_WHITE = Color.argb(24, 255, 255, 255);
    public static final int GUIDE_FILL_EMERALD = Color.argb(36, 52, 211, 153);
    public static final int GUIDE_LOCKED_FILL_EMERALD = Color.argb(40, 52, 211, 153);

    /**
     * Paints are configured once in the constructor, and onDraw reassigns the colour and width of
     * several of them each frame.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint halfFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch geometry rewritten in onDraw; guideRect holds the last target in unrotated
     * coordinates.
     */
    public final RectF guideRect = new RectF();
    public final RectF primaryHalfRect = new RectF();
    public final RectF secondaryHalfRect = new RectF();
    /**
     * Empty means unset, and resolveGuideBounds then falls back to fullBoundsRect sized to the
     * view.
     */
    public final RectF previewContentRect = new RectF();
    public final RectF fullBoundsRect = new RectF();
    public final Path guidePath = new Path();

    public GuideMode guideMode = GuideMode.NONE;
    public SideSplitCueMode sideSplitCueMode = SideSplitCueMode.NONE;
    public ValueAnimator readyAnimator;
    public boolean ready;
    /**
     * Written only by the ready animator's update listener, and the single input for the ready
     * colour blend, stroke thickening and glow.
     */
    public float progress;
    /**
     * When true, onDraw uses fixed emerald colours and width regardless of progress, and
     * drawGlowStroke draws nothing.
     */
    public boolean locked;
    public boolean sideSplitMirrored;
    public boolean wideAngle;

    public final DelayedInvalidator delayedInvalidator = new DelayedInvalidator(8, this);

    public AutoScanFramingGuideView(Context context) {
        this(context, null);
    }

    /**
     * Stroke widths are converted from dp and the label size from sp using the display metrics at
     * construction; setWillNotDraw(false) makes sure onDraw is called.
     */
    public AutoScanFramingGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dpToPx(2.5f));
        strokePaint.setColor(GUIDE_STROKE_WHITE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(GUIDE_FILL_WHITE);

        halfFillPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setStyle(Paint.Style.FILL);

        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(dpToPx(1.2f));
        dividerPaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        labelPaint.setTextSize(13f * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setShadowLayer(dpToPx(2f), 0f, dpToPx(1f), Color.argb(180, 0, 0, 0));

        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        setWillNotDraw(false);
    }

    /**
     * Each setter returns early on an unchanged value, so repeated identical calls cause no
     * redraw.
     */
    public void setGuideMode(GuideMode mode) {
        if (guideMode == mode) {
            return;
        }
        guideMode = mode;
        invalidate();
    }

    public void setWideAngleMode(boolean enabled) {
        if (wideAngle == enabled) {
            return;
        }
        wideAngle = enabled;
        invalidate();
    }

    public void setSideSplitCueMode(SideSplitCueMode mode) {
        if (sideSplitCueMode == mode) {
            return;
        }
        sideSplitCueMode = mode;
        invalidate();
    }

    public void setSideSplitCueMirrored(boolean mirrored) {
        if (sideSplitMirrored == mirrored) {
            return;
        }
        sideSplitMirrored = mirrored;
        invalidate();
    }

    /**
     * Null and empty bounds both clear the stored rect and redraw only if it was set before;
     * otherwise the values are copied in, so the caller may keep reusing its own RectF.
     */
    public void setPreviewContentRect(RectF bounds) {
        if (bounds == null || bounds.isEmpty()) {
            if (!previewContentRect.isEmpty()) {
                previewContentRect.setEmpty();
                invalidate();
            }
            return;
        }
        if (previewContentRect.equals(bounds)) {
            return;
        }
        previewContentRect.set(bounds);
        invalidate();
    }

    /**
     * The animation starts from the current progress rather than from 0 or 1, so toggling
     * mid-transition reverses smoothly within 190 ms. The previous animator is cancelled first so
     * two listeners never write progress at once.
     */
    public void setGuideReady(boolean ready) {
        if (this.ready == ready) {
            return;
        }
        this.ready = ready;
        if (readyAnimator != null) {
            readyAnimator.cancel();
        }
        float target = ready ? 1f : 0f;
        readyAnimator = ValueAnimator.ofFloat(progress, target);
        readyAnimator.setDuration(190);
        readyAnimator.setInterpolator(new DecelerateInterpolator());
        readyAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        readyAnimator.start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for NONE or before the view has a nonzero laid-out size.
        if (guideMode == GuideMode.NONE || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Clamped so colours and widths stay between their endpoints even if progress lies outside
        // 0 to 1.
        float clampedProgress = progress <= 0f
            ? 0f
            : progress >= 1f
            ? 1f
            : progress;

        int strokeColor = locked
            ? GUIDE_LOCKED_EMERALD
            : blendArgb(GUIDE_STROKE_WHITE, clampedProgress, GUIDE_STROKE_READY_GREEN);
        strokePaint.setColor(strokeColor);
        // Unlocked width grows from 2.5dp to 3.2dp, so at progress 0.5 it is 2.85dp; locked is a
        // flat 3.5dp.
        strokePaint.setStrokeWidth(dpToPx(locked ? 3.5f : 2.5f + 0.7f * clampedProgress));

        int fillColor = locked
            ? GUIDE_LOCKED_FILL_EMERALD
            : blendArgb(GUIDE_FILL_WHITE, clampedProgress, GUIDE_FILL_EMERALD);
        fillPaint.setColor(fillColor);

        switch (guideMode) {
            case FRONT_REAR:
                RectF doorwayBounds = resolveGuideBounds();
                // Example for 1000 by 2000 px bounds, not wide: a 560 by 600 px target centred at
                // (500, 920), giving left 220, top 620, right 780, bottom 1220.
                float doorwayTargetWidth = doorwayBounds.width() * (wideAngle ? 0.62f : 0.56f);
                float doorwayTargetHeight = doorwayBounds.height() * (wideAngle ? 0.5f : 0.3f);
                float centerX = doorwayBounds.left + doorwayBounds.width() * 0.5f;
                float centerY = doorwayBounds.top + doorwayBounds.height() * (wideAngle ? 0.58f : 0.46f);
                guideRect.set(
                    centerX - doorwayTargetWidth * 0.5f,
                    centerY - doorwayTargetHeight * 0.5f,
                    centerX + doorwayTargetWidth * 0.5f,
                    centerY + doorwayTargetHeight * 0.5f
                );
                // Order is fill, glow, then stroke, so the crisp stroke sits on top of the glow.
                canvas.drawRoundRect(guideRect, dpToPx(20f), dpToPx(20f), fillPaint);
                drawGlowStroke(canvas, guideRect, dpToPx(20f));
                canvas.drawRoundRect(guideRect, dpToPx(20f), dpToPx(20f), strokePaint);
                break;
            case SIDE:
                RectF splitBounds = resolveGuideBounds();
                // The side target is a wide, shallow strip: 72% by 18% of the bounds normally, 86%
                // by 46% in wide mode.
                float splitTargetWidth = splitBounds.width() * (wideAngle ? 0.86f : 0.72f);
                float splitTargetHeight = splitBounds.height() * (wideAngle ? 0.46f : 0.18f);
                float splitCenterX = splitBounds.left + splitBounds.width() * 0.5f;
                float splitCenterY = splitBounds.top + splitBounds.height() * (wideAngle ? 0.66f : 0.46f);
                guideRect.set(
                    splitCenterX - splitTargetWidth * 0.5f,
                    splitCenterY - splitTargetHeight * 0.5f,
                    splitCenterX + splitTargetWidth * 0.5f,
                    splitCenterY + splitTargetHeight * 0.5f
                );
                canvas.drawRoundRect(guideRect, dpToPx(18f), dpToPx(18f), fillPaint);
                // The split cue is drawn only when a half is requested and the strip has positive
                // area.
                if (sideSplitCueMode != SideSplitCueMode.NONE && !guideRect.isEmpty()) {
                    boolean showingFrontHalf = sideSplitCueMode == SideSplitCueMode.FRONT_HALF;
                    // The highlighted half sits on the left unless the cue matches the mirroring.
                    boolean drawPrimaryOnLeft = showingFrontHalf != sideSplitMirrored;
                    // Example: front half while mirrored gives false, so the highlighted primary
                    // half is the right one; rear half while mirrored puts it on the left.
                    float dividerX = guideRect.centerX();
                    primaryHalfRect.set(
                        drawPrimaryOnLeft ? guideRect.left : dividerX,
                        guideRect.top,
                        drawPrimaryOnLeft ? dividerX : guideRect.right,
                        guideRect.bottom
                    );
                    secondaryHalfRect.set(
                        drawPrimaryOnLeft ? dividerX : guideRect.left,
                        guideRect.top,
                        drawPrimaryOnLeft ? guideRect.right : dividerX,
                        guideRect.bottom
                    );
                    halfFillPaint.setColor(locked ? Color.argb(72, 52, 211, 153) : Color.argb(58, 52, 211, 153));
                    shadowPaint.setColor(Color.argb(34, 15, 23, 42));
                    dividerPaint.setColor(Color.argb(locked ? 150 : 112, 255, 255, 255));
                    // Clipping to the rounded outline keeps the square half fills and the divider
                    // inside the rounded corners; restore removes the clip before the label and
                    // outline are drawn.
                    guidePath.reset();
                    guidePath.addRoundRect(guideRect, dpToPx(18f), dpToPx(18f), Path.Direction.CW);
                    canvas.save();
                    canvas.clipPath(guidePath);
                    canvas.drawRect(secondaryHalfRect, shadowPaint);
                    canvas.drawRect(primaryHalfRect, halfFillPaint);
                    canvas.drawLine(
                        dividerX,
                        guideRect.top + dpToPx(8f),
                        dividerX,
                        guideRect.bottom - dpToPx(8f),
                        dividerPaint
                    );
                    canvas.restore();
                    String label = getResources().getString(
                        showingFrontHalf ? R.string.ai_scan_side_split_front_label : R.string.ai_scan_side_split_rear_label
                    );
                    Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
                    // Subtracting half of ascent plus descent centres the text vertically on a
                    // point 22dp below the strip top, and the min keeps the baseline at least 14dp
                    // above the bottom on a short strip.
                    float labelBaseline = primaryHalfRect.top
                        + dpToPx(22f)
                        - (fontMetrics.ascent + fontMetrics.descent) * 0.5f;
                    labelBaseline = Math.min(labelBaseline, primaryHalfRect.bottom - dpToPx(14f));
                    canvas.drawText(label, primaryHalfRect.centerX(), labelBaseline, labelPaint);
                }
                drawGlowStroke(canvas, guideRect, dpToPx(18f));
                canvas.drawRoundRect(guideRect, dpToPx(18f), dpToPx(18f), strokePaint);
                break;
            case ANGLE:
                RectF targetBounds = resolveGuideBounds();
                float targetWidth = targetBounds.width() * (wideAngle ? 0.74f : 0.56f);
                float targetHeight = targetBounds.height() * (wideAngle ? 0.52f : 0.24f);
                float targetCenterX = targetBounds.left + targetBounds.width() * 0.5f;
                float targetCenterY = targetBounds.top + targetBounds.height() * (wideAngle ? 0.62f : 0.46f);
                guideRect.set(
                    targetCenterX - targetWidth * 0.5f,
                    targetCenterY - targetHeight * 0.5f,
                    targetCenterX + targetWidth * 0.5f,
                    targetCenterY + targetHeight * 0.5f
                );
                // This guide is drawn slightly tilted around its center.
                canvas.save();
                // A negative angle turns the drawing counterclockwise about the guide centre;
                // guideRect itself stays axis-aligned, so it does not describe the drawn pixels.
                canvas.rotate(-8f, targetCenterX, targetCenterY);
                canvas.drawRoundRect(guideRect, dpToPx(20f), dpToPx(20f), fillPaint);
                drawGlowStroke(canvas, guideRect, dpToPx(20f));
                canvas.drawRoundRect(guideRect, dpToPx(20f), dpToPx(20f), strokePaint);
                canvas.restore();
                break;
            default:
                break;
        }
    }

    /**
     * Adds a wider, faint emerald halo during or after the ready transition: at progress 0.5 the
     * alpha is 26 of 255 and the width is 8dp.
     */
    public final void drawGlowStroke(Canvas canvas, RectF bounds, float radius) {
        float glowAlpha = progress <= 0f ? 0f : progress >= 1f ? 1f : progress;
        if (locked || glowAlpha <= 0f) return;
        int glowColor = Color.argb(Math.round(52f * glowAlpha), 52, 211, 153);
        glowPaint.setColor(glowColor);
        glowPaint.setStrokeWidth(dpToPx(7f + glowAlpha * 2f));
        canvas.drawRoundRect(bounds, radius, radius, glowPaint);
    }

    /**
     * Linear per-channel interpolation with the amount clamped to 0 to 1. Example: blending the
     * idle and ready strokes at 0.5 gives alpha 225, red 195, green 247 and blue 214 after
     * rounding.
     */
    public static int blendArgb(int from, float amount, int to) {
        float clamped = amount <= 0f ? 0f : Math.min(amount, 1f);
        int alpha = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * clamped);
        int red = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * clamped);
        int green = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * clamped);
        int blue = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * clamped);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The pending invalidator callback is dropped, and cancelling the animator stops its
        // listener from invalidating a detached view. Nulling the animator makes the next
        // setGuideReady build a fresh one.
        removeCallbacks(delayedInvalidator);
        if (readyAnimator != null) {
            readyAnimator.cancel();
            readyAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Uses density, not scaledDensity, so sizes ignore the font scale; only the label text size
     * uses scaledDensity.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Returns a field, not a copy, so callers must read it without modifying it.
     */
    public final RectF resolveGuideBounds() {
        if (!previewContentRect.isEmpty()) {
            return previewContentRect;
        }
        fullBoundsRect.set(0f, 0f, getWidth(), getHeight());
        return fullBoundsRect;
    }
}
