package unnamed;

/** Maps a value to a future of the mapped result. */
public interface AsyncMapper {
    ListenableFuture2 apply(Object value);
}
