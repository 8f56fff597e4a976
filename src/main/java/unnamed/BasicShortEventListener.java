package unnamed;

/** Remembers the last record written during serialization: its end offset and record id. */
public class BasicShortEventListener implements ShortEventListener {
    public int lastOffset;
    public short lastRecordId;

    @Override
    public void onShortEvent(int offset, short recordId) {
        lastOffset = offset;
        lastRecordId = recordId;
    }
}
