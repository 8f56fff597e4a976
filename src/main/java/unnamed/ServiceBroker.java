package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The Play services service broker (IGmsServiceBroker) across a binder; clients ask it for
 * their service. It lives in Google Play services, outside the app.
 */
public final class ServiceBroker implements IInterface {
    public final IBinder remote;

    public ServiceBroker(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
