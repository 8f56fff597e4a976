package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** Access to the app's notifications (b is the platform NotificationManager). */
public final class gr2 {
    public final Context a;
    public final NotificationManager b;

    public gr2(Context context) {
        this.a = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
