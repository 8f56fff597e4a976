package unnamed;

/**
 * Splits an ADTS (AAC) elementary stream into frames. Each frame's payload is written to the
 * track output as one sample, timed from {@link #startTimeUs} plus the frames seen so far.
 */
public final class AdtsReader {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    public final int roleFlags;
    public final String language;
    public final String mimeType;
    public final boolean skipCrc;
    /** Duration of one frame in microseconds, -9223372036854775807 until the first header. */
    public long firstSampleTimestampUs = -9223372036854775807L;
    /** Time of the next frame, set by the extractor after a seek. */
    public long startTimeUs = -9223372036854775807L;
    public SampleTrackOutput output;
    public String formatId;
    public boolean formatSent;
    private final byte[] header = new byte[9];
    private int headerBytes;
    private int frameBytesLeft;
    private int frameSize;
    private long frameTimeUs;

    public AdtsReader(int roleFlags, String language, String mimeType, boolean skipCrc) {
        this.roleFlags = roleFlags;
        this.language = language;
        this.mimeType = mimeType;
        this.skipCrc = skipCrc;
    }

    /** Creates the audio track (type 1) on {@code extractorOutput}. */
    public void init(ExtractorOutput extractorOutput, IdGenerator idGenerator) {
        idGenerator.generateNewId();
        idGenerator.checkGenerated();
        formatId = idGenerator.currentIdString;
        output = extractorOutput.createInstance(idGenerator.currentId, 1);
    }

    /** Forgets any partial frame, as after a seek. */
    public void reset() {
        headerBytes = 0;
        frameBytesLeft = 0;
    }

    /** Consumes all readable bytes of {@code data}. */
    public void consume(ByteArrayBuffer data) {
        while (data.bytesLeft() > 0) {
            if (frameBytesLeft > 0) {
                int n = Math.min(frameBytesLeft, data.bytesLeft());
                output.writeSampleBytes(data, n, 0);
                frameBytesLeft -= n;
                if (frameBytesLeft == 0) {
                    output.writeSampleMetadata(frameTimeUs, 1, frameSize, 0, null);
                    startTimeUs = frameTimeUs + firstSampleTimestampUs;
                }
            } else if (headerBytes < 2) {
                int b = data.readUnsignedByte();
                if (headerBytes == 0 ? b == 0xFF : (b & 0xF6) == 0xF0) {
                    header[headerBytes++] = (byte) b;
                } else {
                    headerBytes = b == 0xFF ? 1 : 0;
                    header[0] = (byte) 0xFF;
                }
            } else {
                // A clear protection-absent bit means a 2-byte CRC follows the 7-byte header.
                int headerSize = (header[1] & 1) == 0 ? 9 : 7;
                int n = Math.min(headerSize - headerBytes, data.bytesLeft());
                data.readBytes(header, headerBytes, n);
                headerBytes += n;
                if (headerBytes == headerSize) {
                    parseHeader(headerSize);
                    headerBytes = 0;
                }
            }
        }
    }

    private void parseHeader(int headerSize) {
        ByteBuffer2 bits = new ByteBuffer2(headerSize, header);
        bits.skipBits(16);
        int profile = bits.readBits(2) + 1;
        int rateIndex = bits.readBits(4);
        bits.skipBit();
        int channelConfig = bits.readBits(3);
        bits.skipBits(4);
        int size = bits.readBits(13);
        int sampleRate = rateIndex < SAMPLE_RATES.length ? SAMPLE_RATES[rateIndex] : 44100;
        if (!formatSent) {
            ImageMetadataBuilder b = new ImageMetadataBuilder();
            b.id = formatId;
            b.containerMimeType = mimeType;
            b.sampleMimeType = "audio/mp4a-latm";
            b.codecs = "mp4a.40." + profile;
            b.channelCount = channelConfig;
            b.sampleRate = sampleRate;
            b.language = language;
            output.writeFormat(new Format2(b));
            formatSent = true;
            firstSampleTimestampUs = 1024L * 1000000L / sampleRate;
        }
        frameSize = Math.max(0, size - headerSize);
        frameBytesLeft = frameSize;
        frameTimeUs = startTimeUs == -9223372036854775807L ? 0 : startTimeUs;
        if (frameSize == 0) {
            output.writeSampleMetadata(frameTimeUs, 1, 0, 0, null);
            startTimeUs = frameTimeUs + firstSampleTimestampUs;
        }
    }
}
