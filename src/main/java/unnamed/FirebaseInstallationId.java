/*
 * Immutable value holding an id string and a token string, either of which may be null, with
 * equality, hashing and text form all based on both fields.
 */
package unnamed;

public final class FirebaseInstallationId {
    public final String fid;
    public final String authToken;

    public FirebaseInstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof FirebaseInstallationId)) {
            return false;
        }
        FirebaseInstallationId firebaseInstallationId = (FirebaseInstallationId)that;
        if (!ColorMath.equalsNullSafe(this.fid, firebaseInstallationId.fid)) {
            return false;
        }
        return ColorMath.equalsNullSafe(this.authToken, firebaseInstallationId.authToken);
    }

    @Override
    public final int hashCode() {
        int authTokenHash = 0;
        // A null field hashes as 0; e.g. a null id and a token hashing to 5 give 0 * 31 + 5 = 5.
        int fidHash = this.fid == null ? 0 : this.fid.hashCode();
        if (this.authToken != null) {
            authTokenHash = this.authToken.hashCode();
        }
        return fidHash * 31 + authTokenHash;
    }

    @Override
    public final String toString() {
        String fid = this.fid;
        String authToken = this.authToken;
        // The token is printed in full in the text form.
        return "FirebaseInstallationId(fid=" + fid + ", authToken=" + authToken + ")";
    }
}
