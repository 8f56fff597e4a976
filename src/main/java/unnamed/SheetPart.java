package unnamed;

/**
 * Anything a worksheet's record list holds: a single BIFF record (ChunkSource) or a block of
 * records kept together (RecordAggregate).
 */
public abstract class SheetPart {
    /** Bytes this part takes when written back: headers plus bodies. */
    public abstract int getRecordSize();
}
