package unnamed;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.nio.ByteBuffer;

/**
 * Microphone audio from an AudioRecord: h is the bytes per frame, l the read size (a multiple of
 * h). c starts recording; reads carry the time they were taken.
 */
public final class ax implements rg {
    public final AudioRecord record;
    public final int h;
    public int l;

    public ax(AudioRecord record, int bytesPerFrame, int bufferSize) {
        this.record = record;
        this.h = bytesPerFrame;
        this.l = (bufferSize / bytesPerFrame) * bytesPerFrame;
    }

    /** Starts recording; throws qg when the recorder does not start. */
    public void c() throws qg {
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            throw new qg("Unable to start AudioRecord", e);
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new qg("AudioRecord did not start recording", null);
        }
    }

    @Override
    public pl read(ByteBuffer buffer) {
        int size = record.read(buffer, Math.min(l, buffer.remaining()));
        return new pl(size, SystemClock.elapsedRealtimeNanos());
    }
}
