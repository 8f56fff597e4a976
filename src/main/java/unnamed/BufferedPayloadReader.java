package unnamed;

/**
 * Reads packetized elementary stream (PES) packets and hands their payloads to an elementary
 * stream reader. States: 0 finding a header, 1 reading the header, 2 reading the header
 * extension, 3 reading the body of {@link #payloadSize} bytes (-1 when the header leaves it open).
 * The reader hears {@code onStart} on a reset, {@code seek(timeUs, flags)} when a packet starts,
 * {@code attach} with payload bytes and {@code onPause} when a packet ends.
 */
public class BufferedPayloadReader implements PacketPayloadReader {
    public final SessionCallback reader;
    public final PtsTimestampAdjuster timestampAdjuster;
    public final ByteArrayBuffer headerScratch = new ByteArrayBuffer(10);
    public int state;
    public int bytesRead;
    public int payloadSize = -1;
    public int extendedHeaderLength;
    public boolean ptsFlag;
    public boolean dataAlignmentIndicator;
    public long timeUs = -9223372036854775807L;

    public BufferedPayloadReader(SessionCallback reader, PtsTimestampAdjuster timestampAdjuster) {
        this.reader = reader;
        this.timestampAdjuster = timestampAdjuster;
    }

    @Override
    public void seek() {
        state = 0;
        bytesRead = 0;
        reader.onStart();
    }

    @Override
    public void consume(int flags, ByteArrayBuffer data) {
        if ((flags & 1) != 0) {
            if (state == 3) {
                // A new unit starts, so the body so far is a whole packet.
                reader.onPause();
            }
            setState(1);
        }
        while (data.bytesLeft() > 0) {
            switch (state) {
                case 0:
                    data.skipBytes(data.bytesLeft());
                    break;
                case 1:
                    if (continueRead(data, headerScratch.data, 9)) {
                        setState(parseHeader() ? 2 : 0);
                    }
                    break;
                case 2: {
                    int readLength = Math.min(10, extendedHeaderLength);
                    if (continueRead(data, headerScratch.data, readLength)
                            && continueRead(data, null, extendedHeaderLength)) {
                        parseHeaderExtension();
                        reader.seek(timeUs, (flags & 2) | (dataAlignmentIndicator ? 4 : 0));
                        setState(3);
                    }
                    break;
                }
                default: {
                    int readLength = data.bytesLeft();
                    int padding = payloadSize == -1 ? 0 : readLength - payloadSize;
                    if (padding > 0) {
                        readLength -= padding;
                        data.setLimit(data.position + readLength);
                    }
                    reader.attach(data);
                    // Whatever the reader left is dropped, so the loop always moves on.
                    data.setPosition(data.limit);
                    if (payloadSize != -1) {
                        payloadSize -= readLength;
                        if (payloadSize == 0) {
                            reader.onPause();
                            setState(1);
                        }
                    }
                    break;
                }
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        bytesRead = 0;
    }

    /** Copies header bytes until {@code targetLength} have been read; null target just skips. */
    private boolean continueRead(ByteArrayBuffer source, byte[] target, int targetLength) {
        int n = Math.min(source.bytesLeft(), targetLength - bytesRead);
        if (n <= 0) {
            return true;
        }
        if (target == null) {
            source.skipBytes(n);
        } else {
            source.readBytes(target, bytesRead, n);
        }
        bytesRead += n;
        return bytesRead == targetLength;
    }

    /** Checks the start code and reads the packet length and flags of the 9-byte header. */
    private boolean parseHeader() {
        byte[] h = headerScratch.data;
        if (h[0] != 0 || h[1] != 0 || h[2] != 1) {
            payloadSize = -1;
            return false;
        }
        int packetLength = (h[4] & 0xFF) << 8 | (h[5] & 0xFF);
        dataAlignmentIndicator = (h[6] & 0x04) != 0;
        ptsFlag = (h[7] & 0x80) != 0;
        extendedHeaderLength = h[8] & 0xFF;
        payloadSize = packetLength == 0 ? -1 : packetLength - 3 - extendedHeaderLength;
        if (payloadSize < -1) {
            payloadSize = -1;
        }
        return true;
    }

    /** Reads the presentation time stamp (90 kHz) and converts it to microseconds. */
    private void parseHeaderExtension() {
        timeUs = -9223372036854775807L;
        if (!ptsFlag) {
            return;
        }
        byte[] h = headerScratch.data;
        long pts = (h[0] & 0x0EL) << 29 | (h[1] & 0xFFL) << 22 | (h[2] & 0xFEL) << 14
                | (h[3] & 0xFFL) << 7 | (h[4] & 0xFEL) >> 1;
        timeUs = timestampAdjuster != null ? timestampAdjuster.toUnwrappedPts(pts) : pts * 1000000L / 90000L;
    }
}
