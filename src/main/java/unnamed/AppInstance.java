package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** An initialized app instance: its context, name and app id, usable until deleted. */
public final class AppInstance {
    public final Context context;
    public final String name;
    public final String appId;
    public volatile boolean deleted;

    public AppInstance(Context context, String name, String appId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        this.appId = appId;
    }

    /** Throws once the instance has been deleted. */
    public final void ensureAlive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    /** A file-name-safe key of name and app id, for files this instance owns. */
    public final String persistenceKey() {
        String name64 = Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String id64 = Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return name64 + "+" + id64;
    }
}
