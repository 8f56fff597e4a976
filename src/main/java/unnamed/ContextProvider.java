package unnamed;

import android.content.Context;

/** A component created for a context. */
public interface ContextProvider {
    Context getContext();
}
