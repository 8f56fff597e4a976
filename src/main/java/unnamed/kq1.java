package unnamed;

/** Creates a component (c). */
public interface kq1 {
    kq0 c();
}
