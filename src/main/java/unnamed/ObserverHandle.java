package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;

/** A lifecycle observer that can be registered on and removed from a screen's lifecycle. */
public interface ObserverHandle extends DefaultLifecycleObserver {
}
