/*
 * Decodes a stream metadata block into a title and URL, plus a copy of its raw bytes. The text is
 * decoded as UTF-8, falling back to ISO-8859-1, and then scanned for key='value'; pairs. Both
 * decoders belong to the instance and are reset after each use, and since CharsetDecoder is not
 * thread-safe, one instance should not decode on two threads at once.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends BufferDecoder {
    /**
     * Example: StreamTitle='A';StreamUrl='b'; matches twice, giving key StreamTitle with value A
     * and key StreamUrl with value b. DOTALL lets keys and values span line breaks.
     */
    public static final Pattern METADATA_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    @Override
    public final MetadataResult decodeWithBuffer(DecoderInput input, ByteBuffer buffer) {
        String metadata;

        // Try utf-8
        try {
            metadata = utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // The failed attempt has moved the buffer position, so it is rewound before the second
            // decoder reads from the start.
            utf8Decoder.reset();
            buffer.rewind();

            // Try iso-8859-1
            metadata = null;

            try {
                metadata = latin1Decoder.decode(buffer).toString();
            }
            catch (CharacterCodingException f) {
                // Do nothing
            } finally {
                latin1Decoder.reset();
                buffer.rewind();
            }
        }
        finally {
            // This finally runs on every path and leaves the buffer at position 0, so the copy
            // below reads the whole block. Without it, get would underflow after a successful
            // decode.
            utf8Decoder.reset();
            buffer.rewind();
        }

        // raw holds every byte up to the limit, whether or not any text was decoded.
        byte[] raw = new byte[buffer.limit()];

        buffer.get(raw);

        // When neither charset decodes, only the raw bytes are returned.
        if (metadata == null)
            return new MetadataResult(new IcyMetadata(null, null, raw));
        else {
            Matcher matcher = METADATA_PATTERN.matcher(metadata);

            String streamUrl = null;
            String streamTitle = null;

            // Each search restarts at the end of the previous match. Keys are compared after
            // TextNormalizer.toLowerCase, unknown keys are ignored, and a repeated key keeps its
            // last value.
            for (int i = 0; matcher.find(i); i = matcher.end()) {
                String keyName = matcher.group(1);
                String keyValue = matcher.group(2);

                if (keyName != null) {
                    String normalizedKey = TextNormalizer.toLowerCase(keyName);
                    switch (normalizedKey) {
                        case "streamtitle" -> streamTitle = keyValue;
                        case "streamurl" -> streamUrl = keyValue;
                    }
                }

            }

            return new MetadataResult(new IcyMetadata(streamTitle, streamUrl, raw));
        }
    }
}
