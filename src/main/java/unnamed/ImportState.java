package unnamed;

/**
 * Progress of an attachment import: whether it runs, whether a cancel was asked (at the end:
 * whether it stopped early), whether files remain to retry, the counts, bytes copied, the file
 * being copied, the target group and an error type (0 none).
 */
public final class ImportState {
    public final boolean running;
    public final boolean cancelled;
    public final boolean retryPending;
    public final int totalCount;
    public final int currentIndex;
    public final int importedCount;
    public final int failedCount;
    public final long bytesCopied;
    public final String currentName;
    public final ImportGroup group;
    public final int errorType;

    public ImportState(boolean running, boolean cancelled, boolean retryPending, int totalCount, int currentIndex,
                       int importedCount, int failedCount, long bytesCopied, String currentName, ImportGroup group, int errorType) {
        this.running = running;
        this.cancelled = cancelled;
        this.retryPending = retryPending;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
        this.importedCount = importedCount;
        this.failedCount = failedCount;
        this.bytesCopied = bytesCopied;
        this.currentName = currentName;
        this.group = group;
        this.errorType = errorType;
    }
}
