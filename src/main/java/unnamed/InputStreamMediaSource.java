package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaSource extends MediaDataSource {

    public final SeekableInputStream source;

    public long position;

    public InputStreamMediaSource( SeekableInputStream source) {
        this.source = source;
    }

    @Override
    public final long getSize() {
        // -1 tells the media framework that the size is unknown.
        return -1L;
    }

    @Override
    public final int readAt( long position, byte[] buffer, int offset, int size) {
        InputStream stream = this.source.in;
        // An empty request returns 0 before any position check.
        if (size == 0) {
            return 0;
        }
        try {
            if (position < 0L) {
                return -1;
            }
            if (this.position != position) {
                // A position at or past the bytes still available from the current spot is
                // reported as end of data without seeking.
                if (this.position >= 0L && position >= this.position + stream.available()) {
                    return -1;
                }

                this.source.seek( position);
                this.position = position;
            }

            int length = size > stream.available() ? stream.available() : size;
            int bytesRead = this.source.read(buffer, offset, length);
            if (bytesRead >= 0) {
                this.position += bytesRead;
                return bytesRead;
            }
        } catch (IOException e) {
            // a failed read is reported like the end of the stream
        }
        // -1 marks the position as unknown, so the next read always seeks first.
        this.position = -1L;
        return -1;
    }

    @Override
    public final void close() {
    }
}
