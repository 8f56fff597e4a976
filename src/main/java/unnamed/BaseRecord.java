package unnamed;

/** A record with a numeric code that identifies its kind; 0 is the default kind. */
public abstract class BaseRecord {
    public final int code;

    protected BaseRecord() {
        this(0);
    }

    protected BaseRecord(int code) {
        this.code = code;
    }
}
