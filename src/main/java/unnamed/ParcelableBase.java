package unnamed;

import android.os.Parcelable;

/** Base of the SafeParcelable objects (written field by field through ParcelWriter). */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
