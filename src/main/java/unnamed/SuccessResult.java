/*
 * Success result that wraps output data. Equality and hashing depend only on that data and the
 * exact class.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SuccessResult extends SessionStateFactory {

    @NonNull public final ConfigDefaults2 mOutputData;

    public SuccessResult(@NonNull ConfigDefaults2 outputData) {
        this.mOutputData = outputData;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // An exact class check, so a subclass or other result type never equals a success.
        if (obj == null || getClass() != obj.getClass()) return false;
        SuccessResult other = (SuccessResult) obj;
        return mOutputData.equals(other.mOutputData);
    }

    @Override
    public int hashCode() {
        // Seeding with the class name's hash makes a success differ in hash from other types built
        // on the same data.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "Success {" + "mOutputData=" + mOutputData + '}';
    }
}
