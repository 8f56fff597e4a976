package unnamed;

import android.annotation.TargetApi;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Sends the measurement trigger broadcasts with API 34 broadcast options. */
@TargetApi(34)
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    /** Options that let a background-started sender start the receiver's activities. */
    public static BroadcastOptions applyDefaults(BroadcastOptions options) {
        options.setShareIdentityEnabled(true);
        return options;
    }

    public static void sendWithOptions(Context context, Intent intent, Bundle options) {
        context.sendBroadcast(intent, null, options);
    }
}
