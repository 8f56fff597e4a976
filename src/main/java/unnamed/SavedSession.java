package unnamed;

/**
 * One row of the session history, read from a session's session.json. name and sessionName are
 * the session's name, title the text shown (name, or the template name when blank), subtitle the
 * template name, notes the joined subject values, linkedFile the linked earlier session, and
 * proofCount the number of steps.
 */
public final class SavedSession {
    public final String sessionId;
    public final String name;
    public final String sessionName;
    public final String title;
    public final String subtitle;
    public final String notes;
    public final String linkedFile;
    public final boolean exported;
    public final int photoCount;
    public final int proofCount;
    public final long createdAtMillis;
    public final long updatedAtMillis;

    public SavedSession(String sessionId, String name, String templateName, String subjectSummary, String linkedFile,
            boolean exported, int photoCount, int stepCount, long createdAtMillis, long updatedAtMillis) {
        this.sessionId = sessionId;
        this.name = name == null ? "" : name;
        this.sessionName = this.name;
        this.subtitle = templateName == null ? "" : templateName;
        this.title = this.name.trim().isEmpty() ? this.subtitle : this.name;
        this.notes = subjectSummary == null ? "" : subjectSummary;
        this.linkedFile = linkedFile;
        this.exported = exported;
        this.photoCount = photoCount;
        this.proofCount = stepCount;
        this.createdAtMillis = createdAtMillis;
        this.updatedAtMillis = updatedAtMillis;
    }
}
