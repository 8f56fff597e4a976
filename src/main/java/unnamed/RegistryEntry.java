package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** A registered entry with an id and its own lifecycle, for callers that look entries up by id. */
public final class RegistryEntry implements LifecycleOwner {
    public final int kind;
    public final String id;
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    public RegistryEntry(int kind) {
        this.kind = kind;
        this.id = "entry-" + kind;
    }

    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
