package unnamed;

import android.content.Context;

import java.util.Map;

/** A component bound to the application context with its factory's settings. */
public final class ConfiguredContextProvider implements ContextProvider {
    private final Context context;
    public final Map<String, Object> settings;

    public ConfiguredContextProvider(Context context, Map<String, Object> settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
