/*
 * Value object naming the library for ML Kit logging. Equality and hash depend only on
 * libraryName, and the firelog flag and event type appear as fixed values in hashCode and
 * toString.
 */
package unnamed;

public final class MlKitLoggingOptions {
    public final String libraryName;

    public MlKitLoggingOptions(String str) {
        this.libraryName = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MlKitLoggingOptions) || !this.libraryName.equals(((MlKitLoggingOptions) obj).libraryName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with the constants 1231, which is Boolean.TRUE.hashCode(), and 1, in
        // a multiply-by-1000003, xor pattern.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ 1231) * 1000003 ^ 1;
    }

    @Override
    public final String toString() {
        return ProofResultCodes.concatThreeStrings("MLKitLoggingOptions{libraryName=", this.libraryName, ", enableFirelog=true, firelogEventType=1}");
    }
}
