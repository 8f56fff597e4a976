package unnamed;

import java.io.File;

/**
 * The outcome of a session export: status 1 valid, 2 partial, 3 tampered, 4 exported without
 * verification; a message, the report PDF and the ZIP package, the title and subtitle used when
 * sharing, and the verification detail. A media export (a transformed video) also records what
 * was written, for the editing metrics: duration, the audio (label) and video (mimeType) sample
 * MIME types, audio format, encoder names, video sample count, size and color, and the inputs.
 * Unset values keep their markers: duration C.TIME_UNSET, sample rate C.RATE_UNSET_INT, -1 for
 * channel count and size, null otherwise.
 */
public final class ExportSummary {
    public final int status;
    public final String message;
    public final File pdfFile;
    public final File zipFile;
    public final String title;
    public final String subtitle;
    public final Detail detail;
    public long duration = -9223372036854775807L;
    public String label;
    public String mimeType;
    public int channelCount = -1;
    public int sampleRate = -2147483647;
    public String videoEncoderName;
    public String audioEncoderName;
    public int videoSampleCount;
    public int width = -1;
    public int height = -1;
    public ColorSpaceConstant colorInfo;
    public ConfigValue inputs = ConfigValue.of();

    public ExportSummary(int status, String message, File pdfFile, File zipFile, String title, String subtitle, int detailStatus) {
        this.status = status;
        this.message = message;
        this.pdfFile = pdfFile;
        this.zipFile = zipFile;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.detail = new Detail(detailStatus);
    }

    /** The verification part of the outcome, with the same status codes. */
    public static final class Detail {
        public final int status;

        public Detail(int status) {
            this.status = status;
        }
    }
}
