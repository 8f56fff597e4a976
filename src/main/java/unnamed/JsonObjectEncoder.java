/*
 * Streams Java values as JSON through an Android JsonWriter wrapped around the given Writer.
 * encodeValue dispatches on runtime type and writes these cases directly: null, numbers, arrays
 * (byte arrays as Base64 text), collections and String-keyed maps. Other objects go to a per-class
 * object encoder wrapped in braces, a per-class value encoder, enum handling, or the fallback
 * encoder. Those encoders call back into this same instance, so nested output shares one writer.
 * skipNulls decides whether null fields are omitted or written as null.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoder implements EncoderContext, ValueWriter {
    /**
     * Both encoder maps are keyed by exact class via getClass(), so a subclass does not pick up
     * its parent's encoder.
     */
    public final Map objectEncoders;
    public final JsonWriter writer;
    public final Acceptor fallbackEncoder;
    public final Map valueEncoders;
    /**
     * Final and true, so ensureOpen's check never fires in this class.
     */
    public final boolean active = true;
    public final boolean skipNulls;

    public JsonObjectEncoder(Writer writer, Map objectEncoders, Map valueEncoders, Acceptor fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addField(FieldName fieldName, Object value) throws IOException {
        encodeField(fieldName.name, value);
        return this;
    }

    @Override // unnamed.ValueWriter
    public final ValueWriter addStringValue(String value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addBooleanField(FieldName fieldName, boolean value) throws IOException {
        String name = fieldName.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override // unnamed.ValueWriter
    public final ValueWriter addBooleanValue(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addIntField(FieldName fieldName, int value) throws IOException {
        String name = fieldName.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addDoubleField(FieldName fieldName, double value) throws IOException {
        String name = fieldName.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    @Override // unnamed.EncoderContext
    public final EncoderContext addLongField(FieldName fieldName, long value) throws IOException {
        String name = fieldName.name;
        ensureOpen();
        writer.name(name);
        ensureOpen();
        writer.value(value);
        return this;
    }

    public final JsonObjectEncoder encodeValue(Object value) throws IOException {
        // Number is tested before any encoder lookup, so boxed numbers are always written as JSON
        // numbers even if an encoder is registered for their class.
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value.getClass().isArray()) {
            // A byte[] becomes one Base64 string instead of a numeric array; flag 2 is
            // Base64.NO_WRAP, so the string contains no line breaks.
            if ((value instanceof byte[])) {
                byte[] bytes = (byte[]) value;
                ensureOpen();
                writer.value(Base64.encodeToString(bytes, 2));
            } else {
                writer.beginArray();
                int length;
                if ((value instanceof int[])) {
                    int[] values = (int[]) value;
                    length = values.length;
                    int i = 0;
                    while (i < length) {
                        writer.value(values[i]);
                        i++;
                    }
                } else if ((value instanceof long[])) {
                    long[] values2 = (long[]) value;
                    length = values2.length;
                    int i = 0;
                    while (i < length) {
                        long element = values2[i];
                        ensureOpen();
                        writer.value(element);
                        i++;
                    }
                } else if ((value instanceof double[])) {
                    double[] values3 = (double[]) value;
                    length = values3.length;
                    int i = 0;
                    while (i < length) {
                        writer.value(values3[i]);
                        i++;
                    }
                } else if ((value instanceof boolean[])) {
                    boolean[] values4 = (boolean[]) value;
                    length = values4.length;
                    int i = 0;
                    while (i < length) {
                        writer.value(values4[i]);
                        i++;
                    }
                } else if ((value instanceof Number[])) {
                    Number[] values5 = (Number[]) value;
                    length = values5.length;
                    int i = 0;
                    while (i < length) {
                        encodeValue(values5[i]);
                        i++;
                    }
                } else {
                    // This cast needs a reference-type array; primitive arrays other than the four
                    // handled above are not Object[] and throw ClassCastException here.
                    Object[] values6 = (Object[]) value;
                    length = values6.length;
                    int i = 0;
                    while (i < length) {
                        encodeValue(values6[i]);
                        i++;
                    }
                }
                writer.endArray();
            }
        } else if ((value instanceof Collection)) {
            Collection collection = (Collection) value;
            writer.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                encodeValue(it.next());
            }
            writer.endArray();
        } else if ((value instanceof Map)) {
            Map map = (Map) value;
            writer.beginObject();
            // Each entry goes through encodeField, so skipNulls also drops entries whose value is
            // null.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            writer.endObject();
        } else {
            // The lookup order is object encoders, then value encoders, then enums, then the
            // fallback, so an enum with a registered encoder uses that encoder.
            Acceptor objectEncoder = (Acceptor) objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                writer.beginObject();
                // Object encoders write their fields inside the braces opened here; value encoders
                // get no surrounding braces.
                objectEncoder.encode(value, this);
                writer.endObject();
            } else {
                ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(value, this);
                } else if (value instanceof Enum) {
                    // Enums implementing Coded are written as their integer code and other enums
                    // as their constant name, e.g. a constant RED becomes "RED".
                    if ((value instanceof Coded)) {
                        int coded = ((Coded) value).getCode();
                        ensureOpen();
                        writer.value(coded);
                    } else {
                        String enumeration = ((Enum) value).name();
                        ensureOpen();
                        writer.value(enumeration);
                    }
                } else {
                    writer.beginObject();
                    // The fallback is also wrapped in an object, like an object encoder.
                    fallbackEncoder.encode(value, this);
                    writer.endObject();
                }
            }
        }
        return this;
    }

    public final JsonObjectEncoder encodeField(String name, Object value) throws IOException {
        // With skipNulls, a null value writes nothing, not even the name; otherwise the name is
        // always written, followed by null or the encoded value.
        if (skipNulls) {
            if (value != null) {
                ensureOpen();
                writer.name(name);
                encodeValue(value);
            }
        } else {
            ensureOpen();
            writer.name(name);
            if (value == null) {
                writer.nullValue();
            } else {
                encodeValue(value);
            }
        }
        return this;
    }

    public final void ensureOpen() {
        if (!active) {
            Logger2.error("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
