package unnamed;

import android.os.Build;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Connects a back dispatcher to the window's OnBackInvokedDispatcher when the screen is created,
 * so predictive back gestures reach the dispatcher's callbacks (API 33 and later).
 */
public final class HostLifecycleObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher dispatcher;
    public final ActivityHost host;

    public HostLifecycleObserver(OnBackPressedDispatcher dispatcher, ActivityHost host) {
        this.dispatcher = dispatcher;
        this.host = host;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= ActivityHost.DEFAULT_MODE) {
            dispatcher.setOnBackInvokedDispatcher(host.activity.getOnBackInvokedDispatcher());
        }
    }
}
