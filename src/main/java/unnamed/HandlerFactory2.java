package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** The system clock of media components: it reads time and creates handlers for a looper. */
public class HandlerFactory2 implements DefaultConstants {
    public Handler create(Looper looper, Handler.Callback callback) {
        return new Handler(looper, callback);
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
