package unnamed;

/**
 * Marks objects registered as subtitle decoder factories; the decoding members come from the
 * format interfaces each implementation also has.
 */
public interface SubtitleDecoderFactory {
}
