package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** Loads reporting settings, caches them in a file and publishes them to waiting callers. */
public final class SettingsController {
    public final Object context;
    public final Object settingsRequest;
    public final Object settingsParser;
    public final Object cachedSettingsIo;
    public final Object settings = new AtomicReference<Settings>();
    public final Object settingsTask = new AtomicReference<>(new SettingsTaskSource());

    public SettingsController(Context context, SettingsRequest request, SettingsParser parser) {
        this.context = context;
        this.settingsRequest = request;
        this.settingsParser = parser;
        this.cachedSettingsIo = new ValueBox(new File(context.getFilesDir(), "com.crashlytics.settings.json"));
    }

    /** Logs the settings JSON at debug level, after the message. */
    public static void logSettings(JSONObject json, String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
