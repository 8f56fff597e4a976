package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Registry of field-descriptor chains built in the static blocks of the encoders, plus a few
 * small shared helpers (string joining, Recorder source state names, proof timestamp formats,
 * MessageSet sizes). A chain binds a property type to an inner value (a tag or a deeper chain)
 * and numbers each level; the finished chain is kept in a process-wide list.
 */
public final class Registry {

    /** Every chain registered so far, in registration order. */
    public static final List<Acceptor> REGISTERED = Collections.synchronizedList(new ArrayList<>());

    private Registry() {
    }

    /**
     * One link of a chain: values of type {@code type} handed on to {@code inner} at {@code level}.
     * Encoding checks the type and passes the value to the inner acceptor, if there is one.
     */
    private static final class Node implements UnifiedNode, LabeledNode {
        final Class<?> type;
        final Object inner;
        final int level;

        Node(Class<?> type, Object inner, int level) {
            this.type = type;
            this.inner = inner;
            this.level = level;
        }

        @Override
        public void encode(Object value, Object context) throws IOException {
            if (value != null && type != null && !type.isAnnotation()) {
                type.cast(value);
            }
            if (inner instanceof Acceptor) {
                ((Acceptor) inner).encode(value, context);
            }
        }

        @Override
        public String toString() {
            return (type == null ? "" : type.getSimpleName()) + "#" + level + "(" + inner + ")";
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Acceptor> T link(Class<?> type, Object inner, int level) {
        return (T) new Node(type, inner, level);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Acceptor> T level(Object chain, int level) {
        Node n = chain instanceof Node ? (Node) chain : new Node(null, chain, 0);
        return (T) new Node(n.type, n.inner, level);
    }

    public static <T extends Acceptor> T add(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T annotate(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T annotateComponent(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T attach(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T bind(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T bindClass(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T bindComponent(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T bindFactory(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T createComponent(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T declare(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T define(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T describe(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T describeEnum(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T describeField(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T describeNested(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T entry(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T forClass(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T link(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T of(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T ofType(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T with(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T withProperty(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T withType(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T field(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T indexed(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T indexedField(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T nest(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T nestComponent(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T nextTag(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T ordinal(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T ordinalOf(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T qualify(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T tag(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T tagEnum(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T tagNested(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T tagged(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T taggedComponent(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withFlags(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withId(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withIndex(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withLevel(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withOrder(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withOrdinal(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withTag(Object chain, int level) {
        return level(chain, level);
    }

    public static <T extends Acceptor> T withVersion(Object chain, int level) {
        return level(chain, level);
    }

    /** Binds a type to an inner chain; with an int second argument, numbers the chain. */
    public static <T extends Acceptor> T wrap(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T wrap(Object chain, int level) {
        return level(chain, level);
    }

    /** Registers a finished chain and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Acceptor> T register(Object chain) {
        Acceptor a = chain instanceof Node ? (Acceptor) chain : new Node(null, chain, 0);
        REGISTERED.add(a);
        return (T) a;
    }

    public static <T extends Acceptor> T register(Class<?> type, Object inner) {
        return link(type, inner, 1);
    }

    public static <T extends Acceptor> T registerRoot(Object chain) {
        return register(chain);
    }

    public static <T extends Acceptor> T seal(Object chain) {
        return register(chain);
    }

    public static <T extends Acceptor> T build(Object chain) {
        return register(chain);
    }

    public static <T extends Acceptor> T finish(Object chain) {
        return register(chain);
    }

    /** The chain registered at index (registration order), or null past the end. */
    public static Object lookup(int index) {
        synchronized (REGISTERED) {
            return index >= 0 && index < REGISTERED.size() ? REGISTERED.get(index) : null;
        }
    }

    /** A new mutable property map holding one entry, as FieldName properties are built. */
    public static HashMap newMap(Class<?> key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap mapOf(Class<?> key, Object value) {
        return newMap(key, value);
    }

    /** Joins the parts; a leading StringBuilder is appended to and its text returned. */
    public static String concat(Object first, Object... rest) {
        StringBuilder sb = first instanceof StringBuilder ? (StringBuilder) first : new StringBuilder(String.valueOf(first));
        for (Object o : rest) {
            sb.append(o);
        }
        return sb.toString();
    }

    /** Name of a Recorder video source state (1 streaming, 2 active but not streaming, 3 inactive). */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "ACTIVE_STREAMING";
            case 2:
                return "ACTIVE_NON_STREAMING";
            case 3:
                return "INACTIVE";
            default:
                return "null";
        }
    }

    /**
     * The proof timestamp format (1 local style, 2 local fixed pattern, 3 ISO 8601 with offset,
     * 4 UTC) for its stored name; an unknown name throws IllegalArgumentException.
     */
    public static int timestampFormatOf(String name) {
        switch (name) {
            case "AUTO_LOCAL":
                return 1;
            case "LOCAL_FIXED":
                return 2;
            case "ISO_8601":
                return 3;
            case "UTC":
                return 4;
            default:
                throw new IllegalArgumentException("No enum constant " + name);
        }
    }

    /** Size of a length-delimited field: the length varint, the bytes, and the tag. */
    public static int total(int length, int byteCount, int tagSize) {
        return WireSizes.varintSize(length) + byteCount + tagSize;
    }
}
