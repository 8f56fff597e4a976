package unnamed;

import java.util.List;

/** Mutable fields of a Format2; -1 (or -1f) marks an unset number. */
public class FormatBuilder {
    public String id;
    public String language;
    public int bitrate = -1;
    public String codecs;
    public Object metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public String mimeType;
    public List<byte[]> initializationData;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public ColorSpaceConstant colorInfo;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    public int encoderDelay = -1;
}
