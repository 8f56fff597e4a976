package unnamed;

import java.nio.ByteBuffer;

/** An AV1 open bitstream unit: its type (3 frame header, 6 frame, ...) and payload. */
public final class Obu {
    public final int type;
    public final ByteBuffer payload;

    public Obu(int type, ByteBuffer payload) {
        this.type = type;
        this.payload = payload;
    }
}
