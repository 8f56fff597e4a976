package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored preferences file: a protocol buffer map (field 1) from preference name to
 * PreferenceValue, in the DataStore preferences format.
 */
public final class PreferenceMapProto {
    public final LinkedHashMap<String, PreferenceValue> preferences = new LinkedHashMap<>();

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new PreferenceMapProto());
    }

    public static Map getMutablePreferencesMap(PreferenceMapProto proto) {
        return proto.preferences;
    }

    public Map getPreferencesMap() {
        return Collections.unmodifiableMap(preferences);
    }

    /** Reads a whole stream; throws ProtoParseException when it is not a valid message. */
    public static PreferenceMapProto parseFrom(InputStream input) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = input.read(chunk, 0, chunk.length)) != -1) {
            all.write(chunk, 0, n);
        }
        PreferenceValue.ProtoReader r = new PreferenceValue.ProtoReader(all.toByteArray());
        PreferenceMapProto proto = new PreferenceMapProto();
        while (!r.atEnd()) {
            int tag = (int) r.readVarint();
            if (tag >>> 3 != 1) {
                r.skip(tag & 7);
                continue;
            }
            PreferenceValue.ProtoReader entry = new PreferenceValue.ProtoReader(r.readBytes());
            String key = "";
            PreferenceValue value = new PreferenceValue();
            while (!entry.atEnd()) {
                int t = (int) entry.readVarint();
                if (t >>> 3 == 1) {
                    key = new String(entry.readBytes(), StandardCharsets.UTF_8);
                } else if (t >>> 3 == 2) {
                    value = PreferenceValue.parse(new PreferenceValue.ProtoReader(entry.readBytes()));
                } else {
                    entry.skip(t & 7);
                }
            }
            proto.preferences.put(key, value);
        }
        return proto;
    }

    /** Encoded size in bytes; the argument is unused. */
    public int getSerializedSize(Object unused) {
        try {
            return encode().length;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the encoded map; a stream failure is rethrown unchecked (UncheckedIOException). */
    public void writeTo(CodedWriter out) {
        try {
            out.writeRawBytes(encode());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private byte[] encode() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedWriter w = new CodedWriter(bytes, 4096);
        for (Map.Entry<String, PreferenceValue> e : preferences.entrySet()) {
            ByteArrayOutputStream entry = new ByteArrayOutputStream();
            CodedWriter ew = new CodedWriter(entry, 256);
            ew.writeString(1, e.getKey());
            ew.writeBytes(2, e.getValue().toBytes());
            ew.flushBuffer();
            w.writeBytes(1, entry.toByteArray());
        }
        w.flushBuffer();
        return bytes.toByteArray();
    }

    PreferenceMapProto copy() {
        PreferenceMapProto copy = new PreferenceMapProto();
        for (Map.Entry<String, PreferenceValue> e : preferences.entrySet()) {
            copy.preferences.put(e.getKey(), e.getValue().copy());
        }
        return copy;
    }
}
