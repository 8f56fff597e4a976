/*
 * Stand-in for the Google data transport library's discovery service, whose artifact is not on
 * the class path. Like the real one it is a service that is never bound; it only carries the
 * "backend:" metadata entries that name the transport back ends.
 */
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
