package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads AIDL call arguments from a parcel. */
public final class ParcelReader {

    private ParcelReader() {
    }

    public static Object readTyped(Parcel parcel, Parcelable.Creator creator) {
        return ParcelHelper.readTypedObject(parcel, creator);
    }

    /** Fails when the caller sent more data than was read. */
    public static void ensureFullyRead(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
