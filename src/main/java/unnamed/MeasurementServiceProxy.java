/*
 * Provides the client side of a Binder interface: each method packs its arguments into a Parcel
 * from obtainParcel and sends it under a fixed integer transaction code. Calls that return nothing
 * go through sendTransaction. Calls that return data go through sendTransactionForReply, read the
 * result from the reply Parcel and recycle it. The write order and the codes must match what the
 * remote service reads. Changing either breaks the call without any compile-time error.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder proxy for the MeasurementService interface.
 */
public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {

    /**
     * Creates a proxy for the given remote binder.
     *
     * @param delegate the remote binder
     */
    public MeasurementServiceProxy(IBinder delegate) {
        // The descriptor string names the remote interface these calls are addressed to; it and
        // the trailing value 3 are passed unchanged to BinderProxy.
        super(delegate, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void pushEvent(UserPropertyParcel property, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, property);
        ParcelHelper.writeTypedObject(parcel, metadata);
        // Property is written before metadata; the remote side reads fields in write order, so
        // swapping these two lines would mix up the objects.
        sendTransaction(parcel, 2);
    }

    @Override
    public final void uploadBundle(Bundle bundle, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, bundle);
        ParcelHelper.writeTypedObject(parcel, metadata);
        // Unlike pushEvent, the payload comes first and metadata second.
        sendTransaction(parcel, 19);
    }

    @Override
    public final void setConsent(AppMetadata metadata, ConsentParcel consent) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        ParcelHelper.writeTypedObject(parcel, consent);
        // Here metadata precedes the consent object, the reverse of the other two-object calls
        // above.
        sendTransaction(parcel, 30);
    }

    @Override
    public final void resetData(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 25);
    }

    @Override
    public final void unregisterListener(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 27);
    }

    @Override
    public final void sendBundleWithCallback(AppMetadata metadata, Bundle bundle, BundleCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        ParcelHelper.writeTypedObject(parcel, bundle);
        // The callback is written as a binder object rather than flattened data, so the remote
        // process can call back into it later.
        ParcelHelper.writeStrongInterface(parcel, callback);
        sendTransaction(parcel, 31);
    }

    @Override
    public final void initialize(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 20);
    }

    @Override
    public final List getUserProperties(String first, String second, String third, boolean flag) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The first argument is not sent; a null string takes its place.
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // Parcel has no boolean write here, so the flag goes over as an int: true becomes 1, false
        // becomes 0.
        parcel.writeInt(flag ? 1 : 0);
        Parcel reply = sendTransactionForReply(parcel, 15);
        // The reply is decoded as a typed list of UserPropertyParcel using its CREATOR; the list
        // is built before the reply is recycled, so returning it afterwards is fine.
        ArrayList list = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        // Recycling returns the reply Parcel to the pool; nothing may read from it after this
        // line.
        reply.recycle();
        return list;
    }

    @Override
    public final void resetAnalytics(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 6);
    }

    @Override
    public final void onBackground(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 26);
    }

    @Override
    public final String getAppInstanceId(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        Parcel reply = sendTransactionForReply(parcel, 11);
        // Parcel.readString yields null if the remote side wrote a null string.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final SessionInfo getSessionInfo(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        Parcel reply = sendTransactionForReply(parcel, 21);
        // The object read is cast to SessionInfo; it must be read before the reply is recycled
        // below.
        SessionInfo info = (SessionInfo) ParcelHelper.readTypedObject(reply, SessionInfo.CREATOR);
        reply.recycle();
        return info;
    }

    @Override
    public final void logEventRecord(EventParcel event, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, event);
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 1);
    }

    @Override
    public final void setUserIdTimestamp(long timestamp, String first, String second, String third) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The long goes first, then the three strings in parameter order, so the remote side must
        // read eight bytes before the first string.
        parcel.writeLong(timestamp);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        sendTransaction(parcel, 10);
    }

    @Override
    public final List getConditionalProperties(String first, String second, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        ParcelHelper.writeTypedObject(parcel, metadata);
        Parcel reply = sendTransactionForReply(parcel, 16);
        // Same decoding pattern as the user-property lists, but with
        // ConditionalPropertyParcel.CREATOR.
        ArrayList list = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void setConditionalProperty(ConditionalPropertyParcel property, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, property);
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 12);
    }

    @Override
    public final void onForeground(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 18);
    }

    @Override
    public final void endSession(AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        sendTransaction(parcel, 4);
    }

    @Override
    public final List getConditionalPropertiesForApp(String first, String second, String third) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The first argument is not sent; a null string takes its place.
        parcel.writeString(null);
        parcel.writeString(second);
        parcel.writeString(third);
        // No metadata is sent here, unlike getConditionalProperties; only the two strings go out.
        Parcel reply = sendTransactionForReply(parcel, 17);
        ArrayList list = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getUserPropertiesFiltered(String first, String second, boolean flag, AppMetadata metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        ClassLoader classLoader = ParcelHelper.CLASS_LOADER;
        // The flag sits between the two strings and the metadata, so its position differs from
        // getUserProperties, where it comes last.
        parcel.writeInt(flag ? 1 : 0);
        ParcelHelper.writeTypedObject(parcel, metadata);
        Parcel reply = sendTransactionForReply(parcel, 14);
        ArrayList list = reply.createTypedArrayList(UserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void registerCallback(AppMetadata metadata, CallbackOptions options, MeasurementCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeTypedObject(parcel, metadata);
        ParcelHelper.writeTypedObject(parcel, options);
        // Same layout as sendBundleWithCallback: two typed objects, then the callback as a binder.
        ParcelHelper.writeStrongInterface(parcel, callback);
        sendTransaction(parcel, 29);
    }

    @Override
    public final byte[] getDataBytes(String name, EventParcel event) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The event is written before the name, the reverse of the parameter order, and the remote
        // reader must expect that order.
        ParcelHelper.writeTypedObject(parcel, event);
        parcel.writeString(name);
        Parcel reply = sendTransactionForReply(parcel, 9);
        // Parcel.createByteArray returns null when the remote side wrote a null array, so callers
        // may receive null.
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }
}
