package unnamed;

/** A track output that reads and drops every sample, for tracks that are not played. */
public final class DiscardingTrackOutput implements SampleTrackOutput {
    private final byte[] scratch = new byte[4096];

    @Override
    public void writeSampleMetadata(long timeUs, int flags, int size, int outputBufferOffset, CryptoData cryptoData) {
        // Metadata of dropped samples is not kept.
    }

    @Override
    public void writeSampleBytes(ByteArrayBuffer buffer, int length, int outputBufferOffset) {
        buffer.position += length;
    }

    @Override
    public void writeFormat(Format2 format) {
        // The format of a dropped track is not kept.
    }

    /** Reads up to length bytes from the source into a scratch buffer and drops them. */
    @Override
    public int readSample(DataSource dataSource, int length, boolean allowEndOfInput) {
        int read = dataSource.read(scratch, 0, Math.min(scratch.length, length));
        if (read == -1 && !allowEndOfInput) {
            throw new IllegalStateException("Unexpected end of input");
        }
        return read;
    }
}
