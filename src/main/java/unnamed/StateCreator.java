package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates saved states from parcels; kind 8 makes ErrorSavedState. */
public final class StateCreator implements Parcelable.ClassLoaderCreator<ErrorSavedState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ErrorSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new ErrorSavedState(source, loader);
    }

    @Override
    public ErrorSavedState createFromParcel(Parcel source) {
        return new ErrorSavedState(source, null);
    }

    @Override
    public ErrorSavedState[] newArray(int size) {
        return new ErrorSavedState[size];
    }
}
