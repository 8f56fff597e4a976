/*
 * Holds per-parse state: the source and adjuster given at construction, a 64-byte buffer made up
 * front, a position starting at 0, and three flags starting false.
 */
package unnamed;

public final class ParseState2 {
    public final SessionCallback source;
    public final PtsTimestampAdjuster reader;
    public final ByteBuffer2 buffer;
    public long position;
    public boolean finished;
    public boolean closed;
    public boolean dirty;

    public ParseState2(SessionCallback source, PtsTimestampAdjuster reader) {
        this.source = source;
        this.reader = reader;
        this.buffer = new ByteBuffer2(64, new byte[64]);
    }
}
