package unnamed;

import java.util.ArrayList;

/** The data validation block: DVAL (0x1B2) and the DV (0x1BE) records after it. */
public final class DataValidityTable extends RecordAggregate {
    public final ArrayList<ChunkSource> records = new ArrayList<>();

    public DataValidityTable(RecordStream stream) {
        records.add(stream.next());
        while (stream.peekSid() == 0x1BE) {
            records.add(stream.next());
        }
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        for (ChunkSource record : records) {
            sink.addItem(record);
        }
    }
}
