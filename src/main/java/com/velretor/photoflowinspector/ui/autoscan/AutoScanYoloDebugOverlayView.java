/*
 * Draws a debug overlay over a camera preview: stacked text labels near the top and, when a car
 * detection is present, its bounding box mapped into overlay coordinates. Callers push state
 * through the setters, each of which invalidates the view so onDraw repaints from the stored
 * fields. onDraw calls mapDetection, which turns the detection's model box into an upright
 * source-image box and scales it into the image rectangle shown inside the preview bounds measured
 * by setPreviewViewBounds. The scratch rectangles, lastMapping and the log budget are shared,
 * mutable state that persists across draws.
 */
package com.velretor.photoflowinspector.ui.autoscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import unnamed.PreviewScaleType;
import unnamed.RectUtils;
import unnamed.DetectedTarget;
import unnamed.BoxMapping;
import unnamed.FrameAnalyzer;

public final class AutoScanYoloDebugOverlayView extends View {
    /**
     * Mapping modes stored in BoxMapping.mappingMode; mappingModeName turns them into text for the
     * log line.
     */
    private static final int MAPPING_FIT_CENTER = 1;
    private static final int MAPPING_FILL_CENTER = 2;

    @NonNull
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final Paint displayRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final Paint viewRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @NonNull
    public final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangles reused on every draw rather than allocated per frame; their contents are
     * only meaningful during the draw that fills them.
     */
    @NonNull
    public final RectF mappedBox = new RectF();
    @NonNull
    public final RectF labelRect = new RectF();
    @NonNull
    public final RectF viewRect = new RectF();
    @NonNull
    public final RectF previewViewRect = new RectF();
    /**
     * Filled by getLocationInWindow, so both hold window coordinates that are subtracted to get
     * the preview's offset inside this overlay.
     */
    @NonNull
    public final int[] overlayLocation = new int[2];
    @NonNull
    public final int[] previewLocation = new int[2];
    @NonNull
    public PreviewScaleType previewScaleType = PreviewScaleType.FIT_CENTER;

    @Nullable
    public DetectedTarget detection;
    /**
     * Holds the most recent successful mapping and is not cleared when the detection becomes null
     * or mapping fails, so the dashed display rectangle keeps showing the last result.
     */
    @Nullable
    public BoxMapping lastMapping;
    public boolean debugVisualsEnabled;
    /**
     * Caps the detailed mapping log at 24 lines; it is only decremented when a mapping succeeds
     * and is never reset here.
     */
    public int debugLogsRemaining = 24;
    /**
     * Top system-window inset, used by onDraw to push the labels below the status bar.
     */
    public int topInset;
    @NonNull
    public String detectionText = "YOLO: no car";
    @NonNull
    public String statsText = "f:0 a:0 d:0 ms:0";
    @NonNull
    public String secondaryText = "";
    @NonNull
    public String blockerText = "";
    @NonNull
    public String viewpointDebugText = "";

