package unnamed;

/** Audio capture settings: source, capture and encode sample rates, channel count and encoding. */
public final class AudioSettings {
    public final int audioSource;
    public final int captureSampleRate;
    public final int encodeSampleRate;
    public final int channelCount;
    public final int audioFormat;

    public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount,
            int audioFormat) {
        this.audioSource = audioSource;
        this.captureSampleRate = captureSampleRate;
        this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }

    /** Bytes per PCM frame: channels times the sample size of the encoding. */
    public int bytesPerFrame() {
        int sampleBytes = audioFormat == 3 ? 1 : audioFormat == 4 ? 4 : audioFormat == 21 ? 3 : audioFormat == 22 ? 4 : 2;
        return sampleBytes * channelCount;
    }
}
