package unnamed;

/** SCENPROTECT (0xDD): whether scenarios are protected. */
public final class ScenarioProtectRecord extends ChunkSource {
    public final int value;

    public ScenarioProtectRecord(int value) {
        this.value = value;
    }

    @Override
    public short getSid() {
        return 221;
    }

    @Override
    public int size() {
        return 6;
    }
}
