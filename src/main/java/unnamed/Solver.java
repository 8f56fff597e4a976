package unnamed;

/** Measures a widget for the behaviours and sizes in measure, filling its measured fields. */
public interface Solver {
    void measure(Node widget, Measure measure);
}
