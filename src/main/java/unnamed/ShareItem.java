package unnamed;

import java.io.File;
import java.util.Date;

/**
 * A proof picked for sharing. path is the prepared file and cachedOriginal says whether it was
 * prepared from the original (null when not prepared yet). Attachments can only be shared as
 * their original file.
 */
public final class ShareItem extends ProofRecord {
    public File path;
    public Boolean cachedOriginal;
    public boolean attachment;

    public ShareItem(String id, String name, Date created) {
        super(id, name, created);
    }

    /** True for video proofs with captured, hashed evidence that can be rendered as a presentation. */
    public boolean hasProof() {
        return mediaFile != null && sha256 != null && isVideo();
    }

    public boolean isOriginalOnly() {
        return attachment;
    }
}
