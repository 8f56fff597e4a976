package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/** Client side of the billing override service: writes requests into parcels for its binder. */
public final class BillingService implements BillingInterface {
    private static final String DESCRIPTOR = "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideService";

    public final IBinder remote;

    public BillingService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the service's interface token. */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }
}
