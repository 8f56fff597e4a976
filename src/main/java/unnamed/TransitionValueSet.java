package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** The captured property values of one view, keyed "transition:property". */
public final class TransitionValueSet {
    public final View view;
    public final Map<String, Object> values = new HashMap<>();

    public TransitionValueSet(View view) {
        this.view = view;
    }
}
