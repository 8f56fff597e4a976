package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes objects as protobuf: each field's tag comes from the "tag" property of its FieldName;
 * strings, bytes and nested objects are length-delimited, numbers and booleans varints, doubles
 * and floats fixed-width. Nested objects use the registered object encoders, else the fallback.
 */
public final class DataWriter implements EncoderContext {
    private final OutputStream output;
    private final WireWriter out;
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final NamingPolicy fallback;

    public DataWriter(OutputStream output, Map objectEncoders, Map valueEncoders, NamingPolicy fallback) {
        this.output = output;
        this.out = new WireWriter(output);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }

    /** The protobuf tag stored in the field's properties. */
    private static int tagOf(FieldName field) throws EncodingException {
        for (Object property : field.properties.values()) {
            try {
                return property.getClass().getField("tag").getInt(property);
            } catch (ReflectiveOperationException ignored) {
                // not a tag property
            }
        }
        throw new EncodingException("Field has no @Protobuf config: " + field.name);
    }

    @Override
    public EncoderContext addField(FieldName field, Object value) throws IOException {
        if (value == null) {
            return this;
        }
        int tag = tagOf(field);
        if (value instanceof CharSequence) {
            byte[] b = value.toString().getBytes(StandardCharsets.UTF_8);
            out.writeTag(tag, 2);
            out.writeBytesNoTag(ByteSequence.copyFrom(b, 0, b.length));
        } else if (value instanceof Collection) {
            for (Object element : (Collection) value) {
                addField(field, element);
            }
        } else if (value instanceof Map) {
            for (Object o : ((Map) value).entrySet()) {
                writeNested(tag, o, MapEntryEncoder.INSTANCE);
            }
        } else if (value instanceof Double) {
            addDoubleField(field, (Double) value);
        } else if (value instanceof Float) {
            out.writeFixed32(tag, Float.floatToRawIntBits((Float) value));
        } else if (value instanceof Number) {
            addLongField(field, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            addBooleanField(field, (Boolean) value);
        } else if (value instanceof byte[]) {
            byte[] b = (byte[]) value;
            out.writeTag(tag, 2);
            out.writeBytesNoTag(ByteSequence.copyFrom(b, 0, b.length));
        } else if (value instanceof EnumValue) {
            out.writeVarint64(((EnumValue) value).getNumber(), tag);
        } else if (value instanceof Enum) {
            out.writeVarint64(((Enum) value).ordinal(), tag);
        } else {
            Acceptor encoder = (Acceptor) objectEncoders.get(value.getClass());
            writeNested(tag, value, encoder != null ? encoder : fallback);
        }
        return this;
    }

    /** Encodes value into a buffer, then writes it length-delimited under tag. */
    private void writeNested(int tag, Object value, Acceptor encoder) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        encoder.encode(value, new DataWriter(buffer, objectEncoders, valueEncoders, fallback));
        byte[] b = buffer.toByteArray();
        out.writeTag(tag, 2);
        out.writeBytesNoTag(ByteSequence.copyFrom(b, 0, b.length));
    }

    @Override
    public EncoderContext addBooleanField(FieldName field, boolean value) throws IOException {
        return addIntField(field, value ? 1 : 0);
    }

    @Override
    public EncoderContext addIntField(FieldName field, int value) throws IOException {
        if (value != 0) {
            out.writeVarint64(value, tagOf(field));
        }
        return this;
    }

    @Override
    public EncoderContext addDoubleField(FieldName field, double value) throws IOException {
        if (value != 0) {
            out.writeFixed64(Double.doubleToRawLongBits(value), tagOf(field));
        }
        return this;
    }

    @Override
    public EncoderContext addLongField(FieldName field, long value) throws IOException {
        if (value != 0) {
            out.writeVarint64(value, tagOf(field));
        }
        return this;
    }

    /** Map entries as nested messages: key under tag 1, value under tag 2. */
    private static final class MapEntryEncoder implements Acceptor {
        static final MapEntryEncoder INSTANCE = new MapEntryEncoder();
        static final FieldName KEY = new FieldName("key", Registry.newMap(Codec.class, new IntTag(1)));
        static final FieldName VALUE = new FieldName("value", Registry.newMap(Codec.class, new IntTag(2)));

        @Override
        public void encode(Object value, Object context) throws IOException {
            Map.Entry entry = (Map.Entry) value;
            ((EncoderContext) context).addField(KEY, entry.getKey());
            ((EncoderContext) context).addField(VALUE, entry.getValue());
        }
    }
}
