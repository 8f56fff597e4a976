package unnamed;

import java.util.Objects;

/**
 * A run of characters (span) stored at a byte offset; interleaved runs use two bytes per
 * character, so their stored length is twice the character count.
 */
public final class FrameRange {
    /** A character interval, start inclusive, end exclusive. */
    public static final class Span {
        public final int start;
        public final int end;

        public Span(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public final Span span;
    public final int byteOffset;
    public final boolean interleaved;

    public FrameRange(int start, int end, int byteOffset, boolean interleaved) {
        this.span = new Span(start, end);
        this.byteOffset = byteOffset;
        this.interleaved = interleaved;
    }

    /** Characters in the run. */
    public int length() {
        return span.end - span.start;
    }

    public int offset() {
        return byteOffset;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FrameRange)) {
            return false;
        }
        FrameRange other = (FrameRange) o;
        return span.start == other.span.start && span.end == other.span.end
                && byteOffset == other.byteOffset && interleaved == other.interleaved;
    }

    @Override
    public int hashCode() {
        return Objects.hash(span.start, span.end, byteOffset, interleaved);
    }
}
