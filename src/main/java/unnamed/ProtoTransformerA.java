package unnamed;

import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Turns a log event into protobuf (through DataWriter, as field 1) bytes for the transport. kind is the log source version
 * the event is written for.
 */
public final class ProtoTransformerA implements PayloadTransformer {
    public final int kind;

    public ProtoTransformerA(int kind) {
        this.kind = kind;
    }

    @Override
    public Object transform(Object event) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FieldName field = new FieldName("event", Registry.newMap(Codec.class, new IntTag(1)));
            new DataWriter(out, new HashMap(), new HashMap(), JsonTransformerA.FALLBACK).addField(field, event);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to encode a log event", e);
        }
    }
}
