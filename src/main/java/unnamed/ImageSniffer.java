package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Extracts a single still image: sniffs the file signature, then writes the whole file as one
 * keyframe sample of an image track.
 */
public final class ImageSniffer {
    public final int signature;
    public final int signatureLength;
    public final String mimeType;
    public ExtractorOutput output;
    public SampleTrackOutput track;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private boolean done;

    public ImageSniffer(int signature, int signatureLength, String mimeType) {
        this.signature = signature;
        this.signatureLength = signatureLength;
        this.mimeType = mimeType;
    }

    public boolean sniff(ExtractorInput input) {
        byte[] header = new byte[signatureLength];
        if (!input.peekOptionally(header, 0, signatureLength, true)) {
            return false;
        }
        int value = 0;
        for (byte b : header) {
            value = (value << 8) | (b & 0xFF);
        }
        return value == signature;
    }

    public void init(ExtractorOutput output) {
        this.output = output;
        track = output.createInstance(1024, 4);
        ImageMetadataBuilder b = new ImageMetadataBuilder();
        b.containerMimeType = mimeType;
        b.sampleMimeType = mimeType;
        track.writeFormat(new Format2(b));
        output.endTracks();
        output.seekMap(new SeekMap(-9223372036854775807L));
    }

    public void seek(long position, long timeUs) {
        if (position == 0) {
            data.reset();
            done = false;
        }
    }

    /** Reads the file to its end, then writes it as one sample and returns -1. */
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        if (done) {
            return -1;
        }
        byte[] chunk = new byte[4096];
        int n = input.read(chunk, 0, chunk.length);
        if (n != -1) {
            data.write(chunk, 0, n);
            return 0;
        }
        byte[] bytes = data.toByteArray();
        track.writeSampleBytes(new ByteArrayBuffer(bytes.length, bytes), bytes.length, 0);
        track.writeSampleMetadata(0, 1, bytes.length, 0, null);
        done = true;
        return -1;
    }
}
