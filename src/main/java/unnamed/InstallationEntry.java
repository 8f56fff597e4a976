package unnamed;

/**
 * A persisted installation: its id, registration status (0 attempt migration, 1 not generated,
 * 2 unregistered, 3 registered, 4 registration error), tokens and their lifetime.
 */
public final class InstallationEntry {
    public static final int INITIAL_STATUS = 0;

    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
            long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /** True when the auth token has expired (or expires within an hour) at the given time. */
    public final boolean isAuthTokenExpired(long nowSecs) {
        return authToken == null || tokenCreationEpochInSecs + expiresInSecs < nowSecs + 3600;
    }
}
