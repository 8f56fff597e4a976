package unnamed;

import android.content.Context;

/** The context that has just become available to a component. */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
