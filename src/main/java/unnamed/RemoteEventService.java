/*
 * Remote binder interface for querying an int state and sending timed events with bundle data.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventService extends IInterface {
    int getState() throws RemoteException;
    void sendEvent(long eventTime, Bundle data, String clientId, String sessionKey) throws RemoteException;
}
