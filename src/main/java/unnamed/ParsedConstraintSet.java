package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.velretor.photoflowinspector.proofcamera.R;

import java.util.HashMap;

/** A constraint set: constraints by view id (constraints), read from XML. */
public final class ParsedConstraintSet {
    public final HashMap<Integer, ViewConstraint> constraints = new HashMap<>();

    /**
     * Reads one Constraint (or ConstraintOverride when override is true) element's id, size,
     * property set, motion and transform attributes.
     */
    public static ViewConstraint parseConstraint(Context context, AttributeSet attrs, boolean override) {
        ViewConstraint constraint = new ViewConstraint();
        int[] styleable = override ? R.styleable.ConstraintOverride : R.styleable.Constraint;
        int idIndex = override ? R.styleable.ConstraintOverride_android_id : R.styleable.Constraint_android_id;
        TypedArray t = context.obtainStyledAttributes(attrs, styleable);
        try {
            constraint.viewId = t.getResourceId(idIndex, -1);
        } finally {
            t.recycle();
        }
        constraint.propertySet.fillFromAttributes(context, attrs);
        constraint.motion.fillFromAttributes(context, attrs);
        constraint.layout.fillFromAttributes(context, attrs);
        constraint.transform.fillFromAttributes(context, attrs);
        return constraint;
    }
}
