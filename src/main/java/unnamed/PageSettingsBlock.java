package unnamed;

import java.util.ArrayList;

/**
 * The page setup records of a sheet (breaks, header, footer, margins, centering, print setup,
 * HEADERFOOTER). Per-view HEADERFOOTER records are collected in headerFooters; the sheet's own
 * one is headerFooter.
 */
public final class PageSettingsBlock extends RecordAggregate {
    public final ArrayList<ChunkSource> records = new ArrayList<>();
    public final ArrayList<HeaderFooterRecord> headerFooters = new ArrayList<>();
    public HeaderFooterRecord headerFooter;

    public PageSettingsBlock(RecordStream stream) {
        while (addLateRecords(stream)) {
            // reads the whole run of page settings records
        }
    }

    /** HPAGEBREAKS, VPAGEBREAKS, HEADER, FOOTER, HCENTER, VCENTER, margins, PLS, SETUP, BITMAP, PRINTSIZE, HEADERFOOTER. */
    public static boolean isPageSettingsRecord(int sid) {
        switch (sid) {
            case 0x1B: case 0x1A: case 0x14: case 0x15: case 0x83: case 0x84:
            case 0x26: case 0x27: case 0x28: case 0x29: case 0x4D: case 0xA1:
            case 0xE9: case 0x33: case 0x89C:
                return true;
            default:
                return false;
        }
    }

    /** Takes the next record when it belongs to page settings; false when it does not. */
    public boolean addLateRecords(RecordStream stream) {
        if (!isPageSettingsRecord(stream.peekSid())) {
            return false;
        }
        ChunkSource record = stream.next();
        if (record instanceof HeaderFooterRecord) {
            HeaderFooterRecord headerFooterRecord = (HeaderFooterRecord) record;
            // An all-zero GUID marks the sheet's own header/footer; others belong to custom views.
            boolean sheetOwn = true;
            for (int i = 12; i < 28; i++) {
                sheetOwn &= headerFooterRecord.data[i] == 0;
            }
            if (sheetOwn) {
                headerFooter = headerFooterRecord;
            } else {
                headerFooters.add(headerFooterRecord);
            }
            return true;
        }
        records.add(record);
        return true;
    }

    @Override
    public void visitContainedRecords(ItemSink sink) {
        for (ChunkSource record : records) {
            sink.addItem(record);
        }
        if (headerFooter != null) {
            sink.addItem(headerFooter);
        }
    }
}
