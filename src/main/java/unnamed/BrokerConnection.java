/*
 * Turns service bind callbacks for a connection client into messages on the client's handler, so
 * the client handles the outcome on that handler's thread. A non-null binder becomes the client's
 * broker under the broker lock, and message 7 then carries this connection's request id. A null
 * binder or a disconnect posts a different message instead. Reads of the connect state and writes
 * of the broker happen under the client's two locks.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class BrokerConnection implements ServiceConnection {
	
	public final int requestId;
	public final ConnectionClient client;
	
	public BrokerConnection(ConnectionClient connectionClient, int i) {
		this.client = connectionClient;
		this.requestId = i;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		int i;
		ConnectionClient connectionClient = this.client;
		// A null binder posts message 5 when the connect state is 3, setting nullBinderReceived
		// first, and message 4 otherwise. Either message carries the current connection counter
		// and 16, not the request id.
		if (service == null) {
			synchronized (connectionClient.stateLock) {
				i = connectionClient.connectState;
			}
			if (i == 3) {
				connectionClient.nullBinderReceived = true;
				i = 5;
			} else {
				i = 4;
			}
			Handler handler = connectionClient.handler;
			handler.sendMessage(handler.obtainMessage(i, connectionClient.connectionCounter.get(), 16));
			return;
		}
		synchronized (connectionClient.brokerLock) {
			IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");

			connectionClient.broker = queryLocalInterface != null && queryLocalInterface instanceof ServiceBroker
					? (ServiceBroker) queryLocalInterface
					: new ServiceBroker(service);
		}
		// The result carries status 0 and no extra data.
		ConnectionResult connectionResult = new ConnectionResult(connectionClient, 0, null);

		Handler handler2 = connectionClient.handler;
		handler2.sendMessage(handler2.obtainMessage(7, this.requestId, -1, connectionResult));
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		ConnectionClient connectionClient = this.client;
		synchronized (connectionClient.brokerLock) {
			// The broker is cleared under the same lock used to set it, so readers holding that
			// lock never see a stale broker after the disconnect.
			connectionClient.broker = null;
		}
		Handler handler = connectionClient.handler;
		// Message 6 carries the request id, with 1 as its second argument.
		handler.sendMessage(handler.obtainMessage(6, this.requestId, 1));
	}
}
