package unnamed;

import android.net.Uri;
import java.util.List;

/**
 * Where a media item is loaded from: its URI, mime type, DRM settings, stream keys, subtitle
 * settings and, for a still image, how long it is shown.
 */
public final class DrmData extends LocalConfig {
    public final Uri uri;
    public final String mimeType;
    public final Object drmConfiguration;
    public final List streamKeys;
    public final ArrayFixedList subtitleConfigurations;

    public DrmData(Uri uri, String mimeType, Object drmConfiguration, List streamKeys,
            ArrayFixedList subtitleConfigurations, long imageDurationUs) {
        super(imageDurationUs);
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.subtitleConfigurations = subtitleConfigurations;
    }
}
