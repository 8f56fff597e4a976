package unnamed;

/** Something whose current state can be taken as a snapshot. */
public interface DataCollector {
    Object snapshot();
}
