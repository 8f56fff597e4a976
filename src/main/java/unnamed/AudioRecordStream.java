package unnamed;

import android.media.AudioRecord;
import android.os.SystemClock;

import java.nio.ByteBuffer;

/**
 * Microphone audio from an AudioRecord: bytesPerFrame is the bytes per frame, readSizeBytes the read size (a multiple of
 * bytesPerFrame). start starts recording; reads carry the time they were taken.
 */
public final class AudioRecordStream implements AudioSampleStream {
    public final AudioRecord record;
    public final int bytesPerFrame;
    public int readSizeBytes;

    public AudioRecordStream(AudioRecord record, int bytesPerFrame, int bufferSize) {
        this.record = record;
        this.bytesPerFrame = bytesPerFrame;
        this.readSizeBytes = (bufferSize / bytesPerFrame) * bytesPerFrame;
    }

    /** Starts recording; throws AudioStreamException when the recorder does not start. */
    public void start() throws AudioStreamException {
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioStreamException("Unable to start AudioRecord", e);
        }
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new AudioStreamException("AudioRecord did not start recording", null);
        }
    }

    @Override
    public AudioReadResult read(ByteBuffer buffer) {
        int size = record.read(buffer, Math.min(readSizeBytes, buffer.remaining()));
        return new AudioReadResult(size, SystemClock.elapsedRealtimeNanos());
    }
}
