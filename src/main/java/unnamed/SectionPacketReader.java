package unnamed;

/**
 * Assembles program-specific information sections (such as the program association table) from
 * packets and hands each complete section to the section reader.
 */
public final class SectionPacketReader implements PacketPayloadReader {
    public final Object reader;
    public final ByteArrayBuffer section = new ByteArrayBuffer(32);
    public int totalLength;
    public int bytesRead;
    public boolean waitingForStart = true;

    public SectionPacketReader(DetectionResult reader) {
        this.reader = reader;
    }

    @Override
    public void seek() {
        waitingForStart = true;
    }

    @Override
    public void consume(int flags, ByteArrayBuffer data) {
        boolean unitStart = (flags & 1) != 0;
        if (unitStart) {
            int pointer = data.readUnsignedByte();
            data.skipBytes(pointer);
            waitingForStart = false;
            totalLength = 0;
            bytesRead = 0;
        } else if (waitingForStart) {
            return;
        }
        while (data.bytesLeft() > 0) {
            if (totalLength == 0) {
                if (data.bytesLeft() < 3 || (data.data[data.position] & 0xFF) == 0xFF) {
                    return;
                }
                int length = ((data.data[data.position + 1] & 0x0F) << 8 | (data.data[data.position + 2] & 0xFF)) + 3;
                section.reset(length);
                totalLength = length;
                bytesRead = 0;
            }
            int n = Math.min(data.bytesLeft(), totalLength - bytesRead);
            data.readBytes(section.data, bytesRead, n);
            bytesRead += n;
            if (bytesRead == totalLength) {
                section.setLimit(totalLength);
                section.setPosition(0);
                if (reader instanceof SessionCallback) {
                    ((SessionCallback) reader).attach(section);
                }
                totalLength = 0;
            }
        }
    }
}
