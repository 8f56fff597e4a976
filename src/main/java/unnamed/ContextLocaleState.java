package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The locale state of one context (usually an activity): begin applies the app's requested
 * locales to its resources before views are inflated; finish marks creation as done.
 */
public final class ContextLocaleState extends LocaleState {
    public final Context context;
    public boolean created;

    public ContextLocaleState(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void begin() {
        LocaleSettings requested = LocaleState.requestedLocales;
        if (requested == null || requested.wrapper.list.isEmpty()) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales(requested.wrapper.list);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void finish() {
        created = true;
    }
}
