package unnamed;

/** A pair of slots: first and second hold the two parts of whatever owns it (for an emoji helper, the view and its text watcher; for a capture, the request and its pending result). */
public final class MutableObjectPair {
    public Object first;
    public Object second;

    public MutableObjectPair(Object y, Object z) {
        this.first = y;
        this.second = z;
    }
}
