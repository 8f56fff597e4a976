package unnamed;

import java.util.List;

/** A read-only list of track or stream descriptors. */
public interface TrackList extends List {
}
