package unnamed;

import java.util.function.Supplier;

/** Makes per-thread scratch buffers of a fixed size. */
public final class KeyFactory implements Supplier<byte[]> {
    public final int size;

    public KeyFactory(int size) {
        this.size = size;
    }

    @Override
    public byte[] get() {
        return new byte[size];
    }
}
