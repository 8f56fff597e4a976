package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/** One parsed CSV record: its field values in order and its 1-based record number. */
public final class CsvRecord implements Iterable<String> {
    public final String[] values;
    public final long recordNumber;

    public CsvRecord(String[] values, long recordNumber) {
        this.values = values;
        this.recordNumber = recordNumber;
    }

    @Override
    public Iterator<String> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public String toString() {
        return "CsvRecord [recordNumber=" + recordNumber + ", values=" + Arrays.toString(values) + "]";
    }
}
