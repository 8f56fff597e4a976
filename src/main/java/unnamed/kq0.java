package unnamed;

import android.content.Context;

/** A component created for a context. */
public interface kq0 {
    Context getContext();
}
