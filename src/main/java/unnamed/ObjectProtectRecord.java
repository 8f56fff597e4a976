package unnamed;

/** OBJPROTECT (0x63): whether objects are protected. */
public final class ObjectProtectRecord extends ChunkSource {
    public final int value;

    public ObjectProtectRecord(int value) {
        this.value = value;
    }

    @Override
    public short getSid() {
        return 99;
    }

    @Override
    public int size() {
        return 6;
    }
}
