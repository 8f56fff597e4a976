package unnamed;

/** Builds an AudioFormatInfo; -1 marks an unknown sample rate or channel count. */
public final class AudioFormatBuilder {
    public String mimeType;
    public int sampleRate = -1;
    public int channelCount = -1;
    private String codecs;

    public AudioFormatBuilder setCodecs(String codecs) {
        this.codecs = codecs;
        return this;
    }

    public AudioFormatInfo build() {
        return new AudioFormatInfo(mimeType, codecs, sampleRate, channelCount);
    }
}
