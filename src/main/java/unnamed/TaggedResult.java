package unnamed;

/** A capture result forwarded to one session listener, with that session's tag and a timestamp. */
public final class TaggedResult implements ImageTransform {
    public final ImageTransform result;
    public final Object tag;
    public final long timestamp;

    public TaggedResult(ImageTransform result, Object tag, long timestamp) {
        this.result = result;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public Object getKey() {
        return result.getKey();
    }
}
