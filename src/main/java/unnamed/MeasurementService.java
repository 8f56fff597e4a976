package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The Play services measurement service (IMeasurementService) as the app calls it across a
 * binder; every call leaves the app for Google's measurement back end.
 */
public interface MeasurementService extends IInterface {

    void pushEvent(UserPropertyParcel property, AppMetadata metadata) throws RemoteException;

    void uploadBundle(Bundle bundle, AppMetadata metadata) throws RemoteException;

    void setConsent(AppMetadata metadata, ConsentParcel consent) throws RemoteException;

    void resetData(AppMetadata metadata) throws RemoteException;

    void unregisterListener(AppMetadata metadata) throws RemoteException;

    void sendBundleWithCallback(AppMetadata metadata, Bundle bundle, BundleCallback callback) throws RemoteException;

    void initialize(AppMetadata metadata) throws RemoteException;

    List getUserProperties(String first, String second, String third, boolean flag) throws RemoteException;

    void resetAnalytics(AppMetadata metadata) throws RemoteException;

    void onBackground(AppMetadata metadata) throws RemoteException;

    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    SessionInfo getSessionInfo(AppMetadata metadata) throws RemoteException;

    void logEventRecord(EventParcel event, AppMetadata metadata) throws RemoteException;

    void setUserIdTimestamp(long timestamp, String first, String second, String third) throws RemoteException;

    List getConditionalProperties(String first, String second, AppMetadata metadata) throws RemoteException;

    void setConditionalProperty(ConditionalPropertyParcel property, AppMetadata metadata) throws RemoteException;

    void onForeground(AppMetadata metadata) throws RemoteException;

    void endSession(AppMetadata metadata) throws RemoteException;

    List getConditionalPropertiesForApp(String first, String second, String third) throws RemoteException;

    List getUserPropertiesFiltered(String first, String second, boolean flag, AppMetadata metadata) throws RemoteException;

    void registerCallback(AppMetadata metadata, CallbackOptions options, MeasurementCallback callback) throws RemoteException;

    byte[] getDataBytes(String name, EventParcel event) throws RemoteException;
}
