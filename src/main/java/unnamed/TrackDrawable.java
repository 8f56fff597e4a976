/*
 * Draws a horizontal progress track on a canvas whose origin is the track's middle, so every x
 * coordinate is shifted left by trackLength / 2. drawProgress blends two colours and hands the
 * result to drawTrack. drawTrack maps the start and end fractions to pixel positions, trims them
 * by the thumb radius, and draws either a stroked line or, when the span is too short, a single
 * rounded block through drawSegment. drawSegment also draws the square-capped ends. Paint colour,
 * stroke width, style and cap are left as drawTrack set them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public final class TrackDrawable extends Drawable2 {
    public float offset;
    public boolean roundCap;
    public float thumbRadius;
    public float trackLength;
    public float trackThickness;

    public final void drawTrack(Canvas canvas, Paint paint, float startFraction, float endFraction, int colorId, int start, int end) {
        float startFractionClamped = MathUtils.clamp(startFraction, 0.0F, 1.0F);
        float endFractionClamped = MathUtils.clamp(endFraction, 0.0F, 1.0F);
        // Fractions from 0 to 1 are interpolated onto positions between 1 - offset and 1.
        float baseOffset = 1.0F - offset;
        float startPosition = FloatLerp.lerp(baseOffset, 1.0F, startFractionClamped);
        float endPosition = FloatLerp.lerp(baseOffset, 1.0F, endFractionClamped);
        // The pixel insets fade in near the ends: the start inset is scaled by how far the
        // position lies into the first 1%, and the end inset by how far it lies from the last 1%.
        // Example with insets of 20: a start position of 0.005 gives 10 and an end position of
        // 0.995 gives 10, while positions of 0 and 1 give 0.
        start = (int)((MathUtils.clamp(startPosition, 0.0F, 0.01F) * start) / 0.01F);
        end = (int)(((1.0F - MathUtils.clamp(endPosition, 0.99F, 1.0F)) * end) / 0.01F);

        float trackLengthAdjusted = trackLength;
        start = (int)(startPosition * trackLengthAdjusted + start);
        end = (int)(endPosition * trackLengthAdjusted - end);

        // Nothing is drawn when the insets push the start past the end.
        if (start <= end) {
            float thumbRadiusValue = thumbRadius;
            float trackLeft = start + thumbRadiusValue;
            float trackRight = end - thumbRadiusValue;
            float diameter = thumbRadiusValue * 2.0F;
            PointF leftCtrl = null;

            paint.setColor(colorId);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(trackThickness);
            
            // When trimming by the thumb radius on both sides leaves no span, one rounded block is
            // drawn at the left point, clipped by a block at the right point.
            if (trackLeft >= trackRight) {
                leftCtrl = new PointF(trackLeft - trackLength/2.0F, 0.0F);
                PointF rightCtrl = new PointF(trackRight - trackLength/2.0F, 0.0F);
                drawSegment(canvas, paint, leftCtrl, rightCtrl, diameter, trackThickness);
            } else {
                Paint.Cap cap = roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(cap);

                canvas.drawLine(trackLeft - trackLength/2.0F, 0, trackRight - trackLength/2.0F, 0, paint);
                
                // Butt caps end flush, so when there is a thumb radius a rounded block is added at
                // each end that lies inside the track.
                if (!roundCap && thumbRadius > 0.0F) {
                    paint.setStyle(Paint.Style.FILL);
                    if (trackLeft > 0.0F) {
                        drawSegment(canvas, paint, new PointF(trackLeft - trackLength/2.0F, 0.0F), null, diameter, trackThickness);
                    }
                    if (trackRight < trackLength) {
                        drawSegment(canvas, paint, new PointF(trackRight - trackLength/2.0F, 0.0F), null, diameter, trackThickness);
                    }
                }
            }
        }
    }

    public final void drawSegment(Canvas canvas, Paint paint, PointF leftCtrl, PointF rightCtrl, float diameter, float trackThickness) {
        // The block height is the smaller of the given and stored thickness, and the corner radius
        // shrinks in proportion but never exceeds half the block width.
        float thickness = Math.min(trackThickness, this.trackThickness);
        float updatedThumbRadius = this.thumbRadius * thickness / this.trackThickness;
        float radius = Math.min(diameter/2.0F, updatedThumbRadius);
        RectF rect = new RectF(-diameter/2.0F, -thickness/2.0F, diameter/2.0F, thickness/2.0F);
        paint.setStyle(Paint.Style.FILL);
        canvas.save();
        // With a second point, the block at the first point is clipped to an equal block centred
        // at the second, so only their overlap is painted; save and restore undo both translations
        // and the clip.
        if (rightCtrl != null) {
            canvas.translate(rightCtrl.x, rightCtrl.y);
            Path clipPath = new Path();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
            canvas.translate(-rightCtrl.x, -rightCtrl.y);
        }
        canvas.translate(leftCtrl.x, leftCtrl.y);
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.restore();
    }

    public final void drawProgress(Canvas canvas, Paint paint, float startLengthIn, float endLengthIn, int startColorId, int endColorId, int stepLength) {
        // The same stepLength serves as both the start and the end inset.
        int colorBlend = ColorUtils2.blend(startColorId, endColorId);
        drawTrack(canvas, paint, startLengthIn, endLengthIn, colorBlend, stepLength, stepLength);
    }
}
