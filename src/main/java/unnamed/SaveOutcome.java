package unnamed;

import android.net.Uri;

/** The result of saving a captured image: where it was written. */
public final class SaveOutcome {
    public final OutputInfo outputInfo;

    public SaveOutcome(Uri savedLocation) {
        this.outputInfo = new OutputInfo(savedLocation);
    }

    /** The location of the saved file (a file or content Uri, null when unknown). */
    public static final class OutputInfo {
        public final Uri savedLocation;

        public OutputInfo(Uri savedLocation) {
            this.savedLocation = savedLocation;
        }
    }
}
