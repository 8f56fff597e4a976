package unnamed;

/** Something that holds pending work and can be told to push it out now. */
public interface FlushableUnit {
    void flush();
}
