package unnamed;

import java.util.Date;

/** A proof whose video presentation is being prepared for playback. */
public final class ProofMediaItem extends ProofRecord {
    public ProofMediaItem(String id, String name, Date created) {
        super(id, name, created);
    }
}
