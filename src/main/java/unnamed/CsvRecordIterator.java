/*
 * Adapts CsvReader to Iterator: hasNext() reads one record ahead into current, and next() hands
 * over that record or reads one itself, so either call order yields each record once. A closed
 * parser ends iteration, and I/O failures surface as UncheckedIOException.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CsvRecordIterator implements Iterator {
    public final CsvReader parser;
    public CsvRecord current;

    public CsvRecordIterator(CsvReader parser) {
        this.parser = parser;
    }

    public final CsvRecord readRecord() {
        CsvReader csvParser = parser;

        // getClass() throws NullPointerException when source is null, before any read.
        csvParser.source.getClass();
        try {
            return csvParser.readNextRecord();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final boolean hasNext() {
        if (parser.config.state.closed) {
            return false;
        }
        // Reads ahead only once; repeated hasNext() calls reuse the buffered record.
        if (current == null) {
            this.current = readRecord();
        }
        return this.current != null;
    }

    @Override
    public final Object next() {
        if (parser.config.state.closed) {
            throw new NoSuchElementException("CSVParser has been closed");
        }
        CsvRecord next = current;
        current = null;

        if (next == null) {
            next = readRecord();
            if (next == null) {
                throw new NoSuchElementException("No more CSV records available");
            }
        }
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
