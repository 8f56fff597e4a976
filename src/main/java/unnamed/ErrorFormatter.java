package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Throw helpers, plus the key functions of the segment ordering: kind 25 reads a segment's start
 * time and kind 26 its end time.
 */
public final class ErrorFormatter implements Function<Object, Object> {
    public final int kind;

    public ErrorFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        SegmentEntry segment = (SegmentEntry) value;
        return kind == 25 ? segment.startTime : segment.endTime;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** "Inconsistent state <value>". */
    public static void raise(String message, Object value) {
        throw new IllegalStateException(message + value);
    }

    /** e.g. "File missing: /path": the two parts joined into an IllegalArgumentException. */
    public static void report(String message, String detail) {
        throw new IllegalArgumentException(message + detail);
    }

    /** Rethrows an I/O failure unchecked. */
    public static void report(IOException e) {
        throw new UncheckedIOException(e);
    }

    /** The interrupt flag is already restored by the caller; the wait is reported as failed. */
    public static void report(InterruptedException e) {
        throw new IllegalStateException(e);
    }

    public static void report(ReflectiveOperationException e) {
        throw new RuntimeException(e);
    }

    public static void handleIoError(IOException e) {
        throw new UncheckedIOException(e);
    }

    /** Completes "Invalid index 5, size is " with the size and throws. */
    public static void appendSize(int size, StringBuilder message) {
        throw new IndexOutOfBoundsException(message.append(size).toString());
    }

    public static void emptyCollection() {
        throw new NoSuchElementException("Collection is empty.");
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void reportUnexpected() {
        throw new NoSuchElementException("No more elements");
    }
}
