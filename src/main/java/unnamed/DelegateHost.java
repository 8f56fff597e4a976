package unnamed;

import android.content.Context;

/** What a delegate works for: the context it runs in. */
public interface DelegateHost {
    Context getContext();
}
