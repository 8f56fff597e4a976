package unnamed;

/**
 * This is a mutable holder with public fields and no logic of its own.
 */
public final class PacketHeaderData {
    public long duration;
    public boolean enabled;
    public long baseTime;
    public int state;
    public PacketDataBuffer primary;
    public int count;
    public int flags;
    public int index;
    public TrackFormat track;
    public PacketDataBuffer secondary;
    public SampleEntry[] entries;
    public long timestamp;
    public long lastTime;
    public int limit;
}
