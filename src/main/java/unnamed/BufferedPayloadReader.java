package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Collects packetized elementary stream packets: waits for a unit start (state 1), reads the PES
 * header (2) and then the payload (3) until {@link #payloadSize} bytes or the next unit start.
 * Each finished payload is handed to the SampleTrackOutput as one sample.
 */
public class BufferedPayloadReader implements PacketPayloadReader {
    public final SampleTrackOutput output;
    public int state = 1;
    /** Payload bytes expected, or -1 when the PES header leaves it open. */
    public int payloadSize = -1;
    public long timeUs;
    private final ByteArrayOutputStream payload = new ByteArrayOutputStream();

    public BufferedPayloadReader(SampleTrackOutput output) {
        this.output = output;
    }

    @Override
    public void seek() {
        state = 1;
        payload.reset();
    }

    @Override
    public void consume(int flags, ByteArrayBuffer data) {
        if ((flags & 1) != 0) {
            if (state == 3) {
                flush();
            }
            if (data.bytesLeft() < 9) {
                state = 1;
                return;
            }
            data.skipBytes(4);
            int pesLength = data.readUnsignedShort();
            data.skipBytes(1);
            int ptsFlags = data.readUnsignedByte() >> 6;
            int headerLength = data.readUnsignedByte();
            int start = data.position;
            if ((ptsFlags & 2) != 0 && data.bytesLeft() >= 5) {
                long pts = (data.data[start] & 0x0EL) << 29 | (data.data[start + 1] & 0xFFL) << 22
                        | (data.data[start + 2] & 0xFEL) << 14 | (data.data[start + 3] & 0xFFL) << 7
                        | (data.data[start + 4] & 0xFEL) >> 1;
                timeUs = pts * 1000000L / 90000L;
            }
            data.setPosition(Math.min(data.limit, start + headerLength));
            payloadSize = pesLength == 0 ? -1 : pesLength - 3 - headerLength;
            state = 3;
        }
        if (state != 3) {
            return;
        }
        int n = data.bytesLeft();
        payload.write(data.data, data.position, n);
        data.skipBytes(n);
        if (payloadSize != -1 && payload.size() >= payloadSize) {
            flush();
            state = 1;
        }
    }

    private void flush() {
        byte[] bytes = payload.toByteArray();
        payload.reset();
        if (output != null && bytes.length > 0) {
            output.writeSampleBytes(new ByteArrayBuffer(bytes.length, bytes), bytes.length, 0);
            output.writeSampleMetadata(timeUs, 1, bytes.length, 0, null);
        }
    }
}
