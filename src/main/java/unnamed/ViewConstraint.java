package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velretor.photoflowinspector.proofcamera.R;

import java.util.HashMap;

/**
 * One constraint of a constraint set: the view id (viewId), its property set (propertySet), motion (motion), layout
 * (layout) and transform (transform), and custom attributes by name (customAttributes).
 */
public final class ViewConstraint {
    /** Visibility and alpha. */
    public static final class PropertySet {
        public int visibility = 0;
        public float alpha = 1f;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PropertySet);
            try {
                visibility = t.getInt(R.styleable.PropertySet_android_visibility, visibility);
                alpha = t.getFloat(R.styleable.PropertySet_android_alpha, alpha);
            } finally {
                t.recycle();
            }
        }
    }

    /** Motion settings: arc mode, easing and stagger. */
    public static final class Motion {
        public int pathMotionArc = -1;
        public String transitionEasing;
        public float motionStagger = Float.NaN;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Motion);
            try {
                pathMotionArc = t.getInt(R.styleable.Motion_pathMotionArc, pathMotionArc);
                transitionEasing = t.getString(R.styleable.Motion_transitionEasing);
                motionStagger = t.getFloat(R.styleable.Motion_motionStagger, motionStagger);
            } finally {
                t.recycle();
            }
        }
    }

    /** Size and guideline/barrier settings; isGuideline marks a guideline, helperType a barrier (1). */
    public static final class Layout {
        public boolean isGuideline;
        public int helperType = -1;
        public int width;
        public int height;
        public int orientation = -1;
        public int guideBegin = -1;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Layout);
            try {
                width = t.getLayoutDimension(R.styleable.Layout_android_layout_width, width);
                height = t.getLayoutDimension(R.styleable.Layout_android_layout_height, height);
                orientation = t.getInt(R.styleable.Layout_android_orientation, orientation);
                guideBegin = t.getDimensionPixelOffset(R.styleable.Layout_layout_constraintGuide_begin, guideBegin);
            } finally {
                t.recycle();
            }
        }
    }

    /** Rotation, scale, translation and elevation. */
    public static final class Transform {
        public float rotation;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public float translationX;
        public float translationY;
        public float elevation;

        public void fillFromAttributes(Context context, AttributeSet attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Transform);
            try {
                rotation = t.getFloat(R.styleable.Transform_android_rotation, rotation);
                scaleX = t.getFloat(R.styleable.Transform_android_scaleX, scaleX);
                scaleY = t.getFloat(R.styleable.Transform_android_scaleY, scaleY);
                translationX = t.getDimension(R.styleable.Transform_android_translationX, translationX);
                translationY = t.getDimension(R.styleable.Transform_android_translationY, translationY);
                elevation = t.getDimension(R.styleable.Transform_android_elevation, elevation);
            } finally {
                t.recycle();
            }
        }
    }

    public int viewId = -1;
    public final PropertySet propertySet = new PropertySet();
    public final Motion motion = new Motion();
    public final Layout layout = new Layout();
    public final Transform transform = new Transform();
    public final HashMap<String, Object> customAttributes = new HashMap<>();
}
