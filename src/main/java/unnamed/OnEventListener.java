package unnamed;

import android.os.Bundle;

/** Hears each analytics event as it is logged: when, its parameters, origin and name. */
public interface OnEventListener {

    void onEvent(long timestamp, Bundle params, String origin, String name);
}
