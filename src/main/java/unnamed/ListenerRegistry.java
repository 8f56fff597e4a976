/*
 * Keeps a map from a class to that class's registration map. registerDefaults adds one default
 * entry under AppLocaleReader, pairing AppHelper2.mainInstance2 with ConverterFactory.DEFAULT.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ListenerRegistry implements Registrar, DefaultsProvider {
    public final HashMap listeners;
    public ArrayDeque queue;

    public ListenerRegistry() {
        listeners = new HashMap();
        queue = new ArrayDeque();
    }

    public final void registerDefaults() {
        ConverterFactory converterFactory = ConverterFactory.DEFAULT;
        AppHelper2 appHelper2 = AppHelper2.mainInstance2;
        // The inner map is created and filled under this object's lock, so concurrent calls create
        // only one map; repeat calls overwrite the same entry.
        synchronized(this) {
            if (!listeners.containsKey(AppLocaleReader.class)) {
                listeners.put(AppLocaleReader.class, new ConcurrentHashMap());
            }

            ((ConcurrentHashMap) listeners.get(AppLocaleReader.class)).put(appHelper2, converterFactory);
        }
    }
}
