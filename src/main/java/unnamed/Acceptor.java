package unnamed;

import java.io.IOException;

/**
 * Writes one value into a context (an object encoder in the Firebase encoders sense). Implementers
 * were renamed per file, so the role has several method names; each default hands on to the next
 * name, and callers use encode(), which reaches whichever name a class overrides. T names the
 * type of value encoded (values arrive as Object).
 */
public interface Acceptor<T> extends ClassEncoder {

    @Override
    default void encode(Object value, Object context) throws IOException {
        accept(value, context);
    }

    default void accept(Object value, Object context) throws IOException {
        a(value, context);
    }

    default void a(Object value, Object context) throws IOException {
        apply(value, context);
    }

    default void apply(Object value, Object context) throws IOException {
        check(value, context);
    }

    default void check(Object value, Object context) throws IOException {
        put(value, context);
    }

    default void put(Object value, Object context) throws IOException {
        write(value, context);
    }

    /** End of the chain: a class that overrides none of the names has no encoder for the value. */
    default void write(Object value, Object context) throws IOException {
        throw new EncodingException("No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }
}
