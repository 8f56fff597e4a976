package unnamed;

/** A block of records kept together in a sheet (page settings, merged cells, protection...). */
public abstract class RecordAggregate extends SheetPart {
    /** Hands every record of the block to the sink, in file order. */
    public abstract void visitContainedRecords(ItemSink sink);

    @Override
    public int getRecordSize() {
        int[] total = {0};
        visitContainedRecords(item -> total[0] += ((ChunkSource) item).size());
        return total[0];
    }
}
