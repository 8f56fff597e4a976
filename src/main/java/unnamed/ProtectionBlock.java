package unnamed;

/** The sheet protection records; each kind may appear once. */
public final class ProtectionBlock extends RecordAggregate {
    public ProtectRecord protectRecord;
    public PasswordRecord passwordRecord;
    public ObjectProtectRecord objectProtectRecord;
    public ScenarioProtectRecord scenarioProtectRecord;

    /** A second record of a kind already read is a malformed sheet. */
    public static void checkNotSet(ChunkSource existing) {
        if (existing != null) {
            throw new IllegalStateException("Duplicate PageSettingsBlock record (sid=0x" + Integer.toHexString(existing.getSid()) + ")");
        }
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        ChunkSource[] records = {protectRecord, objectProtectRecord, scenarioProtectRecord, passwordRecord};
        for (ChunkSource record : records) {
            if (record != null) {
                sink.addItem(record);
            }
        }
    }
}
