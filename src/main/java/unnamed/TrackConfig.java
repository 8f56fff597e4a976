/*
 * Holds track limits, flags, filters, a policy and two collections in final fields copied from a
 * ConfigBuilder. toBuilder goes back through ConfigBuilder.copyFrom. The static block builds one
 * instance from a fresh builder and calls FieldKeys.forIndex and BitFormatter.pack with fixed
 * numbers, keeping no result. equals compares all 24 fields, and hashCode folds the same fields
 * into a base-31 hash.
 */
package unnamed;

public class TrackConfig {

    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;
    public final int maxHeight;
    public final int minDuration;
    public final int maxDuration;
    public final boolean autoPlay;
    public final boolean loop;
    public final ConfigValue videoFilter;
    public final ConfigValue audioFilter;
    public final ConfigValue subtitleFilter;
    public final ConfigValue dataFilter;
    public final int maxBitrate;
    public final ConfigValue metadataFilter;
    public final int minBitrate;
    public final ConfigValue cacheFilter;
    public final EmptyOptions policy;
    public final ConfigValue keyFilter;
    public final boolean strict;
    public final ConfigValue fallbackFilter;
    public final int priority;
    public final boolean ready;
    /**
     * The constructor passes entries through OptionalList.copyOf and ids through
     * FrozenCollection.copyOf, instead of storing the builder's objects directly.
     */
    public final OptionalList entries;
    public final FrozenCollection ids;

    static {
        // The instance is discarded, but building it runs the constructor with a default builder
        // at class load. An exception here fails class initialization.
        ConfigBuilder builder = new ConfigBuilder();
        new TrackConfig(builder);
        FieldKeys.forIndex(1);
        FieldKeys.forIndex(2);
        FieldKeys.forIndex(3);
        FieldKeys.forIndex(4);
        // Each pack call takes five consecutive numbers, covering 5 through 34. Together with
        // forIndex 1 to 4 and 35 to 38, every number from 1 to 38 is passed exactly once.
        BitFormatter.pack(5, 6, 7, 8, 9);
        BitFormatter.pack(10, 11, 12, 13, 14);
        BitFormatter.pack(15, 16, 17, 18, 19);
        BitFormatter.pack(20, 21, 22, 23, 24);
        BitFormatter.pack(25, 26, 27, 28, 29);
        BitFormatter.pack(30, 31, 32, 33, 34);
        FieldKeys.forIndex(35);
        FieldKeys.forIndex(36);
        FieldKeys.forIndex(37);
        FieldKeys.forIndex(38);
    }

    /**
     * Every field except entries and ids is assigned straight from the builder.
     */
    public TrackConfig(ConfigBuilder builder) {
        this.minWidth = builder.minWidth;
        this.minHeight = builder.minHeight;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.minDuration = builder.minDuration;
        this.maxDuration = builder.maxDuration;
        this.autoPlay = builder.autoPlay;
        this.loop = builder.loop;
        this.videoFilter = builder.videoFilter;
        this.audioFilter = builder.audioFilter;
        this.subtitleFilter = builder.subtitleFilter;
        this.dataFilter = builder.dataFilter;
        this.maxBitrate = builder.maxBitrate;
        this.metadataFilter = builder.metadataFilter;
        this.minBitrate = builder.minBitrate;
        this.cacheFilter = builder.cacheFilter;
        this.policy = builder.policy;
        this.keyFilter = builder.keyFilter;
        this.strict = builder.strict;
        this.fallbackFilter = builder.fallbackFilter;
        this.priority = builder.priority;
        this.ready = builder.ready;
        this.entries = OptionalList.copyOf(builder.entries);
        this.ids = FrozenCollection.copyOf(builder.ids);
    }

    /**
     * Starts from the int constructor rather than the no-argument one, then fills every field from
     * this object.
     */
    public ConfigBuilder toBuilder() {
        ConfigBuilder builder = new ConfigBuilder(0);
        builder.copyFrom(this);
        return builder;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a plain TrackConfig.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackConfig other = (TrackConfig) obj;
        // Object fields are compared with their own equals, so they must be non-null on this side,
        // while entries go through MapUtils.mapsEqual. Primitive fields are checked alongside them
        // in this chain.
        return this.minWidth == other.minWidth &&
                this.minHeight == other.minHeight &&
                this.maxWidth == other.maxWidth &&
                this.maxHeight == other.maxHeight &&
                this.loop == other.loop &&
                this.minDuration == other.minDuration &&
                this.maxDuration == other.maxDuration &&
                this.autoPlay == other.autoPlay &&
                this.videoFilter.equals(other.videoFilter) &&
                this.audioFilter.equals(other.audioFilter) &&
                this.subtitleFilter.equals(other.subtitleFilter) &&
                this.dataFilter.equals(other.dataFilter) &&
                this.maxBitrate == other.maxBitrate &&
                this.metadataFilter.equals(other.metadataFilter) &&
                this.minBitrate == other.minBitrate &&
                this.cacheFilter.equals(other.cacheFilter) &&
                this.policy.equals(other.policy) &&
                this.fallbackFilter.equals(other.fallbackFilter) &&
                this.keyFilter.equals(other.keyFilter) &&
                this.strict == other.strict &&
                this.priority == other.priority &&
                this.ready == other.ready &&
                MapUtils.mapsEqual(this.entries, other.entries) &&
                this.ids.equals(other.ids);
    }

    /**
     * Uses the same fields as equals except policy, which only adds a constant, so configs
     * differing only in policy share a hash. The int arithmetic wraps on overflow without error.
     * For example, minWidth 0 and minHeight 0 give (0 + 31) * 31 + 0 = 961 after the first step,
     * and 28629151 is 31 to the fifth power.
     */
    public int hashCode() {
        // Factors such as 961, 29791, 923521 and 28629151 are powers of 31 folded together
        int result = ((((((((this.minWidth + 31) * 31 + this.minHeight) * 31 + this.maxWidth) * 31 + this.maxHeight) * 28629151
                + (this.loop ? 1 : 0)) * 31 + this.minDuration) * 31 + this.maxDuration) * 31 + (this.autoPlay ? 1 : 0)) * 31;
        result = (this.videoFilter.hashCode() + result) * 31;
        result = (this.audioFilter.hashCode() + result) * 31;
        result = (this.subtitleFilter.hashCode() + result) * 961;
        result = ((this.dataFilter.hashCode() + result) * 961 + this.maxBitrate) * 31;
        result = ((this.metadataFilter.hashCode() + result) * 31 + this.minBitrate) * 31;
        result = (this.cacheFilter.hashCode() + result) * 31;
        // The policy adds a constant to the hash but must not be null
        this.policy.getClass();
        result = ((this.keyFilter.hashCode() + (result + 29791) * 961) * 961 + (this.strict ? 1 : 0)) * 31;
        result = (((this.fallbackFilter.hashCode() + result) * 31 + this.priority) * 923521 + (this.ready ? 1 : 0)) * 31;
        // The collections come last, each through its own hashCode.
        result = (this.entries.hashCode() + result) * 31;
        return this.ids.hashCode() + result;
    }
}
