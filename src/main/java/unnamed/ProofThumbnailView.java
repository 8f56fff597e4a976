/*
 * Draws a rounded, clickable thumbnail card. The constructor sets a rounded background, a ripple
 * foreground and padding equal to the selected border width. dispatchDraw clips children to a
 * rounded rectangle inset by that width, then strokes a border whose width and color follow the
 * selected or focused state. drawableStateChanged triggers a redraw so the border tracks that
 * state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.FrameLayout;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ProofThumbnailView extends FrameLayout {
    public final Paint strokePaint;
    public final Path clipPath;
    public final RectF bounds;
    public final float cornerRadius;
    public final float borderWidth;

    public ProofThumbnailView(ProofCameraActivity context) {
        this(context, context.getResources().getDimension(R.dimen.proof_thumbnail_radius));
    }

    public ProofThumbnailView(ProofCameraActivity context, float f) {
        super(context);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the stroked rounded corners.
        this.strokePaint = new Paint(1);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.cornerRadius = f;
        this.borderWidth = context.getResources().getDimension(R.dimen.proof_thumbnail_selected_border);
        // Padding uses the selected, thickest border width rounded to whole pixels, so children
        // never lie under any border.
        int roundToInt = Math.round(this.borderWidth);
        setPadding(roundToInt, roundToInt, roundToInt, roundToInt);
        int backgroundColor = ColorResolver.getColor(context, R.color.pf_gallery_card);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(f);
        setBackground(gradientDrawable);
        setClipToOutline(true);
        setClipChildren(true);
        setClipToPadding(true);
        // The ripple is semi-transparent white. The opaque mask, with the same corner radius,
        // keeps it within the rounded shape.
        ColorStateList colorStateList = ColorStateList.valueOf(0x55ffffff);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(-1);
        gradientDrawable2.setCornerRadius(f);
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, gradientDrawable2);
        setForeground(rippleDrawable);
        setFocusable(true);
        setClickable(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        float f = this.borderWidth;
        // The clip rectangle is inset by the selected border width on every side, matching the
        // padding.
        float measuredWidth = getWidth() - f;
        float measuredHeight = getHeight() - f;
        this.bounds.set(f, f, measuredWidth, measuredHeight);
        this.clipPath.reset();
        // The inner radius shrinks by the inset so it stays concentric with the outer corners, and
        // it is clamped at 0. For radius 12 and border 4 it is 8.
        this.clipPath.addRoundRect(this.bounds, Math.max(0.0f, this.cornerRadius - f), Math.max(0.0f, this.cornerRadius - f), Path.Direction.CW);
        // Saving and restoring confines the clip to the children, so the border stroke drawn next
        // is not clipped.
        int iSave = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(iSave);
        float dimension = getResources().getDimension((!isSelected() && !hasFocus()) ? R.dimen.proof_thumbnail_border : R.dimen.proof_thumbnail_selected_border);
        this.strokePaint.setStrokeWidth(dimension);
        this.strokePaint.setColor(ColorResolver.getColor(getContext(), (isSelected() || hasFocus()) ? R.color.pf_primary : R.color.pf_outline));
        // A stroke is centred on its path, so insetting by half its width keeps the whole border
        // inside the view. A 4 px border is drawn on a rectangle inset by 2 px.
        float f2 = dimension / 2.0f;
        this.bounds.set(f2, f2, getWidth() - f2, getHeight() - f2);
        canvas.drawRoundRect(this.bounds, this.cornerRadius - f2, this.cornerRadius - f2, this.strokePaint);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Selection and focus decide the border width and color, so any state change has to
        // redraw.
        invalidate();
    }
}
