package unnamed;

/** A named field of a record: its name and value. */
public final class fq1 {
    public final String name;
    public final Object value;

    public fq1(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
