package unnamed;

import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.ArrayList;

/** Animations run as one group; the callback hears the group's start and end. */
public final class AnimationGroup {
    public final ArrayList<ViewPropertyAnimatorCompat> children = new ArrayList<>();
    public AnimationCallback callback;
    public boolean animating;
}
