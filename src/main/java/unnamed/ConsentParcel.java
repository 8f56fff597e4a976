package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A measurement service argument; its values travel as one Bundle. */
public final class ConsentParcel implements Parcelable {
    public final Bundle values;

    public static final Parcelable.Creator<ConsentParcel> CREATOR = new Parcelable.Creator<ConsentParcel>() {
        @Override
        public ConsentParcel createFromParcel(Parcel in) {
            return new ConsentParcel(in.readBundle(ConsentParcel.class.getClassLoader()));
        }

        @Override
        public ConsentParcel[] newArray(int size) {
            return new ConsentParcel[size];
        }
    };

    public ConsentParcel(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}
