/*
 * Parcelable saved state that adds an error text and an error flag to the superclass state. The
 * parcel constructor and writeToParcel must keep the same order: superclass data, then the
 * CharSequence, then the flag as an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ErrorSavedState extends ParcelableState {
    public static final Parcelable.Creator<ErrorSavedState> CREATOR = new StateCreator(8);
    public CharSequence error;
    public boolean hasError;

    public ErrorSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.error = (CharSequence)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Only a stored 1 reads as true; any other int gives false.
        this.hasError = parcel.readInt() == 1;
    }

    /**
     * hasError is left out of this debug text.
     */
    public final String toString() {
        String str;
        final String key = "TextInputLayout.SavedState{";
        String str2 = Integer.toHexString(System.identityHashCode(this));
        final String str3 = " error=";
        str = key + str2 + str3 + this.error + "}";
        return str;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        TextUtils.writeToParcel(this.error, dest, flags);
        dest.writeInt(this.hasError ? 1 : 0);
    }

    /**
     * Built from a superstate, error stays null and hasError false until set.
     */
    public ErrorSavedState(Parcelable source) {
        super(source);
    }
}
