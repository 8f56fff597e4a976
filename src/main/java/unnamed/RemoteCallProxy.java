/*
 * Binder proxy passing remote binder, interface descriptor and bridge version unchanged to
 * BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallProxy extends BinderProxy {
    public RemoteCallProxy(IBinder remote, String interfaceDescriptor, int bridgeVersion) {
        super(remote, interfaceDescriptor, bridgeVersion);
    }
}
