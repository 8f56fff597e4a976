package unnamed;

/** Channel defaults: the buffer size of a channel with default capacity (at least 1). */
public final class ChannelDefaults {
    public static final int defaultCapacity = Math.max(1, Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64));

    private ChannelDefaults() {}
}
