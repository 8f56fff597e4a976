package unnamed;

import java.io.File;

/** A loaded attachment: its file, detected type and the extracted text to show. */
public final class AttachmentContent extends AttachmentPreviewAdapter {
    public final File file;
    public final String mimeType;
    public final ExtractionResult extraction;

    public AttachmentContent(File file, String mimeType, ExtractionResult extraction) {
        super(file != null && file.isFile() ? file : null);
        this.file = file;
        this.mimeType = mimeType;
        this.extraction = extraction;
    }
}
