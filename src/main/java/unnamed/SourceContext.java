package unnamed;

/** The clock a transport stamps events with. */
public interface SourceContext {

    long getTime();
}
