package unnamed;

/** What the store reports about an available app update. */
public final class VersionInfo {
    public final int availableVersionCode;

    public VersionInfo(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }
}
