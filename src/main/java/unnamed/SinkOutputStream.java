package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** An OutputStream writing to a ByteSink. */
public final class SinkOutputStream extends OutputStream {
    public final ByteSink sink;

    public SinkOutputStream(ByteSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(int b) {
        sink.writeByte(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        sink.write(off == 0 && len == b.length ? b : Arrays.copyOfRange(b, off, off + len));
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }
}
