package unnamed;

import java.io.File;

/** An attachment to share or open: its file, declared MIME type and optional names. */
public final class Message {
    public final File file;
    public final String mimeType;
    public final String displayName;
    public final String title;

    public Message(File file, String mimeType, String displayName, String title) {
        this.file = file;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.title = title;
    }
}
