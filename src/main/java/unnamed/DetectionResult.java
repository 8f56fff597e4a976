package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of one detector run: the best target and every target, best first. A second role
 * reads a transport stream's program association table for its extractor (primary): candidates
 * then holds the PIDs of the program map tables it lists.
 */
public final class DetectionResult implements SessionCallback {
    public final Object primary;
    public final Object candidates;

    public DetectionResult(DetectedTarget primary, List<DetectedTarget> candidates) {
        this.primary = primary;
        this.candidates = candidates;
    }

    public DetectionResult(TsExtractor extractor) {
        this.primary = extractor;
        this.candidates = new ArrayList<Integer>();
    }

    @Override
    public void onStart() {
    }

    /**
     * Reads one PAT section: after the table id, the section length and 5 more header bytes, each
     * program takes 4 bytes (program number, PID) up to the 4-byte CRC. Program 0 names the
     * network PID and is skipped. The table is read once, so its reader is then removed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(ByteArrayBuffer section) {
        if (section.readUnsignedByte() != 0) {
            return;
        }
        int sectionLength = section.readUnsignedShort() & 0xFFF;
        section.skipBytes(5);
        List<Integer> programPids = (List<Integer>) candidates;
        int programCount = (sectionLength - 9) / 4;
        for (int i = 0; i < programCount && section.bytesLeft() >= 4; i++) {
            int programNumber = section.readUnsignedShort();
            int pid = section.readUnsignedShort() & 0x1FFF;
            if (programNumber != 0 && !programPids.contains(pid)) {
                programPids.add(pid);
            }
        }
        TsExtractor extractor = (TsExtractor) primary;
        extractor.remainingCount = programPids.size();
        extractor.payloadReaders.remove(0);
    }

    /** The table is read whole from each section start, so a seek keeps nothing to reset. */
    @Override
    public void seek(long position, int mode) {
    }

    /** The association table makes no tracks of its own. */
    @Override
    public void bind(OutputSink output, IdGenerator plan) {
    }
}
