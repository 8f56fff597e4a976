package unnamed;

import androidx.camera.video.Quality;

import java.util.Arrays;
import java.util.List;

/** A video quality by name, over the CameraX Quality of the same name. */
public final class VideoQuality {
    public static final VideoQuality HIGH = new VideoQuality("HIGHEST", Quality.HIGHEST);
    public static final VideoQuality MEDIUM = new VideoQuality("HD", Quality.HD);
    public static final VideoQuality LOW = new VideoQuality("LOWEST", Quality.LOWEST);
    /** The qualities a selector may be built from. */
    public static final List<VideoQuality> VALID = Arrays.asList(HIGH, MEDIUM, LOW);

    public final String name;
    public final Quality quality;

    public VideoQuality(String name, Quality quality) {
        this.name = name;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return name;
    }
}
