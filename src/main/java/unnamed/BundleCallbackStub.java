/*
 * Binder callback that takes one Bundle from a remote caller and lets another thread block until
 * it arrives. onTransact decodes transaction code 1 and passes the bundle to onBundleReceived.
 * That method stores the bundle, sets signaled and notifies, all under the resultRef monitor.
 * awaitBundle waits on the same monitor up to a timeout and returns whatever is stored, which may
 * be null. getBundleValue pulls the "r" entry out of a received bundle and casts it to the
 * expected class.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleCallbackStub extends BinderStub implements BundleReceiver {
    public final AtomicReference resultRef = new AtomicReference<>();
    public boolean signaled;

    public BundleCallbackStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    /**
     * Returns null for a null bundle or a missing "r" key. A value of the wrong type is logged
     * under tag AM, and the ClassCastException is rethrown.
     */
    public static final Object getBundleValue(Bundle bundle, Class cls) {
        String str = "AM";
        if (bundle != null) {
            Object obj = bundle.get("r");
            if (obj != null) {
                try {
                    return cls.cast(obj);
                } catch (ClassCastException e) {
                    Log.w(str, ProofResultCodes.concatFourStrings("Unexpected object type. Expected, Received: ", cls.getCanonicalName(), ", ", obj.getClass().getCanonicalName()), e);
                    throw e;
                }
            }
        }
        return null;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Other transaction codes return false without reading either parcel.
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelReader.readTyped(parcel, Bundle.CREATOR);
        ParcelReader.ensureFullyRead(parcel);
        onBundleReceived(bundle);
        parcel2.writeNoException();
        return true;
    }

    public final Bundle awaitBundle(long j) {
        AtomicReference atomicReference = this.resultRef;
        synchronized (atomicReference) {
            // Checking signaled first avoids waiting the full timeout when the bundle arrived
            // before this call. There is only one wait, so a timeout or spurious wakeup returns
            // the current value, possibly null.
            if (!this.signaled) {
                try {
                    atomicReference.wait(j);
                } catch (InterruptedException unused) {
                    return null;
                }
            }
            return (Bundle) this.resultRef.get();
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        AtomicReference atomicReference = this.resultRef;
        synchronized (atomicReference) {
            try {
                atomicReference.set(bundle);
                this.signaled = true;
            } finally {
                // notify sits in finally so the waiter is woken even if the store fails. Only one
                // waiting thread is woken.
                atomicReference.notify();
            }
        }
    }
}
