package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** Something with a lifecycle whose events observers receive. */
public interface LifecycleSource extends LifecycleOwner {
}
