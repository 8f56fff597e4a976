package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Parses CSV text record by record (RFC 4180: quoted fields may hold delimiters, line breaks and
 * doubled quotes). A quote left open at the end of input or text after a closing quote is an
 * IOException. records iterates the remaining records.
 */
public final class CsvReader implements AutoCloseable {
    /** The lexer: the character source plus its read state. */
    public static final class Lexer {
        public final CharSource state;

        Lexer(Reader reader) {
            this.state = new CharSource(reader);
        }
    }

    /** Buffered characters with one character of look-ahead. */
    public static final class CharSource {
        public final Reader reader;
        public final char[] buffer = new char[8192];
        public int position;
        public int limit;
        public boolean closed;

        CharSource(Reader reader) {
            this.reader = reader;
        }

        int read() throws IOException {
            if (position >= limit) {
                limit = reader.read(buffer, 0, buffer.length);
                position = 0;
                if (limit <= 0) {
                    limit = 0;
                    return -1;
                }
            }
            return buffer[position++];
        }

        int peek() throws IOException {
            int c = read();
            if (c != -1) {
                position--;
            }
            return c;
        }
    }

    public final Reader source;
    public final CsvFormat format;
    public final Charset charset;
    public final Lexer config;
    public final CsvRecordIterator records;
    public long recordNumber;

    public CsvReader(Reader source, CsvFormat format, long firstRecordNumber, Charset charset) {
        this.source = source;
        this.format = format;
        this.charset = charset;
        this.config = new Lexer(source);
        this.recordNumber = firstRecordNumber - 1;
        this.records = new CsvRecordIterator(this);
    }

    /** The next record, or null at the end of input. */
    public CsvRecord readNextRecord() throws IOException {
        CharSource in = config.state;
        while (true) {
            int first = in.peek();
            if (first == -1) {
                return null;
            }
            ArrayList<String> fields = new ArrayList<>();
            StringBuilder field = new StringBuilder();
            boolean quoted = false;
            boolean lineEmpty = true;
            while (true) {
                int c = in.read();
                if (c == -1 || c == '\n' || c == '\r') {
                    if (c == '\r' && in.peek() == '\n') {
                        in.read();
                    }
                    if (!(lineEmpty && fields.isEmpty() && field.length() == 0 && !quoted)) {
                        fields.add(finish(field));
                    }
                    break;
                }
                lineEmpty = false;
                if (c == format.delimiter) {
                    fields.add(finish(field));
                    field.setLength(0);
                    quoted = false;
                } else if (c == format.quote && field.toString().trim().isEmpty() && !quoted) {
                    field.setLength(0);
                    readQuoted(in, field);
                    quoted = true;
                } else if (quoted) {
                    if (!Character.isWhitespace(c)) {
                        throw new IOException("Invalid character after a quoted field in record " + (recordNumber + 1));
                    }
                } else {
                    field.append((char) c);
                }
            }
            if (fields.isEmpty()) {
                if (format.skipEmptyLines) {
                    continue;
                }
                fields.add("");
            }
            recordNumber++;
            return new CsvRecord(fields.toArray(new String[0]), recordNumber);
        }
    }

    private void readQuoted(CharSource in, StringBuilder field) throws IOException {
        while (true) {
            int c = in.read();
            if (c == -1) {
                throw new IOException("EOF reached before the quoted field in record " + (recordNumber + 1) + " ended");
            }
            if (c == format.quote) {
                if (in.peek() == format.quote) {
                    in.read();
                    field.append((char) c);
                } else {
                    return;
                }
            } else {
                field.append((char) c);
            }
        }
    }

    private String finish(StringBuilder field) {
        return format.trimFields ? field.toString().trim() : field.toString();
    }

    @Override
    public void close() throws IOException {
        config.state.closed = true;
        source.close();
    }
}
