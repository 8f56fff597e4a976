package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A byte-based {@link Sink} that is also a
 * {@link WritableByteChannel}.
 */
public interface ByteSink extends Sink, WritableByteChannel {

    /**
     * Writes given byte array to destination.
     *
     * @param bytes given bytes to write
     * @return this sink
     */
    ByteSink write(byte[] bytes);

    /**
     * Writes a single byte to destination.
     *
     * @param i given byte to write
     * @return this sink
     */
    ByteSink writeByte(int i);

    /**
     * Writes a single short to destination.
     *
     * @param i  given short to write
     * @return this sink
     */
    ByteSink writeShort(int i);

    /**
     * Writes a single int to destination.
     *
     * @param i  given int to write
     * @return this sink
     */
    ByteSink writeInt(int i);

    /**
     * Writes a single long to destination.
     *
     * @param i  given long to write
     * @return this sink
     */
    ByteSink writeLong(long i);

    /**
     * Writes all data from the given source to this sink.
     *
     * @param source source to read data from
     * @return the number of bytes read from the source
     */
    long writeAll(Source source);

    /**
     * Flushes buffered data to the underlying destination.
     */
    @Override
    void flush() throws IOException;

    /**
     * Writes a string to this sink as UTF-8.
     *
     * @param utf8 given string to write
     * @return this sink
     */
    ByteSink writeUtf8(String utf8);
}
