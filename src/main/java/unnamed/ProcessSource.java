package unnamed;

/** Tells which process the app runs in. */
public interface ProcessSource {
    String processName();
}
