package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Makes handlers whose messages are not held back by sync barriers (API 28+). */
public abstract class HandlerFactory {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
