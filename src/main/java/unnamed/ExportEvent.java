package unnamed;

import java.io.File;
import java.util.List;

/**
 * One step of a package export as reported to the camera screen: its state (2 running, 3 done,
 * 4 failed), the request, the export and its file, the items it changed and any error.
 */
public final class ExportEvent {
    public final int state;
    public final long requestId;
    public final boolean freeExport;
    public final ExportResult result;
    public final File file;
    public final List updatedItems;
    public final Exception error;
    public final boolean alreadyRecorded;
    public final boolean reportFailure;

    public ExportEvent(int state, long requestId, boolean freeExport, ExportResult result, File file,
                       List updatedItems, Exception error, boolean alreadyRecorded, boolean reportFailure) {
        this.state = state;
        this.requestId = requestId;
        this.freeExport = freeExport;
        this.result = result;
        this.file = file;
        this.updatedItems = updatedItems;
        this.error = error;
        this.alreadyRecorded = alreadyRecorded;
        this.reportFailure = reportFailure;
    }
}
