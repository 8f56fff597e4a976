package unnamed;

import java.util.ArrayList;

/** The workbook-wide part of an .xls file: shared strings and the worksheet names in order. */
public final class SchemaRef {
    public final ArrayList<String> sharedStrings = new ArrayList<>();
    public final ArrayList<String> sheetNames = new ArrayList<>();
}
