package unnamed;

/** What one exported input had: its duration (µs), formats and the codecs used. */
public final class InputSummary {
    public final long duration;
    public final Format2 videoFormat;
    public final Format2 audioFormat;
    public final String videoCodecName;
    public final String audioCodecName;

    public InputSummary(long duration, Format2 videoFormat, Format2 audioFormat, String videoCodecName,
            String audioCodecName) {
        this.duration = duration;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.videoCodecName = videoCodecName;
        this.audioCodecName = audioCodecName;
    }
}
