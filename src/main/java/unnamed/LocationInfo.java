package unnamed;

/** Where a proof was taken: coordinates, accuracy in metres and a place description; each may be missing. */
public final class LocationInfo {
    public final Double latitude;
    public final Double longitude;
    public final Float accuracy;
    public final String description;

    public LocationInfo(Double latitude, Double longitude, Float accuracy, String description) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.description = description;
    }
}
