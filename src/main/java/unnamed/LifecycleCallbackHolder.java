package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Releases a shared resource when the lifecycle it is registered with is destroyed. */
public final class LifecycleCallbackHolder implements DefaultLifecycleObserver {
    public final Runnable release;

    public LifecycleCallbackHolder(Runnable release) {
        this.release = release;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        release.run();
    }
}
