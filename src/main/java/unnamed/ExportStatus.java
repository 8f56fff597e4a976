package unnamed;

/** Where a saved session stands on the way to its report. The order is used by the history summary. */
public enum ExportStatus {
    IN_PROGRESS,
    EXPORTED_LOCKED,
    EXPORTED_UNLOCKED,
    READY_FOR_EXPORT
}
