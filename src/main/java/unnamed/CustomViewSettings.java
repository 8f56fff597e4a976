package unnamed;

import java.util.ArrayList;

/** One custom sheet view: everything from USERSVIEWBEGIN (0x1AA) through USERSVIEWEND (0x1AB). */
public final class CustomViewSettings extends RecordAggregate {
    public final ArrayList<ChunkSource> records = new ArrayList<>();

    public CustomViewSettings(RecordStream stream) {
        while (stream.hasNext()) {
            ChunkSource record = stream.next();
            records.add(record);
            if (record.getSid() == 0x1AB) {
                break;
            }
        }
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        // By index, as a visitor may append a record (a header/footer) to this view.
        for (int i = 0; i < records.size(); i++) {
            sink.addItem(records.get(i));
        }
    }
}
