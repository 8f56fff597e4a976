package unnamed;

/** The mutable settings CsvFormat is built from; starts as the DEFAULT format. */
public final class CsvFormatBuilder {
    public char delimiter = ',';
    public char quote = '"';
    public boolean trimFields;
    public boolean skipEmptyLines = true;

    /** A line break or the quote character cannot separate fields. */
    public CsvFormatBuilder setDelimiter(char delimiter) {
        if (delimiter == '\r' || delimiter == '\n') {
            throw new IllegalArgumentException("The delimiter cannot be a line break");
        }
        if (delimiter == quote) {
            throw new IllegalArgumentException("The delimiter cannot be the quote character");
        }
        this.delimiter = delimiter;
        return this;
    }
}
