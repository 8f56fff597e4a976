package unnamed;

/** Maps a long, such as a clock reading, to another value. */
public interface LongMapper {
    Object apply(long value);
}
