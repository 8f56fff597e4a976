package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A set of instances whose providers may arrive after the set is first requested. Providers that
 * come before resolution wait in pendingProviders; get resolves them once, after which later
 * providers add their instance directly. Callers synchronise on this object.
 */
public final class LazySetProvider implements InstanceProvider {
    public final List<InstanceProvider> pendingProviders = new ArrayList<>();
    public Set<Object> values;

    public LazySetProvider(List<InstanceProvider> providers) {
        pendingProviders.addAll(providers);
    }

    @Override
    public synchronized Object get() {
        if (values == null) {
            values = new HashSet<>();
            for (InstanceProvider provider : pendingProviders) {
                values.add(provider.get());
            }
            pendingProviders.clear();
        }
        return Collections.unmodifiableSet(values);
    }
}
