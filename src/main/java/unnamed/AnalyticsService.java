package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play services measurement SDK interface the analytics client calls (IAppMeasurementDynamite
 * style); the implementation lives in Google Play services, outside the app.
 */
public interface AnalyticsService extends IInterface {

    void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromInterceptor, long timestamp) throws RemoteException;

    void getUserProperties(String origin, String name, boolean includeInternal, BundleCallbackStub callback) throws RemoteException;
}
