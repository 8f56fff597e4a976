package unnamed;

/** Where a photo was taken: coordinates (null when withheld), accuracy in metres and fix time. */
public class CapturedLocation {
    public Double latitude;
    public Double longitude;
    public Float accuracy;
    public Long timeMillis;
}
