package unnamed;

/** Marks a configuration that declares its option keys as constants. */
public interface OptionSource {
}
