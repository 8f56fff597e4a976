package unnamed;

/** PASSWORD (0x13): the hash of the sheet protection password. */
public final class PasswordRecord extends ChunkSource {
    public final int value;

    public PasswordRecord(int value) {
        this.value = value;
    }

    @Override
    public short getSid() {
        return 19;
    }

    @Override
    public int size() {
        return 6;
    }
}
