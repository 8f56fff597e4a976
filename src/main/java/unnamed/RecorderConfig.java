package unnamed;

/** The media settings of a recorder: video, audio, and the output format (-1 lets it choose). */
public final class RecorderConfig {
    public final VideoSettings videoSettings;
    public final RecorderSettings audioSettings;
    public final int outputFormat;

    public RecorderConfig(VideoSettings videoSettings, RecorderSettings audioSettings, int outputFormat) {
        this.videoSettings = videoSettings;
        this.audioSettings = audioSettings;
        this.outputFormat = outputFormat;
    }
}
