package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Holds the samples an extractor writes for one track until they are read: the format, the sample
 * bytes and each sample's time, flags and size.
 */
public final class SampleQueue implements SampleTrackOutput {
    public Format2 format;
    private byte[] data = new byte[4096];
    private int writePosition;
    private int readPosition;
    private final ArrayDeque<long[]> samples = new ArrayDeque<>();

    @Override
    public void writeFormat(Format2 format) {
        this.format = format;
    }

    @Override
    public void writeSampleBytes(ByteArrayBuffer buffer, int length, int outputBufferOffset) {
        ensureCapacity(length);
        buffer.readBytes(data, writePosition, length);
        writePosition += length;
    }

    @Override
    public int readSample(DataSource dataSource, int length, boolean allowEndOfInput) {
        ensureCapacity(length);
        int n = dataSource.read(data, writePosition, length);
        if (n == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new InputReadException("Unexpected end of input");
        }
        writePosition += n;
        return n;
    }

    /** Records a sample of {@code size} bytes that ends {@code offset} bytes before the last written. */
    @Override
    public void writeSampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        samples.add(new long[] {timeUs, flags, writePosition - offset - size, size});
    }

    /** Number of samples waiting to be read. */
    public int size() {
        return samples.size();
    }

    /** Reads the next sample into {@code buffer}; returns false when none is queued. */
    public boolean read(InputBuffer buffer) {
        long[] sample = samples.poll();
        if (sample == null) {
            return false;
        }
        int size = (int) sample[3];
        buffer.reserve(size);
        buffer.data.put(data, (int) sample[2], size);
        buffer.data.flip();
        buffer.timeUs = sample[0];
        buffer.flags = (int) sample[1];
        readPosition = (int) sample[2] + size;
        return true;
    }

    /** Discards all samples; with {@code resetFormat} the format too. */
    public void reset(boolean resetFormat) {
        samples.clear();
        writePosition = 0;
        readPosition = 0;
        if (resetFormat) {
            format = null;
        }
    }

    private void ensureCapacity(int length) {
        if (samples.isEmpty() && readPosition == writePosition) {
            writePosition = 0;
            readPosition = 0;
        }
        if (writePosition + length > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, writePosition + length));
        }
    }
}
