package unnamed;

/** A PCM audio format: sample rate, channel count and encoding, with the bytes per frame. */
public final class AudioFormat {
    /** No format; returned by a processor that is not active. */
    public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    /** Bytes of one frame (a sample of every channel), or -1 when not PCM. */
    public final int bytesPerFrame;

    public AudioFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
        this.bytesPerFrame = AtomTypes.isPcmEncoding(encoding) ? sampleBytes(encoding) * channelCount : -1;
    }

    private static int sampleBytes(int encoding) {
        switch (encoding) {
            case 3:
                return 1;
            case 21:
            case 1342177280:
                return 3;
            case 4:
            case 22:
            case 1610612736:
                return 4;
            default:
                return 2;
        }
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + ']';
    }
}
