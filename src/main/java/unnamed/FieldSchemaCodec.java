package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Codec of a generated lite message built from its class: freezing, merging, hashing and
 * comparing go over the message's declared fields by reflection. The field layout strings of
 * this app's messages are empty, so wire reading and writing cover the unknown fields only.
 */
public final class FieldSchemaCodec implements MessageCodec {
    public final RawInfo info;
    public final InstanceFactory instances;
    public final ListFieldHandler lists;
    public final UnknownFieldHandler unknownFields;
    public final MapFieldHandler maps;
    private final Field[] fields;

    private FieldSchemaCodec(RawInfo info, InstanceFactory instances, ListFieldHandler lists,
            UnknownFieldHandler unknownFields, MapFieldHandler maps) {
        this.info = info;
        this.instances = instances;
        this.lists = lists;
        this.unknownFields = unknownFields;
        this.maps = maps;
        ArrayList<Field> list = new ArrayList<>();
        for (Field f : info.defaultInstance.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        this.fields = list.toArray(new Field[0]);
    }

    public static FieldSchemaCodec create(RawInfo info, InstanceFactory instances, ListFieldHandler lists,
            UnknownFieldHandler unknownFields, ExtensionHandler extensions, MapFieldHandler maps) {
        return new FieldSchemaCodec(info, instances, lists, unknownFields, maps);
    }

    private static Object read(Field f, Object message) {
        try {
            return f.get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void store(Field f, Object message, Object value) {
        try {
            f.set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void makeImmutable(Object message) {
        for (Field f : fields) {
            Object value = read(f, message);
            if (value instanceof List) {
                lists.makeImmutable((List) value);
            } else if (value instanceof Map) {
                store(f, message, maps.makeImmutable((Map) value));
            }
        }
        unknownFields.makeImmutable(message);
    }

    @Override
    public boolean isComplete(Object message) {
        return GeneratedLiteMessage.isInitialized((GeneratedLiteMessage) message, false);
    }

    @Override
    public void parse(Object message, byte[] data, int position, int limit, DecodeContext context) {
        throw Failures.unsupported(message);
    }

    @Override
    public int hashFields(MessageBase message) {
        int hash = 0;
        for (Field f : fields) {
            Object v = read(f, message);
            hash = hash * 53 + (v == null ? 0 : v.hashCode());
        }
        return hash * 53 + message.unknownFields.hashCode();
    }

    @Override
    public int serializedSize(MessageLike message) {
        return ((MessageBase) message).unknownFields.getSerializedSize();
    }

    /**
     * Merges source into target: presence bit ints are or-ed, repeated fields and maps are
     * appended, other fields set in source (different from the default) are copied.
     */
    @Override
    public void merge(Object target, Object source) {
        Object defaults = info.defaultInstance;
        for (Field f : fields) {
            Object value = read(f, source);
            Class<?> type = f.getType();
            String name = f.getName().toLowerCase();
            if (type == int.class && (name.startsWith("bitfield") || name.startsWith("present"))) {
                store(f, target, (Integer) read(f, target) | (Integer) value);
            } else if (value instanceof List) {
                store(f, target, lists.merge((List) read(f, target), (List) value));
            } else if (value instanceof Map) {
                store(f, target, maps.merge((Map) read(f, target), (Map) value));
            } else if (!ObjectsUtil.equal(value, read(f, defaults))) {
                store(f, target, value);
            }
        }
        unknownFields.merge(target, source);
    }

    @Override
    public void write(Object message, ResultPayload output) {
        try {
            ((MessageBase) message).unknownFields.writeTo(output);
        } catch (WireWriteException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean fieldsEqual(MessageBase first, MessageBase second) {
        for (Field f : fields) {
            if (!ObjectsUtil.equal(read(f, first), read(f, second))) {
                return false;
            }
        }
        return first.unknownFields.equals(second.unknownFields);
    }

    @Override
    public MessageBase newInstance() {
        return (MessageBase) instances.newInstance(info.defaultInstance);
    }

    @Override
    public String toString() {
        return "FieldSchemaCodec" + Arrays.toString(fields);
    }
}
