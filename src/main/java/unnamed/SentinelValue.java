/*
 * Three distinct stateless constants that can be told apart only by identity.
 */
package unnamed;

public final class SentinelValue implements SubtitleDecoderFactory {
    public static final SentinelValue PRIMARY = new SentinelValue();
    public static final SentinelValue SECONDARY = new SentinelValue();
    public static final SentinelValue TERTIARY = new SentinelValue();
}
