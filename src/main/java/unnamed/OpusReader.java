/*
 * Stream reader for Ogg-wrapped Opus audio that builds the output Format2 from the identification
 * header and merges comment metadata from the tags header into it. readHeader keeps the format in
 * setup.data, so the identification packet must come before the tags packet. packetSampleCount
 * turns a packet's frame duration into a sample count at the reader's sample rate, and headerSeen
 * limits comment merging to once per reset(true).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends StreamReader {
    public static final byte[] OPUS_HEAD = new byte[0];
    public static final byte[] OPUS_TAGS = new byte[0];
    public boolean headerSeen;

    public static boolean matchesMagic(ByteArrayBuffer data, byte[] magic) {
        // Too few remaining bytes means no match; otherwise the bytes are peeked and the read
        // position restored, so the caller can test the next magic on the same data.
        if (data.bytesLeft() < magic.length) {
            return false;
        }
        int offset = data.position;
        byte[] headerData = new byte[magic.length];
        data.readBytes(headerData, 0, magic.length);
        // Reset the data position.
        data.setPosition(offset);
        return Arrays.equals(headerData, magic);
    }

    @Override
    public final long packetSampleCount(ByteArrayBuffer data) {
        byte[] buffer = data.data;
        // Reads from the start of the backing array, not the current position; a one-byte packet
        // uses 0 as its second byte.
        byte packetBase = buffer[0];
        byte packetSecond = buffer.length > 1 ? buffer[1] : (byte) 0;
        long frameDuration = OpusPacketUtil.parseFrameDuration(packetBase, packetSecond);
        // If parseFrameDuration returns 20000 at a sample rate of 48000, this gives 48000 * 20000
        // / 1000000 = 960 samples.
        return this.sampleRate * frameDuration / 1000000L;
    }

    @Override
    public final boolean readHeader(ByteArrayBuffer data, long pts, ReminderStore setup) throws CaptureException {
        if (matchesMagic(data, OPUS_HEAD)) {
            byte[] headerData = Arrays.copyOf(data.data, data.limit);
            // Byte 9 of the header is read unsigned, so values above 127 stay positive.
            int channelCount = headerData[9] & 0xFF;
            ArrayList initializationData = OpusPacketUtil.buildCodecInitPackets(headerData);
            // An existing format is kept, and the method then falls through to return true without
            // rebuilding it.
            if (((Format2) setup.data) == null) {
                ImageMetadataBuilder formatBuilder = new ImageMetadataBuilder();
                formatBuilder.containerMimeType = MimeTypeUtil.normalize("audio/ogg");
                formatBuilder.sampleMimeType = MimeTypeUtil.normalize("audio/opus");
                formatBuilder.channelCount = channelCount;
                formatBuilder.sampleRate = 48000;
                formatBuilder.initializationData = initializationData;
                setup.data = new Format2(formatBuilder);
                return true;
            }
        } else if (matchesMagic(data, OPUS_TAGS)) {
            ((Format2) setup.data).getClass();
            // The getClass call above throws if no format exists yet; comments are merged only for
            // the first tags packet, after skipping 8 bytes.
            if (!this.headerSeen) {
                this.headerSeen = true;
                data.skipBytes(8);
                ValueProvider2 vorbisCommentHeader = VorbisCommentParser.parse(
                        ConfigValue.copyOf(CommentHeaderReader.read(data, false, false).comments));
                if (vorbisCommentHeader != null) {
                    ImageMetadataBuilder formatBuilder = ((Format2) setup.data).buildUpon();
                    formatBuilder.metadata = vorbisCommentHeader.mergeWith(((Format2) setup.data).metadata);
                    setup.data = new Format2(formatBuilder);
                    return true;
                }
            }
        } else {
            ((Format2) setup.data).getClass();
            return false;
        }
        return true;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        if (z) {
            this.headerSeen = false;
        }
    }
}
