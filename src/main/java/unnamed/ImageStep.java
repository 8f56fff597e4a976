package unnamed;

import java.util.function.Function;

/** Checks that bytes passed between processing steps are a JPEG (they start with FF D8). */
public final class ImageStep implements Function<Object, Object> {
    @Override
    public Object apply(Object input) {
        byte[] bytes = (byte[]) input;
        if (bytes.length < 2 || (bytes[0] & 0xFF) != 0xFF || (bytes[1] & 0xFF) != 0xD8) {
            throw new IllegalArgumentException("Not a JPEG image");
        }
        return bytes;
    }
}
