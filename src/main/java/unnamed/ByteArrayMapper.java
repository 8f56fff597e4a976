package unnamed;

/**
 * Maps a stored value to a byte array. Implementations override one of the two methods; each
 * default passes on to the other. A mapper is also a transport payload transformer.
 */
public interface ByteArrayMapper extends PayloadTransformer {
    @Override
    default Object transform(Object value) {
        return apply_2(value);
    }

    default Object apply_2(Object value) {
        return transform(value);
    }
}
