package unnamed;

/** EOF (0x0A): ends a substream. It has no body, so one shared instance serves. */
public final class EofRecord extends ChunkSource {
    public static final EofRecord INSTANCE = new EofRecord();

    private EofRecord() {
    }

    @Override
    public short getSid() {
        return 10;
    }

    @Override
    public int size() {
        return 4;
    }
}
