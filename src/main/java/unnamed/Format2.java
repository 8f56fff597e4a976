package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a media stream: mime types, codec, video size and color, audio channels and rate.
 * Built from a FormatBuilder; -1 marks an unset number. {@link #first} and {@link #second} hold the
 * two shorts of a chart format record when it is used for that.
 */
public final class Format2 {
    public String id;
    public String language;
    public int bitrate;
    public String codecs;
    public Object metadata;
    public String containerMimeType;
    public String sampleMimeType;
    /** The sample mime type, or the container type when there is none. */
    public String mimeType;
    public List<byte[]> initializationData;
    public int width;
    public int height;
    public float frameRate;
    public ColorSpaceConstant colorInfo;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int encoderDelay;
    public short first;
    public short second;

    /** An empty format, filled in field by field (as a chart format record is). */
    public Format2() {
        this(new FormatBuilder());
    }

    public Format2(FormatBuilder b) {
        id = b.id;
        language = b.language;
        bitrate = b.bitrate;
        codecs = b.codecs;
        metadata = b.metadata;
        containerMimeType = b.containerMimeType;
        sampleMimeType = b.sampleMimeType;
        mimeType = b.mimeType != null ? b.mimeType
                : b.sampleMimeType != null ? b.sampleMimeType : b.containerMimeType;
        initializationData = b.initializationData == null ? new ArrayList<>() : b.initializationData;
        width = b.width;
        height = b.height;
        frameRate = b.frameRate;
        colorInfo = b instanceof ImageMetadataBuilder && ((ImageMetadataBuilder) b).colorSpace != null
                ? ((ImageMetadataBuilder) b).colorSpace : b.colorInfo;
        channelCount = b.channelCount;
        sampleRate = b.sampleRate;
        pcmEncoding = b.pcmEncoding;
        encoderDelay = b.encoderDelay;
    }

    /** Width times height, or -1 when either is unknown. */
    public int pixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }

    /** A builder holding this format's values. */
    public ImageMetadataBuilder buildUpon() {
        ImageMetadataBuilder b = new ImageMetadataBuilder();
        b.id = id;
        b.language = language;
        b.bitrate = bitrate;
        b.codecs = codecs;
        b.metadata = metadata;
        b.containerMimeType = containerMimeType;
        b.sampleMimeType = sampleMimeType;
        b.mimeType = mimeType;
        b.initializationData = initializationData;
        b.width = width;
        b.height = height;
        b.frameRate = frameRate;
        b.colorInfo = colorInfo;
        b.channelCount = channelCount;
        b.sampleRate = sampleRate;
        b.pcmEncoding = pcmEncoding;
        b.encoderDelay = encoderDelay;
        return b;
    }

    public ImageMetadataBuilder toBuilder() {
        return buildUpon();
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", "
                + bitrate + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount
                + ", " + sampleRate + "])";
    }
}
