package unnamed;

/** An item a record visitor receives: one BIFF record. */
public interface ChunkEntry {
    short getSid();
}
