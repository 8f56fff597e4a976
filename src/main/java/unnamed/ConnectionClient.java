package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Base of the Play services API clients. The service connection (BrokerConnection) posts to
 * handler: 4 and 5 a failed or lost bind, 6 a disconnect, 7 a connected broker. The services
 * themselves are in Google Play services, outside the app.
 */
public abstract class ConnectionClient implements ScopedClient {
    public final Context context;
    public final Looper looper;
    public final Object clientManager;
    public final AvailabilityChecker availability;
    public final int serviceId;
    public final Consumer<Object> connectedListener;
    public final ResultPayload failedListener;
    public final String realClientName;
    public final Object stateLock = new Object();
    public final Object brokerLock = new Object();
    public final AtomicInteger connectionCounter = new AtomicInteger();
    public final Handler handler;
    /** 1 disconnected, 2 connecting, 3 local connecting, 4 connected, 5 disconnecting. */
    public int connectState = 1;
    public boolean nullBinderReceived;
    public ServiceBroker broker;

    protected ConnectionClient(Context context, Looper looper, Object clientManager, AvailabilityChecker availability,
            int serviceId, Consumer<Object> connectedListener, ResultPayload failedListener, String realClientName) {
        this.context = context;
        this.looper = looper;
        this.clientManager = clientManager;
        this.availability = availability;
        this.serviceId = serviceId;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
        this.realClientName = realClientName;
        this.handler = new Handler(looper, this::handleMessage);
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
            case 5:
                setState(1);
                failedListener.onConnectionFailed(new ConnectionResult(this, msg.arg2, null));
                return true;
            case 6:
                setState(5);
                return true;
            case 7: {
                ConnectionResult result = (ConnectionResult) msg.obj;
                if (result.isSuccess()) {
                    setState(4);
                    connectedListener.accept(null);
                } else {
                    setState(1);
                    failedListener.onConnectionFailed(result);
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void setState(int state) {
        synchronized (stateLock) {
            connectState = state;
        }
    }

    public boolean isConnected() {
        synchronized (stateLock) {
            return connectState == 4;
        }
    }

    /** Whether the client needs a signed-in account. */
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public Set getRequiredScopes() {
        return Collections.emptySet();
    }

    @Override
    public Account getAccount() {
        return null;
    }
}
