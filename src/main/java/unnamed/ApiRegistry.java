package unnamed;

import java.util.HashMap;
import java.util.concurrent.Callable;

/** API implementations scripts can require, by name, created on demand. */
public final class ApiRegistry {
    public final HashMap<String, Callable<?>> factories = new HashMap<>();

    public void register(String name, Callable<?> factory) {
        factories.put(name, factory);
    }
}
