package unnamed;

/**
 * The best location known at capture time, with where it came from (provider, "none",
 * "permission_denied"...), its age and freshness, and a reverse-geocoded address.
 */
public final class LocationSnapshot extends CapturedLocation {
    public String source;
    public String timestamp;
    public Long ageMillis;
    public boolean staleAvailable;
    public String address;
    public String freshness;
}
