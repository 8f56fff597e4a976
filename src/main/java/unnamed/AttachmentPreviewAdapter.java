package unnamed;

import java.io.File;

/**
 * What the attachment preview screen currently shows. document is the attachment's file once it
 * is loaded (null while loading or when it is missing); the screen's menu offers opening and
 * sharing only then.
 */
public abstract class AttachmentPreviewAdapter {
    public final File document;

    protected AttachmentPreviewAdapter(File document) {
        this.document = document;
    }
}
