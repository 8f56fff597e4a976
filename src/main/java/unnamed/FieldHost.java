package unnamed;

/**
 * A record with a raw 32-bit time/size word; the shared converters read it as a duration in
 * milliseconds (timeConverter, from 1/1000 s units) or a byte size (sizeConverter, from KiB).
 */
public final class FieldHost {
    /** Converts a raw word to a readable value. */
    public interface Converter {
        Object convert(int raw);
    }

    public static final Converter timeConverter = raw -> (raw & 0xFFFFFFFFL);
    public static final Converter sizeConverter = raw -> (raw & 0xFFFFFFFFL) * 1024L;

    public int primary;
    public int secondary;
    public Object holder;
    public int rawValue;
    public Object extra;
    public boolean flag;
}
