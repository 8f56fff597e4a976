package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The text pulled out of an attachment for the preview screen. Text blocks become one-cell rows
 * and table or sheet rows keep their cells; parts keeps every piece as plain text. Status 1 means
 * content (or still collecting); 2 to 7 are the failure reasons TextExtractor documents. The
 * add methods return false once a limit is reached, which tells the caller to stop reading.
 */
public final class ExtractionResult {
    /** At most this many characters are kept over all parts. */
    public static final int MAX_CHARS = 262144;
    /** At most this many display rows are kept. */
    public static final int MAX_ROWS = 5000;
    /** Wider rows are cut to this many cells. */
    public static final int MAX_COLUMNS = 64;

    public final ArrayList<String> parts = new ArrayList<>();
    public final ArrayList<List<String>> rows = new ArrayList<>();
    public int status = 1;
    /** 1 while only text was added, 2 once a table row was added. */
    public int state = 1;
    public int columnCount;
    public int sampleCount;
    public int chars;
    public boolean truncated;
    public boolean encodingFallback;
    public boolean parsed;
    public boolean spreadsheet;
    public boolean found;
    public boolean fallback;

    // What the preview screen shows, set when extraction ends.
    public boolean documentLimitReached;
    public boolean limitReached;
    public boolean encodingIssue;
    public boolean csvText;
    public boolean scrollable;
    public int maxColumns;

    /** Stops a cancelled extraction between rows and runs. */
    public static void tick() {
        TextExtractor.checkInterrupted();
    }

    /** Same as addText. */
    public boolean append(String text) {
        return addText(text);
    }

    /**
     * Adds a text block, one row per line. Blank text adds nothing. Text past MAX_CHARS is cut
     * and marks the result truncated.
     */
    public boolean addText(String text) {
        if (text == null || text.trim().isEmpty()) {
            return !truncated;
        }
        if (!room()) {
            return false;
        }
        String kept = text;
        if (chars + kept.length() > MAX_CHARS) {
            kept = kept.substring(0, MAX_CHARS - chars);
            truncated = true;
        }
        chars += kept.length();
        parts.add(kept);
        String body = kept.endsWith("\n") ? kept.substring(0, kept.length() - 1) : kept;
        for (String line : body.split("\n", -1)) {
            if (rows.size() >= MAX_ROWS) {
                truncated = true;
                break;
            }
            ArrayList<String> row = new ArrayList<>(1);
            row.add(line);
            rows.add(row);
        }
        columnCount = Math.max(columnCount, 1);
        sampleCount = rows.size();
        return !truncated;
    }

    /** Adds one table row of cell texts (nulls read as empty), cut to MAX_COLUMNS cells. */
    public boolean addRow(ArrayList cells) {
        if (!room()) {
            return false;
        }
        ArrayList<String> row = new ArrayList<>(Math.min(cells.size(), MAX_COLUMNS));
        int length = 0;
        for (int i = 0; i < cells.size(); i++) {
            if (i >= MAX_COLUMNS) {
                limitReached = true;
                break;
            }
            Object cell = cells.get(i);
            String text = cell == null ? "" : cell.toString();
            row.add(text);
            length += text.length() + 1;
        }
        if (chars + length > MAX_CHARS) {
            truncated = true;
            return false;
        }
        chars += length;
        parts.add(String.join("\t", row));
        rows.add(row);
        state = 2;
        columnCount = Math.max(columnCount, row.size());
        sampleCount = rows.size();
        return true;
    }

    private boolean room() {
        if (truncated || rows.size() >= MAX_ROWS || chars >= MAX_CHARS) {
            truncated = true;
            return false;
        }
        return true;
    }
}
