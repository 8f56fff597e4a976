package unnamed;

import android.util.Property;

/**
 * Animatable float property chosen by kind. Kind 6 is the animation fraction of a
 * ProgressAnimationController; it also moves the segments along.
 */
public final class IndexedProperty extends Property<Object, Float> {
    public final int kind;

    public IndexedProperty(int kind, Class<Float> type, String name) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Float get(Object target) {
        switch (kind) {
            default:
                return ((ProgressAnimationController) target).fraction;
        }
    }

    @Override
    public void set(Object target, Float value) {
        switch (kind) {
            default: {
                ProgressAnimationController controller = (ProgressAnimationController) target;
                float fraction = value;
                controller.fraction = fraction;
                // Segments are spread evenly and shifted by the fraction, wrapping at 1.
                int count = controller.segments.size();
                for (int i = 0; i < count; i++) {
                    ActiveSegment segment = (ActiveSegment) controller.segments.get(i);
                    float start = (fraction + (float) i / count) % 1f;
                    segment.startFraction = start;
                    segment.endFraction = Math.min(1f, start + 1f / count);
                }
                return;
            }
        }
    }
}
