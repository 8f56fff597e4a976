package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A measurement service argument; its values travel as one Bundle. */
public final class CallbackOptions implements Parcelable {
    public final Bundle values;

    public static final Parcelable.Creator<CallbackOptions> CREATOR = new Parcelable.Creator<CallbackOptions>() {
        @Override
        public CallbackOptions createFromParcel(Parcel in) {
            return new CallbackOptions(in.readBundle(CallbackOptions.class.getClassLoader()));
        }

        @Override
        public CallbackOptions[] newArray(int size) {
            return new CallbackOptions[size];
        }
    };

    public CallbackOptions(Bundle values) {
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