    public AutoScanYoloDebugOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public AutoScanYoloDebugOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(2.5f));
        boxPaint.setColor(Color.argb(235, 80, 255, 170));

        displayRectPaint.setStyle(Paint.Style.STROKE);
        displayRectPaint.setStrokeWidth(dp(2.0f));
        displayRectPaint.setColor(Color.argb(235, 255, 213, 79));
        displayRectPaint.setPathEffect(new DashPathEffect(new float[]{dp(10.0f), dp(6.0f)}, 0.0f));

        viewRectPaint.setStyle(Paint.Style.STROKE);
        viewRectPaint.setStrokeWidth(dp(1.5f));
        viewRectPaint.setColor(Color.argb(220, 64, 196, 255));
        viewRectPaint.setPathEffect(new DashPathEffect(new float[]{dp(3.0f), dp(6.0f)}, 0.0f));

        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setColor(Color.argb(190, 8, 20, 32));

        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextSize(dp(12.0f));
        labelTextPaint.setFakeBoldText(true);
        // A View with no background may skip onDraw unless this flag is cleared.
        setWillNotDraw(false);
    }

    /**
     * Also wipes the stats, secondary and blocker text, so setBlockerText must be called after
     * setDetection or its text is lost.
     */
    public void setDetection(@Nullable DetectedTarget detection) {
        this.detection = detection;
        if (detection == null) {
            detectionText = "YOLO: no car";
        } else {
            detectionText = String.format(Locale.US, "YOLO: car %.2f", Float.valueOf(detection.confidence));
        }
        // The format has no arguments, so the stats row always reads the zero template.
        statsText = String.format(Locale.US, "f:0 a:0 d:0 ms:0");
        secondaryText = "";
        blockerText = "";
        invalidate();
    }

    public void setDebugVisualsEnabled(boolean enabled) {
        debugVisualsEnabled = enabled;
        invalidate();
    }

    public void setPreviewScaleType(@NonNull PreviewScaleType previewScaleType) {
        this.previewScaleType = previewScaleType;
        invalidate();
    }

    /**
     * Expects both views to be laid out; before that it falls back to the overlay's full size.
     * Example: overlay at window (0,100), preview at (0,160) sized 1080x1440 gives previewViewRect
     * (0,60,1080,1500).
     */
    public void setPreviewViewBounds(@NonNull View previewView) {
        if (getWidth() <= 0 || getHeight() <= 0 || previewView.getWidth() <= 0 || previewView.getHeight() <= 0) {
            previewViewRect.set(0.0f, 0.0f, getWidth(), getHeight());
            invalidate();
            return;
        }

        getLocationInWindow(overlayLocation);
        previewView.getLocationInWindow(previewLocation);

        float left = previewLocation[0] - overlayLocation[0];
        float top = previewLocation[1] - overlayLocation[1];
        previewViewRect.set(left, top, left + previewView.getWidth(), top + previewView.getHeight());
        invalidate();
    }

    public void setBlockerText(@NonNull String blockerText) {
        // Skips the invalidate when the text is unchanged, so repeated identical calls do not
        // force redraws.
        if (this.blockerText.equals(blockerText)) {
            return;
        }
        this.blockerText = blockerText;
        invalidate();
    }

    public void setViewpointDebugText(@NonNull String viewpointDebugText) {
        if (this.viewpointDebugText.equals(viewpointDebugText)) {
            return;
        }
        this.viewpointDebugText = viewpointDebugText;
        invalidate();
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Stored before delegating so the next draw can place labels below the inset.
        topInset = insets.getSystemWindowInsetTop();
        invalidate();
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The viewpoint text is the only thing drawn while debug visuals are off.
        if (!debugVisualsEnabled && viewpointDebugText.isEmpty()) {
            return;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Font ascent is negative, so subtracting it lowers the baseline by the text height and
        // places the text's top at topInset plus 12dp, or at 48dp when no inset has arrived.
        float textBaseline = topInset > 0
                ? topInset + dp(12.0f) - labelTextPaint.getFontMetrics().ascent
                : dp(48.0f) - labelTextPaint.getFontMetrics().ascent;
        if (!viewpointDebugText.isEmpty()) {
            drawLabel(canvas, viewpointDebugText, dp(10.0f), textBaseline);
            // Each label row is 22dp below the previous one.
            textBaseline += dp(22.0f);
        }

        if (!debugVisualsEnabled) {
            return;
        }

        drawLabel(canvas, detectionText, dp(10.0f), textBaseline);
        drawLabel(canvas, statsText, dp(10.0f), textBaseline + dp(22.0f));
        // Secondary and blocker rows stack under the fixed detection and stats rows, and the
        // blocker row moves up when the secondary text is empty.
        float secondaryBaseline = textBaseline + dp(44.0f);
        if (!secondaryText.isEmpty()) {
            drawLabel(canvas, secondaryText, dp(10.0f), secondaryBaseline);
            secondaryBaseline += dp(22.0f);
        }
        if (!blockerText.isEmpty()) {
            drawLabel(canvas, blockerText, dp(10.0f), secondaryBaseline);
        }

        boolean hasBox = false;
        if (detection != null) {
            BoxMapping mapping = mapDetection(
                    detection,
                    previewScaleType,
                    previewViewRect,
                    getWidth(),
                    getHeight()
            );
            if (mapping != null) {
                // Only a successful mapping replaces lastMapping and refreshes mappedBox.
                lastMapping = mapping;
                mappedBox.set(mapping.mappedBox);
                if (debugVisualsEnabled && debugLogsRemaining > 0) {
                    Log.d("AutoScanYoloDebugOverlay", "YOLO bbox map "
                            + "previewViewSize=" + mapping.previewViewRect.width() + "x" + mapping.previewViewRect.height()
                            + " sourceImage=" + detection.sourceWidth + "x" + detection.sourceHeight
                            + " modelInput=" + detection.modelInput.inputWidth + "x" + detection.modelInput.inputHeight
                            + " overlaySize=" + getWidth() + "x" + getHeight()
                            + " previewScaleType=" + previewScaleType
                            + " mappingMode=" + mappingModeName(mapping.mappingMode)
                            + " rotatedImageSize=" + mapping.rotatedWidth + "x" + mapping.rotatedHeight
                            + " scale=" + mapping.scale
                            + " dx=" + mapping.dx
                            + " dy=" + mapping.dy
                            + " displayRect=" + mapping.displayRect
                            + " visiblePreviewRect=" + mapping.visiblePreviewRect
                            + " previewViewRect=" + mapping.previewViewRect
                            + " preprocess=letterbox"
                            + " preprocessScaleX=" + detection.modelInput.preprocessScaleX
                            + " preprocessScaleY=" + detection.modelInput.preprocessScaleY
                            + " rotation=" + detection.rotationDegrees
                            + " mirrored=false"
                            + " rawModelBox=" + detection.rawModelBox
                            + " sourceBox=" + detection.sourceBox
                            + " mappedBox=" + mappedBox);
                    debugLogsRemaining--;
                }
                // A zero-area box counts as no box, so neither the rectangle nor its label is
                // drawn.
                hasBox = !mappedBox.isEmpty();
            }
        }

        if (debugVisualsEnabled) {
            // Dashed blue frame around the whole overlay, plus dashed yellow around the image
            // rectangle of the last mapping.
            viewRect.set(0.0f, 0.0f, getWidth(), getHeight());
            canvas.drawRect(viewRect, viewRectPaint);
            if (lastMapping != null) {
                canvas.drawRect(lastMapping.displayRect, displayRectPaint);
            }
        }
        if (hasBox) {
            // The alpha is set before every draw, so the box is always drawn at 235 whatever the
            // paint was left at.
            boxPaint.setAlpha(235);
            canvas.drawRect(mappedBox, boxPaint);
            boxPaint.setAlpha(255);
            String label = String.format(Locale.US, "car %.2f", Float.valueOf(detection.confidence));
            // The label sits 6dp above the box, but its baseline never goes above 20dp, so a box
            // at the top edge still gets a readable label.
            drawLabel(canvas, label, mappedBox.left, Math.max(dp(20.0f), mappedBox.top - dp(6.0f)));
        }

    }

    /**
     * Any value other than the two constants is logged as the string "null".
     */
    private static String mappingModeName(int mappingMode) {
        switch (mappingMode) {
            case MAPPING_FIT_CENTER:
                return "FIT_CENTER";
            case MAPPING_FILL_CENTER:
                return "FILL_CENTER";
            default:
                return "null";
        }
    }

    /**
     * Draws a rounded dark background sized to the text plus padding, then the text on the given
     * baseline. The left edge is clamped so the box stays inside the view's width. Example: width
     * 1080, text width 300 and paddingX 12 give maxLeft 756, so a requested left of 900 becomes
     * 756. Only the background's top is clamped at zero; the baseline is not moved.
     */
    public final void drawLabel(@NonNull Canvas canvas, @NonNull String text, float left, float baseline) {
        float paddingX = dp(6.0f);
        float paddingY = dp(4.0f);
        float textWidth = labelTextPaint.measureText(text);
        Paint.FontMetrics metrics = labelTextPaint.getFontMetrics();
        float top = baseline + metrics.ascent - paddingY;
        float bottom = baseline + metrics.descent + paddingY;
        float maxLeft = Math.max(0.0f, getWidth() - textWidth - paddingX * 2.0f);
        left = Math.max(0.0f, Math.min(maxLeft, left));
        top = Math.max(0.0f, top);
        labelRect.set(left, top, left + textWidth + paddingX * 2.0f, bottom);
        canvas.drawRoundRect(labelRect, dp(6.0f), dp(6.0f), labelBackgroundPaint);
        canvas.drawText(text, labelRect.left + paddingX, baseline, labelTextPaint);
    }

    /**
     * Example: with density 2.5, dp(12) returns 30 pixels.
     */
    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null when the clip helper yields nothing, any size is not positive, no crop
     * rectangle can be computed, or the box misses the preview bounds. Otherwise it returns the
     * box in overlay coordinates plus the values the debug log prints.
     */
    @Nullable
    private static BoxMapping mapDetection(
            @NonNull DetectedTarget detection,
            @NonNull PreviewScaleType previewScaleType,
            @NonNull RectF previewViewRect,
            int overlayWidth,
            int overlayHeight
    ) {
        RectF normalizedBox = RectUtils.rotateAndClip(detection.rawModelBox, detection.modelInput);
        if (normalizedBox == null
                || detection.sourceWidth <= 0
                || detection.sourceHeight <= 0
                || overlayWidth <= 0
                || overlayHeight <= 0) {
            return null;
        }

        // An unset preview rectangle falls back to the full overlay.
        RectF previewBounds = previewViewRect.width() > 0.0f && previewViewRect.height() > 0.0f
                ? new RectF(previewViewRect)
                : new RectF(0.0f, 0.0f, overlayWidth, overlayHeight);
        if (previewBounds.isEmpty()) {
            return null;
        }
        // The first three scale types fill the view; all others fit inside it.
        int ordinal = previewScaleType.ordinal();
        // The choice depends on enum declaration order, so reordering PreviewScaleType changes
        // which types fill and which fit.
        int scaleType = ordinal == 0 || ordinal == 1 || ordinal == 2 ? MAPPING_FILL_CENTER : MAPPING_FIT_CENTER;

        // Converts the clipped box into upright coordinates so it lines up with the rotated image
        // size below.
        RectF rotatedBox = normalizeRotatedForUprightRaw(normalizedBox, detection);
        FrameAnalyzer rotated = RectUtils.sizeAfterRotation(detection.sourceWidth, detection.sourceHeight, detection.rotationDegrees);
        float rotatedWidth = rotated.width;
        float rotatedHeight = rotated.height;
        RectF previewImageRect = RectUtils.computeCropRect(
                detection.sourceWidth,
                detection.sourceHeight,
                previewBounds,
                detection.rotationDegrees,
                scaleType
        );
        if (previewImageRect == null) {
            return null;
        }
        // One factor scales both axes. Example: rotated width 480 and displayed width 1080 give
        // scale 2.25, so a box left of 100 lands at previewImageRect.left + 225.
        float scale = rotatedWidth > 0.0f ? previewImageRect.width() / rotatedWidth : 1.0f;

        RectF previewRect = new RectF(
                previewImageRect.left + rotatedBox.left * scale,
                previewImageRect.top + rotatedBox.top * scale,
                previewImageRect.left + rotatedBox.right * scale,
                previewImageRect.top + rotatedBox.bottom * scale
        );
        // intersect clips previewRect in place to the bounds and returns false when they do not
        // overlap, in which case there is nothing to draw.
        if (!previewRect.intersect(new RectF(previewBounds))) {
            return null;
        }

        RectF displayedImage = new RectF(previewImageRect);
        // visibleImage stays empty when the displayed image lies wholly outside the preview
        // bounds.
        RectF visibleImage = displayedImage.intersect(previewBounds) ? displayedImage : new RectF();

        // Rectangles that only touch the bounds pass intersect but have zero area.
        if (previewRect.isEmpty()) {
            return null;
        }
        // dx and dy are the image rectangle's left and top offsets, passed separately for logging.
        return new BoxMapping(
                previewRect,
                scaleType,
                rotatedWidth,
                rotatedHeight,
                scale,
                previewImageRect.left,
                previewImageRect.top,
                previewImageRect,
                new RectF(previewBounds),
                visibleImage
        );
    }

    /**
     * Transforms all four corners by the detection's rotation and returns their bounding box.
     * Example at 90 degrees with sourceHeight 480: box (10,20,110,220) gives corners x = 480 - y
     * and y = x, which yields (260,10,460,110).
     */
    @NonNull
    private static RectF normalizeRotatedForUprightRaw(
            @NonNull RectF normalizedBox,
            @NonNull DetectedTarget detection
    ) {
        float[] xs = {normalizedBox.left, normalizedBox.right, normalizedBox.right, normalizedBox.left};
        float[] ys = {normalizedBox.top, normalizedBox.top, normalizedBox.bottom, normalizedBox.bottom};
        // Starts inverted at the float extremes so the first corner sets every edge.
        RectF unrotated = new RectF(
                Float.MAX_VALUE,
                Float.MAX_VALUE,
                -Float.MAX_VALUE,
                -Float.MAX_VALUE
        );

        for (int i = 0; i < 4; i++) {
            float uprightX;
            float uprightY;
            // Wraps negative angles into 0..359, so -90 is handled as 270. Angles that are not
            // multiples of 90 fall through to the identity case.
            switch ((detection.rotationDegrees % 360 + 360) % 360) {
                case 90:
                    uprightX = detection.sourceHeight - ys[i];
                    uprightY = xs[i];
                    break;
                case 180:
                    uprightX = detection.sourceWidth - xs[i];
                    uprightY = detection.sourceHeight - ys[i];
                    break;
                case 270:
                    uprightX = ys[i];
                    uprightY = detection.sourceWidth - xs[i];
                    break;
                case 0:
                default:
                    uprightX = xs[i];
                    uprightY = ys[i];
                    break;
            }

            unrotated.left = Math.min(unrotated.left, uprightX);
            unrotated.top = Math.min(unrotated.top, uprightY);
            unrotated.right = Math.max(unrotated.right, uprightX);
            unrotated.bottom = Math.max(unrotated.bottom, uprightY);
        }

        return unrotated;
    }
}
