package unnamed;

import android.media.metrics.MediaItemInfo;
import android.util.Size;
import java.util.Map;
import java.util.WeakHashMap;

/** Fills media item metrics; the platform item has no language, so it is kept beside the builder. */
public final class MediaItemInfoApi {
    private static final Map<MediaItemInfo.Builder, String> LANGUAGES = new WeakHashMap<>();

    private MediaItemInfoApi() {}

    public static void addCodecName(MediaItemInfo.Builder builder, String codecName) {
        builder.addCodecName(codecName);
    }

    public static void addSampleMimeType(MediaItemInfo.Builder builder, String mimeType) {
        builder.addSampleMimeType(mimeType);
    }

    public static synchronized void setLanguage(MediaItemInfo.Builder builder, String language) {
        LANGUAGES.put(builder, language);
    }

    public static synchronized String getLanguage(MediaItemInfo.Builder builder) {
        return LANGUAGES.get(builder);
    }

    public static void setFrameRate(MediaItemInfo.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setSampleRate(MediaItemInfo.Builder builder, int sampleRate) {
        builder.setAudioSampleRateHz(sampleRate);
    }

    public static void setVideoSize(MediaItemInfo.Builder builder, Size size) {
        builder.setVideoSize(size);
    }
}
