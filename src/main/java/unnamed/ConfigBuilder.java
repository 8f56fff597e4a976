/*
 * Mutable builder that collects numeric bounds, flags, filter lists, a policy, a map of track
 * overrides and a set of integer ids, then hands itself to TrackConfig's constructor in build.
 * Setters return this so calls can be chained. copyFrom reloads every field from an existing
 * TrackConfig, so a config can be edited and rebuilt.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ConfigBuilder
{

    public int minWidth;
    public int minHeight;
    public int maxWidth;
    public int maxHeight;
    public int minDuration;
    public int maxDuration;
    public boolean autoPlay;
    public boolean loop;
    public ConfigValue videoFilter;
    public ConfigValue audioFilter;
    public ConfigValue subtitleFilter;
    public ConfigValue dataFilter;
    public ConfigValue metadataFilter;
    public int maxBitrate;
    public int minBitrate;
    public ConfigValue cacheFilter;
    public EmptyOptions policy;
    public ConfigValue keyFilter;
    public boolean strict;
    public ConfigValue fallbackFilter;
    public int priority;
    public boolean ready;
    public HashMap entries;
    public HashSet ids;

    public ConfigBuilder()
    {
        // Every numeric bound, the min ones included, starts at Integer.MAX_VALUE (0x7fffffff).
        minWidth = 0x7fffffff;
        minHeight = 0x7fffffff;
        maxWidth = 0x7fffffff;
        maxHeight = 0x7fffffff;
        minDuration = 0x7fffffff;
        maxDuration = 0x7fffffff;
        autoPlay = true;
        loop = true;
        ConfigValueIterator anyIterator = ConfigValue.ANY;
        // All filter fields start out sharing the one empty immutable list.
        RegularImmutableList regularimmutablelist = RegularImmutableList.EMPTY;
        videoFilter = regularimmutablelist;
        audioFilter = regularimmutablelist;
        subtitleFilter = regularimmutablelist;
        dataFilter = regularimmutablelist;
        metadataFilter = regularimmutablelist;
        maxBitrate = 0x7fffffff;
        minBitrate = 0x7fffffff;
        cacheFilter = regularimmutablelist;
        policy = EmptyOptions.INSTANCE;
        keyFilter = regularimmutablelist;
        strict = true;
        fallbackFilter = regularimmutablelist;
        priority = 0;
        ready = false;
        entries = new HashMap();
        ids = new HashSet();
    }

    public TrackConfig build()
    {
        return new TrackConfig(this);
    }

    /**
     * Removes each entry whose override's track group has type i, using the iterator's own remove
     * so the map is not changed behind the loop. Example: entries of types 1, 2 and 1 with i = 1
     * leave only the type-2 entry.
     */
    public ConfigBuilder removeEntriesOfType(int i)
    {
        Iterator iterator = entries.values().iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            if(((TrackOverride)iterator.next()).trackGroup.type == i)
            {
                iterator.remove();
            }
        } while(true);
        return this;
    }

    /**
     * The filters and the policy are shared by reference. The id set and entry map are copied into
     * new collections, so later putEntry or setIdFlag calls here leave trackconfig's own
     * collections unchanged.
     */
    public final void copyFrom(TrackConfig trackconfig)
    {
        minWidth = trackconfig.minWidth;
        minHeight = trackconfig.minHeight;
        maxWidth = trackconfig.maxWidth;
        maxHeight = trackconfig.maxHeight;
        minDuration = trackconfig.minDuration;
        maxDuration = trackconfig.maxDuration;
        autoPlay = trackconfig.autoPlay;
        loop = trackconfig.loop;
        audioFilter = trackconfig.audioFilter;
        videoFilter = trackconfig.videoFilter;
        subtitleFilter = trackconfig.subtitleFilter;
        dataFilter = trackconfig.dataFilter;
        metadataFilter = trackconfig.metadataFilter;
        maxBitrate = trackconfig.maxBitrate;
        minBitrate = trackconfig.minBitrate;
        cacheFilter = trackconfig.cacheFilter;
        policy = trackconfig.policy;
        keyFilter = trackconfig.keyFilter;
        strict = trackconfig.strict;
        fallbackFilter = trackconfig.fallbackFilter;
        priority = trackconfig.priority;
        ready = trackconfig.ready;
        ids = new HashSet(trackconfig.ids);
        entries = new HashMap(trackconfig.entries);
    }

    public ConfigBuilder setLowestPriority()
    {
        // -3 is below the 0 that the no-argument constructor sets.
        priority = -3;
        return this;
    }

    /**
     * Clears every entry of the same track-group type first, so entries added only through this
     * method stay at one per type. The new override is then keyed by its track group.
     */
    public ConfigBuilder putEntry(TrackOverride trackoverride)
    {
        Key key = trackoverride.trackGroup;
        removeEntriesOfType(key.type);
        entries.put(key, trackoverride);
        return this;
    }

    /**
     * Calling setFilters with no strings gives an empty keyFilter and turns strict off.
     */
    public ConfigBuilder useDefaults()
    {
        return setFilters();
    }

    /**
     * Leaves every field at its Java default (zero, false or null), unlike the no-argument
     * constructor.
     */
    public ConfigBuilder(int i)
    {
    }

    /**
     * Replaces any earlier keyFilter with one built from each string run through
     * AtomTypes.parseFilter, in the order given, and always clears strict.
     */
    public ConfigBuilder setFilters(String... as)
    {
        FilterBuilder filterbuilder = ConfigValue.builder();
        for(String s : as)
        {
            // rejects null entries
            s.getClass();
            filterbuilder.add(AtomTypes.parseFilter(s));
        }

        keyFilter = filterbuilder.build();
        strict = false;
        return this;
    }

    public ConfigBuilder disableStrict()
    {
        strict = false;
        return this;
    }

    /**
     * Adds i when flag is true and removes it otherwise. Adding an id that is present or removing
     * one that is absent leaves the set unchanged.
     */
    public ConfigBuilder setIdFlag(int i, boolean flag)
    {
        HashSet hashset = ids;
        if(flag)
        {
            flag = hashset.add(Integer.valueOf(i));
        } else
        {
            flag = hashset.remove(Integer.valueOf(i));
        }
        return this;
    }
}
