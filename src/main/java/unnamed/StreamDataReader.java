/*
 * Reads numbers and raw bytes from a media stream wrapped in a ByteStreamDecrypter. peekMarker
 * reads a two-byte marker and sets isMpeg when it is 47, 225 or 2057. From then on, the
 * fixed-width reads decode bytes from the scratch array through ByteWriter instead of using the
 * decrypter's own readers. readMarker reads a marker the same way but passes it to onSeek and
 * leaves isMpeg unchanged.
 */
package unnamed;

import java.io.InputStream;
import java.io.PushbackInputStream;

public final class StreamDataReader implements DataReader, MarkerReader {
    public final ByteStreamDecrypter buffer;
    /**
     * Shared eight-byte scratch space, enough for the widest read, readLong; it is overwritten on
     * every scratch-based read.
     */
    public final byte[] scratch = new byte[8];
    public boolean isMpeg;

    public StreamDataReader(int initialPosition, MediaInputStream input, ReaderContext buffer) {
        InputStream readInput;
        try {
            int limit = ReaderDefaults.limit;
            // When initialPosition is positive, this array is pushed back in front of input and
            // then read back through the created stream, so later reads begin after those bytes.
            byte[] document = ByteArrays.allocate((long)initialPosition, 100000);
            if (initialPosition == 0) {
                readInput = input;
            } else {
                PushbackInputStream pushback = new PushbackInputStream(input, initialPosition);
                pushback.unread(document);
                readInput = pushback;
            }
            StreamFactory factory = buffer.streamFactory;
            factory.setBufferSize(1024);
            this.buffer = (ByteStreamDecrypter) factory.create(readInput, Integer.MAX_VALUE);
            if (initialPosition > 0) {
                this.buffer.readFully(document, 0, document.length);
            }
        } catch (Exception e) {
            // Any failure while building the stream or reading back the pushed bytes is rethrown
            // as ReaderException.
            throw new ReaderException(e);
        }
    }

    @Override
    public final int available() {
        ByteStreamDecrypter source = this.buffer;
        // Remaining bytes are totalLength minus position, narrowed to int.
        return (int) (source.totalLength - source.position);
    }

    @Override
    public final void readRaw(byte[] data, int offset, int length) {
        this.buffer.readBytes(data, offset, length);
    }

    @Override
    public final int readMarker() {
        byte[] bytes = this.scratch;
        this.readRaw(bytes, 0, 2);
        int marker = ByteWriter.readUnsignedShort(0, bytes);
        this.buffer.onSeek(marker);
        return marker;
    }

    @Override
    public final int peekMarker() {
        byte[] bytes = this.scratch;
        // Like readMarker, this consumes the two marker bytes rather than leaving them in the
        // stream.
        this.readRaw(bytes, 0, 2);
        int marker = ByteWriter.readUnsignedShort(0, bytes);
        this.isMpeg = (marker == 47 || marker == 225 || marker == 2057);
        return marker;
    }

    @Override
    public final double readDouble() {
        double d = Double.longBitsToDouble(this.readLong());
        // A NaN is reported through Logger2.fail and, if that call returns, replaced by 0.0.
        if (!Double.isNaN(d)) {
            return d;
        }
        Logger2.fail("Did not expect to read NaN");
        return 0.0;
    }

    @Override
    public final void readFully(byte[] buffer) {
        this.readFully(buffer, 0, buffer.length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) {
        // With isMpeg set, bytes go through readRaw; otherwise the decrypter's readFully is used.
        if (this.isMpeg) {
            this.readRaw(buffer, offset, length);
        } else {
            this.buffer.readFully(buffer, offset, length);
        }
    }

    @Override
    public final int readInt() {
        if (this.isMpeg) {
            byte[] bytes = this.scratch;
            this.readRaw(bytes, 0, 4);
            return ByteWriter.readInt(0, bytes);
        } else {
            return this.buffer.readInt();
        }
    }

    @Override
    public final long readLong() {
        if (this.isMpeg) {
            byte[] bytes = this.scratch;
            this.readRaw(bytes, 0, 8);
            return ByteWriter.readLong(0, bytes);
        } else {
            return this.buffer.readLong();
        }
    }

    @Override
    public final short readShort() {
        if (this.isMpeg) {
            byte[] bytes = this.scratch;
            this.readRaw(bytes, 0, 2);
            return ByteWriter.readShort(0, bytes);
        } else {
            return (short)this.buffer.nextUnsignedShort();
        }
    }

    @Override
    public final int readUnsignedShort() {
        // Masking with 65535 turns the signed short into 0 to 65535; for example, a short of -1
        // becomes 65535.
        return this.readShort() & 65535;
    }

    @Override
    public final byte readByte() {
        if (this.isMpeg) {
            byte[] bytes = this.scratch;
            this.readRaw(bytes, 0, 1);
            return (byte) (bytes[0] & 255);
        } else {
            return (byte)this.buffer.nextUnsignedByte();
        }
    }

    @Override
    public final int readUnsignedByte() {
        // Same masking for one byte: -1 becomes 255.
        return this.readByte() & 255;
    }
}
