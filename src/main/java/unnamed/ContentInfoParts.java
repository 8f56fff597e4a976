package unnamed;

import android.content.ClipData;

/** The parts of received content: its clip (getClip), flags (getFlags) and source (getSource). */
public interface ContentInfoParts {
    /** Flags; bit 1 asks for plain text. */
    int getFlags();

    ClipData getClip();

    /** Where it came from: 0 app, 1 clipboard, 2 input method, 3 drag and drop, 4 autofill, 5 text processing. */
    int getSource();
}
