package unnamed;

/** Builds successful outcomes; a success is represented by its value itself. */
public final class Results {
    private Results() {
    }

    public static Object success(Object value) {
        return value;
    }
}
