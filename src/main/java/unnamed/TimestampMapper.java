package unnamed;

/** Maps a presentation time in microseconds to another time base. */
public interface TimestampMapper {
    long scaleTimestamp(long timeUs);
}
