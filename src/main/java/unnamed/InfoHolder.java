package unnamed;

/** The value handed to work listeners before work is scheduled. */
public final class InfoHolder {
    public final Object value;

    public InfoHolder(Object value) {
        this.value = value;
    }
}
