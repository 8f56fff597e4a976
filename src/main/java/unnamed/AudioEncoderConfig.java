package unnamed;

/** The audio source settings the encoder follows: sample rate, channels and PCM encoding. */
public final class AudioEncoderConfig {
    public final int sampleRate;
    public final int channelCount;
    public final int encodingType;

    public AudioEncoderConfig(int sampleRate, int channelCount, int encodingType) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encodingType = encodingType;
    }
}
