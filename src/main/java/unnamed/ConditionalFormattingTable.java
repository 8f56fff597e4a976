package unnamed;

import java.util.ArrayList;

/** The conditional formatting blocks of a sheet: each CFHEADER (0x1B0) or CFHEADER12 (0x879) with the CFRULE / CFRULE12 records after it. */
public final class ConditionalFormattingTable extends RecordAggregate {
    public final ArrayList<ChunkSource> records = new ArrayList<>();

    public ConditionalFormattingTable(RecordStream stream) {
        while (true) {
            int sid = stream.peekSid();
            if (sid != 0x1B0 && sid != 0x879) {
                break;
            }
            records.add(stream.next());
            while (stream.peekSid() == 0x1B1 || stream.peekSid() == 0x87A) {
                records.add(stream.next());
            }
        }
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        for (ChunkSource record : records) {
            sink.addItem(record);
        }
    }
}
