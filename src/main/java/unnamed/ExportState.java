package unnamed;

/**
 * A capture started from a completion reminder: the reminder's key and generation, the proof it
 * compares against, the proof saved for it and when the capture began.
 */
public final class ExportState {
    public final String reminderKey;
    public final long generation;
    public final long reminderGeneration;
    public final String sourceProofId;
    public final String proofId;
    public final long startedAtMillis;

    public ExportState(String reminderKey, long generation, String sourceProofId, String proofId, long startedAtMillis) {
        this.reminderKey = reminderKey;
        this.generation = generation;
        this.reminderGeneration = generation;
        this.sourceProofId = sourceProofId;
        this.proofId = proofId;
        this.startedAtMillis = startedAtMillis;
    }
}
