package unnamed;

import android.content.res.ColorStateList;

/** State of a shape background: fill, elevation overlay tracker and the ancestors' elevation. */
public final class OffsetState {
    public ColorStateList fillColor;
    public Tracker tracker;
    public float offset;
}
