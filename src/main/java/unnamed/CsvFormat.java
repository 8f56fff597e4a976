package unnamed;

/**
 * How CSV text is split: delimiter, quote character, whether fields are trimmed and whether empty
 * lines are skipped. Immutable; change a copy through toBuilder().
 */
public final class CsvFormat {
    /** Comma-separated, double-quoted, empty lines skipped, fields kept as written (RFC 4180). */
    public static final CsvFormat DEFAULT = new CsvFormat(new CsvFormatBuilder());

    public final char delimiter;
    public final char quote;
    public final boolean trimFields;
    public final boolean skipEmptyLines;

    public CsvFormat(CsvFormatBuilder builder) {
        this.delimiter = builder.delimiter;
        this.quote = builder.quote;
        this.trimFields = builder.trimFields;
        this.skipEmptyLines = builder.skipEmptyLines;
    }

    public CsvFormatBuilder toBuilder() {
        CsvFormatBuilder builder = new CsvFormatBuilder();
        builder.delimiter = delimiter;
        builder.quote = quote;
        builder.trimFields = trimFields;
        builder.skipEmptyLines = skipEmptyLines;
        return builder;
    }
}
