/*
 * Holds three 16-bit indices read from a Reader2 and exposes them by name through toMap, which
 * toString uses via Strings.describe.
 */
package unnamed;

import java.util.Map;

public final class ExternSheetRecord implements Container {
    public final int extBookIndex;
    public final int firstSheetIndex;
    public final int lastSheetIndex;

    public ExternSheetRecord(Reader2 reader2) {
        // Read order is fixed: book index, first sheet, last sheet. Signed shorts widen to int, so
        // a stored 0xFFFF becomes -1.
        short bookIndex = reader2.readShort();
        short firstSheet = reader2.readShort();
        short lastSheet = reader2.readShort();
        this.extBookIndex = bookIndex;
        this.firstSheetIndex = firstSheet;
        this.lastSheetIndex = lastSheet;
    }

    @Override
    public final Map toMap() {
        return MapBuilder.of(
                "extBookIndex", new TristimulusSupplier(this, 0),
                "firstSheetIndex", new TristimulusSupplier(this, 1),
                "lastSheetIndex", new TristimulusSupplier(this, 2));
    }

    @Override
    public final String toString() {
        return Strings.describe(this);
    }
}
